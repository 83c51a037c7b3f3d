// Stand-in for Forge's net.minecraftforge.fml.loading.FMLPaths, written from this mod's calls.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;
import java.nio.file.Paths;

public enum FMLPaths {
    GAMEDIR;

    // The game directory is run/ under the working directory.
    public Path get() {
        return Paths.get("run").toAbsolutePath();
    }
}
