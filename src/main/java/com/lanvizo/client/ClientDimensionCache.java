/*
 * Holds the client's latest map of dimension IDs to visited flags; set stores the given map
 * itself, and get hands back that same map.
 */
package com.lanvizo.client;

import java.util.LinkedHashMap;
import java.util.Map;

public class ClientDimensionCache {

    private static Map<String, Boolean> dimensions = new LinkedHashMap<>();

    public static void set(Map<String, Boolean> map) { dimensions = map; }

    public static Map<String, Boolean> get() { return dimensions; }
}
