/*
 * Plays each feature end to end the way a player would: opening the screens, listing, adding,
 * editing, deleting and travelling to waypoints, familiarizing with another player's Ki, managing
 * friends, and keeping data across logout, death and dimension change. Most tests put server data
 * straight into the capabilities, act through Game's clicks and typing, then check both the server
 * data and what the screen or client caches show.
 */
package com.lanvizo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dragonminez.client.gui.InstantTransmissionScreen;
import com.lanvizo.client.ClientDimensionCache;
import com.lanvizo.client.ClientFriendCache;
import com.lanvizo.client.ClientWaypointCache;
import com.lanvizo.client.gui.AddWaypointScreen;
import com.lanvizo.client.gui.FriendScreen;
import com.lanvizo.client.gui.WaypointScreen;
import com.lanvizo.common.data.FriendCapability;
import com.lanvizo.common.data.VisitedDimensionsCapability;
import com.lanvizo.common.data.WaypointCapability;
import com.lanvizo.common.data.WaypointData;
import com.lanvizo.common.network.NetworkHandler;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.ModLoader;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** One test for each job of the mod, started where a player starts it. */
class JobsTest {
    /**
     * JUnit makes a new instance for each test method, so each test boots its own Game.
     */
    private final Game game = new Game();

    /**
     * Puts the familiarize key back up after every test; holdK ticks once so the release reaches
     * the server too.
     */
    @AfterEach
    void releaseK() { game.holdK(false); }

    private ServerLevel level(String name) {
        // Matches a level by its key string, so level("the_end") finds minecraft:the_end, and
        // throws when none matches.
        return game.mc.server.m_129784_().stream().filter(k -> k.m_135782_().toString().equals("minecraft:" + name))
                .map(game.mc.server::m_129880_).findFirst().orElseThrow();
    }

    /**
     * Reads the server-side capability directly, not the client cache.
     */
    private WaypointData waypoints() { return game.data(WaypointCapability.INSTANCE); }

    private void addWaypoint(String name, int x, int y, int z) {
        // Stores straight into server data, skipping the add packet and the screen's checks.
        waypoints().add(name, ResourceLocation.parse("minecraft:overworld"), new BlockPos(x, y, z));
    }

    private void openWaypoints() {
        // Goes through the same path a player takes: InstantTransmissionScreen first, then its
        // Waypoints button.
        game.mc.m_91152_(new InstantTransmissionScreen());
        game.click("Waypoints");
    }

    @Test
    void load() throws Exception {
        // The mod must be registered under dmzbetterit, and the channel must carry 13 message
        // types.
        assertInstanceOf(LanviZo.class, ModLoader.MODS.get("dmzbetterit"));
        assertEquals("dmzbetterit:network", NetworkHandler.CHANNEL.name.toString());
        assertEquals(13, NetworkHandler.CHANNEL.messageCount());
        KeyMapping k = ModLoader.KEY_MAPPINGS.stream().filter(m -> m.getName().equals("key.dmzbetterit.familiarize_ki")).findFirst().orElseThrow();
        assertEquals("key.categories.dmzbetterit", k.getCategory());
        // Both the key name and its category need a translation in the shipped language file.
        try (InputStream lang = getClass().getResourceAsStream("/assets/dmzbetterit/lang/en_us.json")) {
            String text = new String(lang.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(text.contains("\"key.dmzbetterit.familiarize_ki\"") && text.contains("\"key.categories.dmzbetterit\""));
        }
        assertTrue(getClass().getResource("/pack.mcmeta") != null);
    }

    @Test
    void instantTransmissionScreenEntry() {
        // These read the screen already open at start, with no screen set first, so that screen
        // must offer both buttons.
        assertEquals(-2, game.button("Waypoints").y);
        assertEquals(-2, game.button("Friends").y);
        game.click("Friends");
        assertInstanceOf(FriendScreen.class, game.mc.screen);
        openWaypoints();
        assertInstanceOf(WaypointScreen.class, game.mc.screen);
    }

    @Test
    void waypointList() {
        addWaypoint("Home", 10, 64, 10);
        openWaypoints();
        assertTrue(game.shown().contains("Home"));
        // Before any row is chosen, Travel's f_93624_ is false; clicking the Home row turns it
        // true for Travel, Edit and the delete icon.
        assertFalse(game.button("Travel").f_93624_);
        game.clickText("Home");
        assertTrue(game.button("Travel").f_93624_ && game.button("Edit").f_93624_);
        assertTrue(game.deleteIcon().f_93624_);
    }

    @Test
    void addWaypoint() {
        // Fractional position; the screen must floor each coordinate.
        game.dev().setPos(12.7, 70, -3.2);
        openWaypoints();
        game.click("Add WP");
        assertInstanceOf(AddWaypointScreen.class, game.mc.screen);
        // 12.7 floors to 12 and -3.2 floors to -4, not -3, so the fields show 12, 70, -4 and the
        // saved BlockPos is (12, 70, -4).
        assertTrue(game.shown().containsAll(List.of("12", "70", "-4", "Overworld")));
        game.type(0, "Camp");
        // Confirm must both store the waypoint on the server and return to WaypointScreen showing
        // it.
        game.click("Confirm");
        assertEquals(List.of(new WaypointData.Waypoint("Camp", ResourceLocation.parse("minecraft:overworld"), new BlockPos(12, 70, -4))),
                waypoints().getWaypoints());
        assertInstanceOf(WaypointScreen.class, game.mc.screen);
        assertTrue(game.shown().contains("Camp"));
    }

    @Test
    void dimensions() {
        openWaypoints();
        game.click("Add WP");
        // Opening Add WP gives the client the visited map: only the overworld is true at start.
        assertEquals(Map.of("minecraft:overworld", true, "minecraft:the_nether", false, "minecraft:the_end", false), ClientDimensionCache.get());
        game.click(">");
        // ">" steps to the Nether, which is drawn in 0xFF808080 with the warning in 0xFFFF5555,
        // because the player has not been there.
        assertEquals(0xFF808080, game.text("The Nether").colour());
        assertEquals(0xFFFF5555, game.text("You haven't been to this dimension before").colour());
        game.type(0, "Fortress");
        game.click("Confirm");
        // Confirm on an unvisited dimension leaves the screen open and stores nothing.
        assertInstanceOf(AddWaypointScreen.class, game.mc.screen);
        assertTrue(waypoints().getWaypoints().isEmpty());

        // After m_8999_ into the Nether, a fresh AddWaypointScreen must see it marked visited,
        // drawn in 0xFFFFFFFF, and accept the waypoint there.
        game.dev().m_8999_(level("the_nether"), 0, 70, 0, 0, 0);
        game.mc.m_91152_(new AddWaypointScreen());
        assertEquals(true, ClientDimensionCache.get().get("minecraft:the_nether"));
        assertEquals(0xFFFFFFFF, game.text("The Nether").colour());
        game.type(0, "Fortress");
        game.click("Confirm");
        assertEquals(ResourceLocation.parse("minecraft:the_nether"), waypoints().getWaypoints().get(0).dimension());
    }

    @Test
    void editWaypoint() {
        addWaypoint("Home", 10, 64, 10);
        addWaypoint("Lake", 20, 60, 20);
        openWaypoints();
        game.clickText("Home");
        game.click("Edit");
        assertTrue(game.shown().contains("Home"));
        // Box 0 is the name and box 1 is x; y and z keep 64 and 10.
        game.type(0, "Base");
        game.type(1, "-30");
        game.click("Confirm");
        // The edited waypoint stays first, ahead of Lake, so editing replaces in place rather than
        // appending.
        assertEquals(List.of(new WaypointData.Waypoint("Base", ResourceLocation.parse("minecraft:overworld"), new BlockPos(-30, 64, 10)),
                new WaypointData.Waypoint("Lake", ResourceLocation.parse("minecraft:overworld"), new BlockPos(20, 60, 20))),
                waypoints().getWaypoints());
        assertTrue(game.shown().contains("Base"));
    }

    @Test
    void deleteWaypoint() {
        addWaypoint("Home", 10, 64, 10);
        addWaypoint("Lake", 20, 60, 20);
        openWaypoints();
        game.clickText("Lake");
        game.click(game.deleteIcon());
        // Deleting Lake must update both the server list and the client cache.
        assertEquals(List.of("Home"), waypoints().getWaypoints().stream().map(WaypointData.Waypoint::name).toList());
        assertEquals(List.of("Home"), ClientWaypointCache.get().stream().map(WaypointData.Waypoint::name).toList());
    }

    @Test
    void travelToWaypoint() {
        addWaypoint("Peak", 100, 80, 0);
        openWaypoints();
        game.clickText("Peak");
        game.click("Travel");
        assertNull(game.mc.screen);
        ServerPlayer dev = game.dev();
        // Arrives at the block centre: x and z gain 0.5 (100 to 100.5, 0 to 0.5), while y stays
        // 80.
        assertEquals(new Vec3(100.5, 80, 0.5), dev.m_20182_());
        // Expects energy to fall from 1000 by 5 * 10 + 10 = 60, to 940, and a TeleportCooldown to
        // start.
        assertEquals(1000 - (5 * 10 + 10), game.stats().getResources().getCurrentEnergy());
        assertTrue(game.stats().getCooldowns().hasCooldown("TeleportCooldown"));
        assertEquals("dragonminez:tp", dev.sounds.get(0).location().toString());
    }

    @Test
    void familiarizeWithKi() {
        ServerPlayer alex = game.alex();
        // K must be held while interacting, or nothing starts (RulesTest checks that).
        game.holdK(true);
        game.dev().interactOn(alex);
        // 100 ticks is enough to finish; progress messages come in 20% steps, five of them,
        // between the start and success lines.
        game.ticks(100);
        assertTrue(game.data(FriendCapability.INSTANCE).isFamiliarWith(alex.m_20148_()));
        // The friend is stored by Alex's m_20148_ value with the name Alex, and the client cache
        // receives the same pair.
        assertEquals(Map.of(alex.m_20148_(), "Alex"), ClientFriendCache.get());
        assertEquals(List.of("Familiarizing with Alex's Ki...", "Familiarizing... 20%", "Familiarizing... 40%", "Familiarizing... 60%",
                "Familiarizing... 80%", "Familiarizing... 100%", "You've familiarized yourself with Alex's Ki!"), game.dev().messages);
    }

    @Test
    void friendList() {
        // Bob is never added to a level; only his m_20148_ value is stored as a friend.
        LivingEntity bob = new LivingEntity("Zombie");
        bob.setCustomName("Bob");
        game.data(FriendCapability.INSTANCE).add(bob.m_20148_(), "Bob");
        game.click("Friends");
        List<String> shown = game.shown();
        // Familiarized Bob is listed before Alex, who is not familiarized, drawn in 0xFF747678 and
        // given the hint line.
        assertTrue(shown.indexOf("Bob") < shown.indexOf("Alex"));
        assertEquals(0xFF747678, game.text("Alex").colour());
        assertTrue(shown.contains("Not yet familiarized \u2014 hold K + right-click to learn their Ki"));
        game.clickText("Alex");
        // Selecting an unfamiliarized entry leaves Travel's f_93624_ false; selecting Bob makes it
        // true.
        assertFalse(game.button("Travel").f_93624_);
        game.clickText("Bob");
        assertTrue(game.button("Travel").f_93624_);
    }

    @Test
    void travelToFriend() {
        ServerPlayer alex = game.alex();
        alex.setPos(50.5, 64, 20.5);
        game.data(FriendCapability.INSTANCE).add(alex.m_20148_(), "Alex");
        game.click("Friends");
        game.clickText("Alex");
        game.click("Travel");
        ServerPlayer dev = game.dev();
        // The player lands exactly on Alex's position, facing a yaw of -45.
        assertEquals(new Vec3(50.5, 64, 20.5), dev.m_20182_());
        assertEquals(-45, dev.getYRot(), 0.01);
        assertEquals("dragonminez:tp", dev.sounds.get(0).location().toString());
    }

    @Test
    void deleteFriend() {
        ServerPlayer alex = game.alex();
        game.data(FriendCapability.INSTANCE).add(alex.m_20148_(), "Alex");
        game.click("Friends");
        game.clickText("Alex");
        game.click(game.deleteIcon());
        // The delete icon must clear the server record and the client cache alike.
        assertFalse(game.data(FriendCapability.INSTANCE).isFamiliarWith(alex.m_20148_()));
        assertTrue(ClientFriendCache.get().isEmpty());
    }

    @Test
    void savedWithThePlayer() {
        addWaypoint("Home", 10, 64, 10);
        game.data(FriendCapability.INSTANCE).add(game.alex().m_20148_(), "Alex");
        // Visiting the End here is what the visited-dimensions check after login relies on.
        game.dev().m_8999_(level("the_end"), 0, 64, 0, 0, 0);
        game.mc.server.m_6846_().logout(game.dev());
        // Logout then login builds a new Dev, so all three capabilities must survive the save and
        // load through their providers.
        game.mc.server.m_6846_().login("Dev");
        assertEquals("Home", waypoints().getWaypoints().get(0).name());
        assertTrue(game.data(FriendCapability.INSTANCE).isFamiliarWith(game.alex().m_20148_()));
        assertTrue(game.data(VisitedDimensionsCapability.INSTANCE).hasVisited("minecraft:the_end"));
    }

    @Test
    void keptOnDeath() {
        addWaypoint("Home", 10, 64, 10);
        game.data(FriendCapability.INSTANCE).add(game.alex().m_20148_(), "Alex");
        game.dev().m_8999_(level("the_nether"), 0, 64, 0, 0, 0);
        ServerPlayer old = game.dev();
        old.die();
        game.mc.server.m_6846_().respawn(old, false);
        // Respawn must make a new player object, or the checks below would only read the old one.
        assertTrue(game.dev() != old);
        assertKept("minecraft:the_nether");
        // Leaving the End by its exit portal makes a new player too, without a death.
        game.dev().m_8999_(level("the_end"), 0, 64, 0, 0, 0);
        // Respawn with true is the End-exit case; data must carry over as it does after a death.
        game.mc.server.m_6846_().respawn(game.dev(), true);
        assertKept("minecraft:the_end");
    }

    /**
     * Checks the waypoint, the friend and the given visited dimension on whichever player is
     * current.
     */
    private void assertKept(String visited) {
        assertEquals("Home", waypoints().getWaypoints().get(0).name());
        assertTrue(game.data(FriendCapability.INSTANCE).isFamiliarWith(game.alex().m_20148_()));
        assertTrue(game.data(VisitedDimensionsCapability.INSTANCE).hasVisited(visited));
    }
}
