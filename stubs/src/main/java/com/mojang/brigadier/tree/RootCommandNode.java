// Stand-in for Mojang's com.mojang.brigadier.tree.RootCommandNode, written from this mod's calls.
package com.mojang.brigadier.tree;

public class RootCommandNode<S> extends CommandNode<S> {
    public RootCommandNode() {
        super(null, source -> true);
    }

    @Override
    public String getName() {
        return "";
    }
}
