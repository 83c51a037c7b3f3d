// Stand-in for Minecraft's net.minecraft.client.resources.model.ModelBakery, written from this mod's calls.
package net.minecraft.client.resources.model;

import net.minecraft.resources.ResourceLocation;

public class ModelBakery {
    // Key of the model used when a model is missing.
    public static final ResourceLocation f_119230_ = new ResourceLocation("minecraft", "builtin/missing");
}
