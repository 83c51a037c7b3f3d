package com.cyletec.mod.util;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/**
 * Checks a view cone: range, then angle, then line of sight, with the cheapest test first.
 */
public class GazeHelper {

    /**
     * Checks if the player is looking directly at the target entity.
     * @param player The player to check.
     * @param target The entity to check visibility for.
     * @param maxDistance Maximum range to look for the target.
     * @param threshold Dot product threshold. Values closer to 1.0 require more precise looking.
     *                  ~0.95 means looking almost straight at them. ~0.85 means looking in their general direction.
     * @return True if player is actively looking at target and target is within LOS.
     */
    public static boolean isPlayerLookingAt(Player player, Entity target, double maxDistance, double threshold) {
        // Returns false for null inputs and for a target that is not alive.
        if (player == null || target == null || !target.m_6084_()) return false;

        Vec3 playerEyePos = player.m_20299_(1.0f);
        Vec3 targetEyePos = target.m_20299_(1.0f);

        // check distance
        double distance = playerEyePos.m_82554_(targetEyePos);
        // The range is measured eye to eye, not feet to feet.
        if (distance > maxDistance) return false;

        // player's view direction and the direction from player to target
        Vec3 viewVec = player.m_20252_(1.0f).m_82541_();
        // Both vectors are normalised so that their dot product is the cosine of the angle between
        // them, for example 0.95 is about 18 degrees.
        Vec3 toTarget = targetEyePos.m_82546_(playerEyePos).m_82541_();

        // ratio of how much player is looking in direction of target
        double dot = viewVec.m_82526_(toTarget);
        if (dot < threshold) return false;

        // check if player can actually see the target
        return player.m_142582_(target);
    }
}
