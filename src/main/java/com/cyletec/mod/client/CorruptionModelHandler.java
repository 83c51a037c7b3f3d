/*
 * Runs on the mod bus while models are baked. It picks the model registered as
 * the_deleted:no_texture, or the model under ModelBakery.f_119230_ when that key is absent, and
 * hands it to CorruptedModelWrapper. It then replaces each other entry in the model map with a
 * wrapper around that entry's original model. Skipping values that are already wrappers, and
 * skipping the chosen model itself, keeps a second run from wrapping twice.
 */
package com.cyletec.mod.client;

import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "the_deleted", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class CorruptionModelHandler {

    @SubscribeEvent
    public static void onModelBake(ModelEvent.ModifyBakingResult event) {
        Map<ResourceLocation, BakedModel> models = event.getModels();

        BakedModel corrupted = findCorruptedModel(models);
        // Does nothing if no model was found, or if the found model is already a wrapper from an
        // earlier run.
        if (corrupted == null || corrupted instanceof CorruptedModelWrapper) {
            return;
        }

        CorruptedModelWrapper.setCorruptedModel(corrupted);

        for (Map.Entry<ResourceLocation, BakedModel> entry : models.entrySet()) {
            if (entry.getValue() == corrupted || entry.getValue() instanceof CorruptedModelWrapper) {
                continue;
            }
            // setValue on an entrySet entry replaces the map value in place and is allowed during
            // iteration.
            entry.setValue(new CorruptedModelWrapper(entry.getValue()));
        }
    }

    private static BakedModel findCorruptedModel(Map<ResourceLocation, BakedModel> models) {
        for (Map.Entry<ResourceLocation, BakedModel> entry : models.entrySet()) {
            ResourceLocation key = entry.getKey();
            if ("the_deleted".equals(key.m_135827_())
                    && "no_texture".equals(key.m_135815_())) {
                return entry.getValue();
            }
        }
        // This fallback may return null, which the caller treats as "do nothing".
        return models.get(ModelBakery.f_119230_);
    }
}
