/*
 * Wraps a baked model. While DoomsdayClientState.CORRUPTED is true and a replacement has been
 * supplied through setCorruptedModel, quad and particle-sprite queries are answered by that one
 * shared replacement. The replacement is a static volatile field and the flag is re-read on every
 * query, so one setter call or flag change switches every wrapper without rebuilding them. All
 * other properties, item overrides, transforms and model data always come from the wrapped model.
 * getRenderPasses puts the wrapper in the delegate's place so item rendering goes through the same
 * swap.
 */
package com.cyletec.mod.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.model.data.ModelData;

import org.jetbrains.annotations.Nullable;

/**
 * Wraps a model so it renders as the corrupted model's quads and particle sprite while
 * {@link DoomsdayClientState#CORRUPTED} is set and a corrupted model is available;
 * otherwise everything is delegated to the wrapped model.
 */
@OnlyIn(Dist.CLIENT)
public class CorruptedModelWrapper implements BakedModel {

    private final BakedModel delegate;
    /** The replacement model; null until set. */
    private static volatile BakedModel corruptedModel = null;

    public CorruptedModelWrapper(BakedModel delegate) {
        this.delegate = delegate;
    }

    /**
     * Package-private; passing null switches the replacement off for every wrapper, even while the
     * flag is set.
     */
    static void setCorruptedModel(BakedModel model) {
        corruptedModel = model;
    }

    private static boolean isCorrupted() {
        return DoomsdayClientState.CORRUPTED && corruptedModel != null;
    }

    // ---- quad rendering ----

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction side, RandomSource rand) {
        // The replacement is queried with a null state, so it gives the same quads whichever block
        // it stands in for.
        if (isCorrupted()) return corruptedModel.m_213637_(null, side, rand);
        return delegate.m_213637_(state, side, rand);
    }

    @Override
    public List<BakedQuad> getQuads(@Nullable BlockState state, @Nullable Direction side, RandomSource rand,
                                    ModelData data, @Nullable RenderType renderType) {
        // The wrapped block's model data and the requested render type are dropped, so the
        // replacement's quads come back whatever render type is asked for.
        if (isCorrupted()) return corruptedModel.getQuads(null, side, rand, ModelData.EMPTY, null);
        return delegate.getQuads(state, side, rand, data, renderType);
    }

    // ---- properties ----

    @Override
    public boolean m_7541_() { return delegate.m_7541_(); }

    /**
     * These flag queries always answer for the wrapped model, even while the quads come from the
     * replacement.
     */
    @Override
    public boolean m_7539_() { return delegate.m_7539_(); }

    @Override
    public boolean m_7547_() { return delegate.m_7547_(); }

    @Override
    public boolean m_7521_() { return delegate.m_7521_(); }

    @Override
    public TextureAtlasSprite m_6160_() {
        if (isCorrupted()) return corruptedModel.m_6160_();
        return delegate.m_6160_();
    }

    @Override
    public TextureAtlasSprite getParticleIcon(ModelData data) {
        if (isCorrupted()) return corruptedModel.getParticleIcon(ModelData.EMPTY);
        return delegate.getParticleIcon(data);
    }

    @Override
    public ItemOverrides m_7343_() { return delegate.m_7343_(); }

    @Override
    public ItemTransforms m_7442_() { return delegate.m_7442_(); }

    // Substitute this wrapper for the delegate in the item render passes.
    @Override
    public List<BakedModel> getRenderPasses(ItemStack stack, boolean fabulous) {
        // Copies the delegate's list, then swaps only entries identical to the delegate:
        // [delegate, other] becomes [this, other]. Without the swap, item rendering would call the
        // delegate directly and bypass the corruption check.
        List<BakedModel> passes = new ArrayList<>(delegate.getRenderPasses(stack, fabulous));
        passes.replaceAll(m -> m == delegate ? this : m);
        return passes;
    }

    @Override
    public ModelData getModelData(BlockAndTintGetter level, BlockPos pos, BlockState state, ModelData modelData) {
        // Model data is still gathered from the wrapped model; getQuads ignores it while
        // corrupted.
        return delegate.getModelData(level, pos, state, modelData);
    }
}
