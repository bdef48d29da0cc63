/*
 * Keeps active familiarization sessions in one static HashMap keyed by initiator UUID; start
 * replaces any existing entry, and all returns the live map, so callers can remove entries through
 * its iterator.
 */
package com.lanvizo.common;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class FamiliarizationManager {
    private static final Map<UUID, FamiliarizationSession> sessions = new HashMap<>();

    public static void start(UUID initiator, FamiliarizationSession session) {
        sessions.put(initiator, session);
    }

    public static void cancel(UUID initiator) {
        sessions.remove(initiator);
    }

    public static FamiliarizationSession get(UUID initiator) {
        return sessions.get(initiator);
    }

    public static Map<UUID, FamiliarizationSession> all() {
        return sessions;
    }
}
