// Stand-in for Mojang's com.mojang.brigadier.arguments.ArgumentType, written from this mod's calls.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    // Parses one space-separated word of the input.
    T parse(String word) throws CommandSyntaxException;
}
