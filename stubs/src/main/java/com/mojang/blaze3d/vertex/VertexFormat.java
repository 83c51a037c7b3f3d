// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexFormat, written from this mod's calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    private final String name;

    public VertexFormat(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return name; }

    public enum Mode {
        QUADS
    }
}
