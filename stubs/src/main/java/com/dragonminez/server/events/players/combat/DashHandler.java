// Stand-in for DragonMineZ's dash handler: the configured fly-dash Ki cost.
package com.dragonminez.server.events.players.combat;

public class DashHandler {
    public static int getFlyDashKiCost() { return 10; }
}
