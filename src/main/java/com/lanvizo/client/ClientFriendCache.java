/*
 * Holds the client's current map of familiar player UUIDs to names; set stores the given map
 * itself, so callers of get share that map.
 */
package com.lanvizo.client;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ClientFriendCache {

    private static Map<UUID, String> friends = new LinkedHashMap<>();

    public static void set(Map<UUID, String> map) { friends = map; }

    public static Map<UUID, String> get() { return friends; }
}
