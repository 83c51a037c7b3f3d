/*
 * Draws a living entity as one flat textured quad turned toward the camera. The constructor
 * derives three texture paths from a base name and stores the quad size. m_5478_ picks a texture
 * from the entity's type, its state flags and its f_19797_ counter, and m_7392_ calls it after
 * transforming the pose: it pushes the pose, adds sideways jitter for frozen watchers and
 * broadcasting broadcasters, rotates on Y alone or on Y and X for the two girl types, emits four
 * vertices and pops before the superclass call.
 */
package com.cyletec.mod.client;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;
import com.cyletec.mod.entity.AnomalyArchitectEntity;
import com.cyletec.mod.entity.BroadcasterEntity;
import com.cyletec.mod.entity.CrawlerEntity;
import com.cyletec.mod.entity.HollowedEntity;
import com.cyletec.mod.entity.IntruderEntity;
import com.cyletec.mod.entity.StarerEntity;
import com.cyletec.mod.entity.TheGirlEntity;
import com.cyletec.mod.entity.TheGirlStalkerEntity;
import com.cyletec.mod.entity.WatcherEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import org.joml.Matrix3f;
import org.joml.Matrix4f;

public class BillboardEntityRenderer<T extends LivingEntity> extends EntityRenderer<T> {

    /**
     * All three textures sit in the the_deleted namespace under textures/entity/, with the base
     * name suffixed _idle, _active or _rage, e.g. base name "watcher" gives
     * textures/entity/watcher_idle.png.
     */
    private final ResourceLocation defaultTexture;
    private final ResourceLocation altTexture;
    private final ResourceLocation rageTexture;
    /**
     * Half the width is kept so the quad spans -halfWidth to +halfWidth around x = 0; a width of
     * 1.0 puts the corners at -0.5 and 0.5.
     */
    private final float halfWidth;
    private final float height;

    public BillboardEntityRenderer(EntityRendererProvider.Context context, String baseName, float width, float height) {
        super(context);
        this.halfWidth = width / 2f;
        this.height = height;
        this.defaultTexture = new ResourceLocation("the_deleted", "textures/entity/" + baseName + "_idle.png");
        this.altTexture = new ResourceLocation("the_deleted", "textures/entity/" + baseName + "_active.png");
        this.rageTexture = new ResourceLocation("the_deleted", "textures/entity/" + baseName + "_rage.png");
    }

    /**
     * Each type check returns, so an entity matching none of them, including both girl types, gets
     * the default texture.
     */
    @Override
    public ResourceLocation m_5478_(T entity) {
        if (entity instanceof WatcherEntity watcher) {
            if (watcher.isFrozen()) return altTexture;
            return defaultTexture;
        }
        if (entity instanceof StarerEntity starer) {
            if (starer.isEnraged()) return rageTexture;
            return defaultTexture;
        }
        if (entity instanceof HollowedEntity) {
            // Integer division makes the texture change every 12 counter values: 0 to 11 give 0
            // (even, alternate texture), 12 to 23 give 1 (default), and so on.
            if ((entity.f_19797_ / 12) % 2 == 0) return altTexture;
            return defaultTexture;
        }
        if (entity instanceof IntruderEntity intruder) {
            if (intruder.isAgitated()) return rageTexture;
            if ((entity.f_19797_ / 15) % 2 == 0) return defaultTexture;
            return altTexture;
        }
        if (entity instanceof CrawlerEntity) {
            if ((entity.f_19797_ / 8) % 2 == 0) return altTexture;
            return defaultTexture;
        }
        if (entity instanceof BroadcasterEntity broadcaster) {
            if (broadcaster.isBroadcasting()) {
                // While broadcasting the default texture is never used; the alternate and rage
                // textures swap every 5 counter values.
                return (entity.f_19797_ / 5) % 2 == 0 ? altTexture : rageTexture;
            }
            return defaultTexture;
        }
        if (entity instanceof AnomalyArchitectEntity boss) {
            // Below half of m_21233_ the rage texture wins over the 12-value cycle; with m_21233_
            // at 100, any m_21223_ under 50 selects it.
            if (boss.m_21223_() < boss.m_21233_() / 2) return rageTexture;
            if ((entity.f_19797_ / 12) % 2 == 0) return defaultTexture;
            return altTexture;
        }
        return defaultTexture;
    }

    @Override
    public void m_7392_(T entity, float entityYaw, float partialTicks, PoseStack poseStack, MultiBufferSource buffer, int packedLight) {
        // Every transform below is undone by the matching pop before the superclass call, so the
        // jitter and rotation never leak into later rendering that shares this stack.
        poseStack.m_85836_();

        // Frozen watcher jitter
        if (entity instanceof WatcherEntity watcher && watcher.isFrozen()) {
            // The offset flips sign on each counter value, moving the quad 0.04 one way, then the
            // other.
            float jitter = (entity.f_19797_ % 2 == 0) ? 0.04f : -0.04f;
            poseStack.m_252880_(jitter, 0, 0);
        }

        // Broadcaster erratic jitter
        if (entity instanceof BroadcasterEntity broadcaster && broadcaster.isBroadcasting()) {
            float jitter = (entity.f_19797_ % 2 == 0) ? 0.05f : -0.05f;
            poseStack.m_252880_(jitter, 0, 0);
        }

        // Girl variants: Full rotation to face the player directly
        if (entity instanceof TheGirlEntity || entity instanceof TheGirlStalkerEntity) {
            float cameraYaw = this.f_114476_.f_114358_.m_90590_();
            float cameraPitch = this.f_114476_.f_114358_.m_90589_();

            // Shift up before pitch rotation
            poseStack.m_252880_(0, height / 2f, 0);
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - cameraYaw));
            poseStack.m_252781_(Axis.f_252529_.m_252977_(-cameraPitch));
            // Shifting back down after both rotations makes them pivot around the quad's middle at
            // height / 2 rather than its base, so the pitch tilt does not swing the sprite away
            // from the entity.
            poseStack.m_252880_(0, -height / 2f, 0);
        } else {
            // Standard Y-Axis only billboarding
            float cameraYaw = this.f_114476_.f_114358_.m_90590_();
            poseStack.m_252781_(Axis.f_252436_.m_252977_(180.0F - cameraYaw));
        }

        PoseStack.Pose pose = poseStack.m_85850_();
        Matrix4f matrix4f = pose.m_252922_();
        Matrix3f matrix3f = pose.m_252943_();

        ResourceLocation texture = m_5478_(entity);
        VertexConsumer vertexConsumer = buffer.m_6299_(RenderType.m_110458_(texture));

        // Render quad (vertices are centered around origin with height on Y-axis)
        vertexConsumer.m_252986_(matrix4f, -halfWidth, 0, 0)
            .m_6122_(255, 255, 255, 255)
            .m_7421_(0, 1)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(packedLight)
            .m_252939_(matrix3f, 0, 1, 0)
            .m_5752_();

        // Corners go bottom-left, bottom-right, top-right, top-left, with v = 1 at the bottom and
        // v = 0 at the top so the image stays upright; all four share the normal (0, 1, 0).
        vertexConsumer.m_252986_(matrix4f, halfWidth, 0, 0)
            .m_6122_(255, 255, 255, 255)
            .m_7421_(1, 1)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(packedLight)
            .m_252939_(matrix3f, 0, 1, 0)
            .m_5752_();

        vertexConsumer.m_252986_(matrix4f, halfWidth, height, 0)
            .m_6122_(255, 255, 255, 255)
            .m_7421_(1, 0)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(packedLight)
            .m_252939_(matrix3f, 0, 1, 0)
            .m_5752_();

        vertexConsumer.m_252986_(matrix4f, -halfWidth, height, 0)
            .m_6122_(255, 255, 255, 255)
            .m_7421_(0, 0)
            .m_86008_(OverlayTexture.f_118083_)
            .m_85969_(packedLight)
            .m_252939_(matrix3f, 0, 1, 0)
            .m_5752_();

        poseStack.m_85849_();
        // The superclass is called after the pop so it works from the untransformed pose.
        super.m_7392_(entity, entityYaw, partialTicks, poseStack, buffer, packedLight);
    }
}
