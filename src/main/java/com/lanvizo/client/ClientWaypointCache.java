/*
 * Holds the client's current waypoint list; set keeps the given list reference, and get wraps it
 * in a read-only view, so later changes to that list still show through.
 */
package com.lanvizo.client;

import com.lanvizo.common.data.WaypointData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ClientWaypointCache {

    private static List<WaypointData.Waypoint> waypoints = new ArrayList<>();

    public static void set(List<WaypointData.Waypoint> list) { waypoints = list; }

    public static List<WaypointData.Waypoint> get() { return Collections.unmodifiableList(waypoints); }
}
