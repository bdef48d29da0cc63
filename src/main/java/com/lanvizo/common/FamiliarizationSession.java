/*
 * Holds the state of one familiarization: the UUIDs and start positions are fixed, ticksElapsed
 * counts up toward REQUIRED_TICKS, and MAX_DRIFT limits movement from the start.
 */
package com.lanvizo.common;

import java.util.UUID;

import net.minecraft.world.phys.Vec3;

public class FamiliarizationSession {
    public final UUID initiator;
    public final UUID target;
    public final Vec3 initiatorStart;
    public final Vec3 targetStart;
    public int ticksElapsed = 0;
    public static final int REQUIRED_TICKS = 100;
    public static final double MAX_DRIFT = 3.0;

    public FamiliarizationSession(UUID initiator, UUID target, Vec3 initiatorStart, Vec3 targetStart) {
        this.initiator = initiator;
        this.target = target;
        this.initiatorStart = initiatorStart;
        this.targetStart = targetStart;
    }
}
