/*
 * Records in a static set which player UUIDs hold the familiarize key; setHeld adds or removes an
 * entry, and isHolding is checked both when a session starts and on every tick.
 */
package com.lanvizo.common;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class FamiliarizeKeyTracker {
    private static final Set<UUID> holding = new HashSet<>();

    public static void setHeld(UUID uuid, boolean held) {
        if (held) {
            holding.add(uuid);
        } else {
            holding.remove(uuid);
        }
    }

    public static boolean isHolding(UUID uuid) {
        return holding.contains(uuid);
    }
}
