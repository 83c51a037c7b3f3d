// Stand-in for Mojang's com.mojang.blaze3d.vertex.VertexSorting, written from this mod's calls.
package com.mojang.blaze3d.vertex;

public final class VertexSorting {
    // Sorting by depth along Z, used with orthographic projections.
    public static final VertexSorting f_276633_ = new VertexSorting();

    private VertexSorting() {
    }
}
