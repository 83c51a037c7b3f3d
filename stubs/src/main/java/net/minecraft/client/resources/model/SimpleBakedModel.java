// Stand-in for Minecraft's net.minecraft.client.resources.model.SimpleBakedModel, written for the host's model bake map.
package net.minecraft.client.resources.model;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

// A block's baked model: no quads (no pixels here), named by its model location.
public class SimpleBakedModel implements BakedModel {
    private final ResourceLocation name;

    public SimpleBakedModel(ResourceLocation name) {
        this.name = name;
    }

    @Override
    public List<BakedQuad> m_213637_(BlockState state, Direction side, RandomSource rand) {
        return List.of();
    }

    /**
     * Fixed here; the game's model takes its flags from its constructor.
     */
    @Override
    public boolean m_7541_() {
        return true;
    }

    @Override
    public boolean m_7539_() {
        return true;
    }

    @Override
    public boolean m_7547_() {
        return false;
    }

    @Override
    public boolean m_7521_() {
        return false;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        // A new sprite on each call; the game's model returns one stored sprite.
        return new TextureAtlasSprite(name);
    }

    @Override
    public ItemOverrides m_7343_() {
        return new ItemOverrides();
    }

    @Override
    public ItemTransforms m_7442_() {
        return new ItemTransforms();
    }
}
