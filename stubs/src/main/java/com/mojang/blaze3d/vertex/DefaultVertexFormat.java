// Stand-in for Mojang's com.mojang.blaze3d.vertex.DefaultVertexFormat, written from this mod's calls.
package com.mojang.blaze3d.vertex;

public final class DefaultVertexFormat {
    // Position and colour per vertex.
    public static final VertexFormat f_85815_ = new VertexFormat();

    private DefaultVertexFormat() {
    }
}
