// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer, written from this mod's calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexRecorder;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelBakery;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.registries.ForgeRegistries;

public class GameRenderer {
    private static final ShaderInstance POSITION_COLOR = new ShaderInstance();
    // Host: the player's FOV setting (the game's default), the sky colour handed to the fog at full brightness,
    // how far from the camera entities are drawn, and full light for them.
    private static final double FOV_SETTING = 70.0;
    private static final Vec3 SKY_COLOR = new Vec3(0.75, 0.85, 1.0);
    private static final double ENTITY_RANGE = 64.0;
    private static final int FULL_LIGHT = 0xF000F0;
    private static final Map<ResourceKey<Level>, ResourceLocation> EFFECTS_IDS = new HashMap<>();
    private static final Set<ResourceLocation> WARNED = new HashSet<>();

    private final Camera camera = new Camera();
    private Map<EntityType<?>, EntityRenderer<?>> renderers;

    public static ShaderInstance m_172811_() { return POSITION_COLOR; }

    // Host: one frame (viewport, level stages with the entities, hand, HUD overlays, the screen); returns what it drew.
    public List<String> renderFrame(Minecraft mc) {
        List<String> lines = new ArrayList<>();
        VertexRecorder.clear();
        // Fixed at a whole tick here; in the game it is the fraction of the way to the next tick,
        // so camera and entity motion are interpolated between ticks.
        float partialTick = 1.0F;
        LocalPlayer player = mc.f_91074_;
        ClientLevel level = mc.f_91073_;
        if (player != null && level != null) {
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(partialTick,
                    player.m_146908_(), player.m_146909_(), 0.0F);
            MinecraftForge.EVENT_BUS.post(angles);
            ViewportEvent.ComputeFov fov = new ViewportEvent.ComputeFov(partialTick, FOV_SETTING);
            MinecraftForge.EVENT_BUS.post(fov);
            camera.setRotation(angles.getYaw(), angles.getPitch());
            lines.add(String.format("camera yaw %.2f pitch %.2f roll %.2f fov %.1f",
                    angles.getYaw(), angles.getPitch(), angles.getRoll(), fov.getFOV()));

            ResourceLocation effectsId = effectsId(level.m_46472_());
            DimensionSpecialEffects effects = DimensionSpecialEffects.forId(effectsId);
            // Brightness is fixed at 1 here; in the game it follows the sun's angle, so the fog
            // darkens at night.
            Vec3 fog = effects.m_5927_(SKY_COLOR, 1.0F);
            boolean thick = effects.m_5781_(player.m_20183_().m_123341_(), player.m_20183_().m_123343_());
            lines.add(String.format("fog colour %.2f %.2f %.2f%s (effects %s)", fog.f_82479_, fog.f_82480_, fog.f_82481_,
                    thick ? " thick" : "", effectsId));

            ground(level, player, lines);
            // Only these three level stages are posted here; Forge also posts stages between them,
            // for the block layers, particles and weather.
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_SKY));
            entities(mc, level, player, partialTick, lines);
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES));
            MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_LEVEL));
            // Posted once here; Forge posts a RenderHandEvent for each hand, main and off.
            lines.add(MinecraftForge.EVENT_BUS.post(new RenderHandEvent()) ? "hand hidden" : "hand shown");
        }

        GuiGraphics graphics = new GuiGraphics();
        int width = mc.m_91268_().m_85445_();
        int height = mc.m_91268_().m_85446_();
        if (player != null && level != null) {
            ForgeGui gui = new ForgeGui(mc);
            List<NamedGuiOverlay> overlays = new ArrayList<>();
            for (VanillaGuiOverlay vanilla : VanillaGuiOverlay.values()) {
                overlays.add(vanilla.type());
            }
            overlays.addAll(Main.OVERLAYS);
            List<String> hidden = new ArrayList<>();
            for (NamedGuiOverlay overlay : overlays) {
                if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(overlay))) {
                    hidden.add(overlay.id().toString());
                } else {
                    overlay.overlay().render(gui, graphics, partialTick, width, height);
                }
            }
            if (!hidden.isEmpty()) {
                lines.add("hud hidden " + String.join(" ", hidden));
            }
            // Only the Post event is posted here; Forge's gui also posts a cancellable
            // RenderGuiEvent.Pre before the overlays.
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(mc.m_91268_(), graphics));
        }
        if (mc.f_91080_ != null) {
            // The mouse is passed as 0, 0 here; the game passes the cursor position scaled to the
            // gui.
            mc.f_91080_.m_88315_(graphics, 0, 0, partialTick);
        }

        graphics.getStrings().forEach(s -> lines.add("text \"" + s.text() + "\""));
        graphics.getTextures().forEach(t -> lines.add("texture " + checked(t.texture())));
        lines.add("fills " + graphics.getFillCount());
        lines.add("vertices " + VertexRecorder.count());
        return lines;
    }

    // The block under the player, drawn with the baked model the bake left under its id.
    private static void ground(ClientLevel level, LocalPlayer player, List<String> lines) {
        BlockState state = level.m_8055_(player.m_20183_().m_7495_());
        if (state.m_60795_()) {
            return;
        }
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.getBlock());
        BakedModel model = Main.MODELS.getOrDefault(id, Main.MODELS.get(ModelBakery.f_119230_));
        lines.add("ground " + id + " model " + (model == null ? "none" : model.m_6160_()));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void entities(Minecraft mc, ClientLevel level, LocalPlayer player, float partialTick, List<String> lines) {
        if (renderers == null) {
            renderers = new LinkedHashMap<>();
            EntityRendererProvider.Context context = new EntityRendererProvider.Context(new EntityRenderDispatcher(camera));
            Main.RENDERERS.forEach((type, provider) -> renderers.put(type, provider.create(context)));
        }
        Vec3 eye = new Vec3(player.m_20185_(), player.m_20188_(), player.m_20189_());
        for (Entity entity : level.getEntities()) {
            EntityRenderer renderer = renderers.get(entity.m_6095_());
            // A fixed 64-block range stands in for the game's check, which scales with the
            // entity's size and the entity distance setting.
            if (entity == player || renderer == null || entity.m_20182_().m_82554_(eye) > ENTITY_RANGE) {
                continue;
            }
            String name = "entity " + entity.m_19879_() + " " + ForgeRegistries.ENTITY_TYPES.getKey(entity.m_6095_());
            if (entity instanceof LivingEntity living && MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(living))) {
                lines.add(name + " hidden");
                continue;
            }
            lines.add(name);
            int textures = VertexRecorder.textures().size();
            int vertices = VertexRecorder.count();
            PoseStack pose = new PoseStack();
            pose.m_252880_((float) (entity.m_20185_() - eye.f_82479_), (float) (entity.m_20186_() - eye.f_82480_),
                    (float) (entity.m_20189_() - eye.f_82481_));
            // Every entity gets full light here; the game packs the block and sky light found at
            // the entity's position.
            renderer.m_7392_(entity, entity.m_146908_(), partialTick, pose, VertexRecorder.bufferSource(), FULL_LIGHT);
            VertexRecorder.textures().subList(textures, VertexRecorder.textures().size())
                    .forEach(t -> lines.add("  texture " + checked(t)));
            VertexRecorder.vertices().subList(vertices, VertexRecorder.count()).forEach(v -> lines.add(
                    String.format("  vertex %.2f %.2f %.2f uv %.0f %.0f", v.x(), v.y(), v.z(), v.u(), v.v())));
        }
    }

    // A texture with no resource behind it is warned about once.
    private static ResourceLocation checked(ResourceLocation texture) {
        if (!Main.resourceExists(texture) && WARNED.add(texture)) {
            Main.warn("Missing texture " + texture);
        }
        return texture;
    }

    // The effects id named by the level's dimension type; the overworld (no data file) uses its own.
    private static ResourceLocation effectsId(ResourceKey<Level> key) {
        return EFFECTS_IDS.computeIfAbsent(key, k -> {
            ResourceLocation id = k.m_135782_();
            JsonObject dimension = Main.json("data/" + id.m_135827_() + "/dimension/" + id.m_135815_() + ".json");
            if (dimension == null) {
                return id;
            }
            ResourceLocation type = new ResourceLocation(dimension.get("type").getAsString());
            JsonObject dimensionType = Main.json("data/" + type.m_135827_() + "/dimension_type/" + type.m_135815_() + ".json");
            return dimensionType != null && dimensionType.has("effects")
                    ? new ResourceLocation(dimensionType.get("effects").getAsString()) : id;
        });
    }
}
