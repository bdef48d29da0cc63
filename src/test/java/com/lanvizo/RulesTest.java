/*
 * Covers the rules and refusals behind the jobs: WaypointData's size and name rules, why waypoint
 * and friend travel is refused, how familiarizing is interrupted, and what the add screen and the
 * add and edit handlers turn away. travel sends a request through NetworkHandler and reduces the
 * result to "moved", "silent" or the first message received, so each step can assert a single
 * string.
 */
package com.lanvizo;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.lanvizo.client.gui.AddWaypointScreen;
import com.lanvizo.common.data.FriendCapability;
import com.lanvizo.common.data.FriendData;
import com.lanvizo.common.data.WaypointCapability;
import com.lanvizo.common.data.WaypointData;
import com.lanvizo.common.network.AddWaypointC2S;
import com.lanvizo.common.network.EditWaypointC2S;
import com.lanvizo.common.network.FriendTravelC2S;
import com.lanvizo.common.network.NetworkHandler;
import com.lanvizo.common.network.WaypointTravelC2S;

import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** The rules and error paths that the jobs rest on. */
class RulesTest {
    private static final ResourceLocation OVERWORLD = ResourceLocation.parse("minecraft:overworld");
    private static final ResourceLocation NETHER = ResourceLocation.parse("minecraft:the_nether");
    /**
     * Every waypoint refusal shown here shares this one message, whatever the cause.
     */
    private static final String REFUSED = "Can't travel to that waypoint right now.";
    /**
     * A new Game per test method, as JUnit makes a new instance each time.
     */
    private final Game game = new Game();

    @AfterEach
    void releaseK() { game.holdK(false); }

    private WaypointData waypoints() { return game.data(WaypointCapability.INSTANCE); }

    private FriendData friends() { return game.data(FriendCapability.INSTANCE); }

    /** Sends the travel request and tells whether the player moved, reading the message it got. */
    private String travel(Object request) {
        ServerPlayer dev = game.dev();
        Vec3 before = dev.m_20182_();
        // Clears old messages so only the reply to this request is read.
        dev.messages.clear();
        NetworkHandler.sendToServer(request);
        // A change of position counts as "moved" even if a message also came; no move and no
        // message gives "silent".
        return !dev.m_20182_().equals(before) ? "moved" : dev.messages.isEmpty() ? "silent" : dev.messages.get(0);
    }

    @Test
    void waypointDataRules() {
        WaypointData data = new WaypointData();
        // Holds exactly 20: the 21st add is refused.
        for (int i = 0; i < 20; i++) assertTrue(data.add("wp" + i, OVERWORLD, new BlockPos(i, 0, 0)));
        assertFalse(data.add("one too many", OVERWORLD, BlockPos.containing(0, 0, 0)));
        // Names are matched ignoring case, so "WP0" removes wp0 and "Wp1" clashes with wp1.
        assertTrue(data.remove("WP0"));
        assertFalse(data.add("Wp1", OVERWORLD, new BlockPos(0, 0, 0)));
        // A rename onto another waypoint's name (wp3) is refused, as is an update of a name that
        // isn't there.
        assertFalse(data.update("wp2", "WP3", OVERWORLD, new BlockPos(0, 0, 0)));
        assertFalse(data.update("nowhere", "elsewhere", OVERWORLD, new BlockPos(0, 0, 0)));
        // Renaming to a case variant of its own name is allowed. After wp0's removal it sits at
        // index 1, and 20 - 1 = 19 remain.
        assertTrue(data.update("wp2", "WP2", NETHER, new BlockPos(7, 7, 7)));
        assertEquals(new WaypointData.Waypoint("WP2", NETHER, new BlockPos(7, 7, 7)), data.getWaypoints().get(1));
        assertEquals(19, data.getWaypoints().size());
    }

    @Test
    void waypointTravelRefusals() {
        waypoints().add("Far", OVERWORLD, new BlockPos(500, 64, 0));
        waypoints().add("Hell", NETHER, new BlockPos(0, 64, 0));
        game.stats().getSkills().setSkillLevel("instant_transmission", 4);
        // At skill level 4 the request neither moves the player nor sends any message.
        assertEquals("silent", travel(new WaypointTravelC2S("Far")));
        game.stats().getSkills().setSkillLevel("instant_transmission", 9);
        // At level 9, a waypoint in another dimension and an unknown name both get REFUSED.
        assertEquals(REFUSED, travel(new WaypointTravelC2S("Hell")));
        assertEquals(REFUSED, travel(new WaypointTravelC2S("Nowhere")));
        game.stats().getResources().setCurrentEnergy(99);
        // 99 energy is refused and 100 moves the player, leaving 0, so reaching Far costs exactly
        // 100 from here.
        assertEquals(REFUSED, travel(new WaypointTravelC2S("Far")));
        game.stats().getResources().setCurrentEnergy(100);
        assertEquals("moved", travel(new WaypointTravelC2S("Far")));
        assertEquals(0, game.stats().getResources().getCurrentEnergy());
        game.dev().setPos(0, 64, 0);
        game.stats().getResources().setCurrentEnergy(1000);
        // Right after travelling, the cooldown refuses; after 100 ticks it succeeds, and "far"
        // finds "Far" regardless of case.
        assertEquals(REFUSED, travel(new WaypointTravelC2S("far")));
        game.ticks(100);
        assertEquals("moved", travel(new WaypointTravelC2S("far")));

        game.stats().getResources().setCurrentEnergy(0);
        game.stats().getSkills().setSkillLevel("instant_transmission", 10);
        game.ticks(100);
        game.dev().creative = true;
        // In creative, travel crosses dimensions with 0 energy and starts no cooldown.
        assertEquals("moved", travel(new WaypointTravelC2S("Hell")));
        assertFalse(game.stats().getCooldowns().hasCooldown("TeleportCooldown"));
        game.dev().creative = false;
        game.dev().spectator = true;
        // A spectator also travels with 0 energy, and nothing is taken.
        assertEquals("moved", travel(new WaypointTravelC2S("Far")));
        assertEquals(0, game.stats().getResources().getCurrentEnergy());
    }

    @Test
    void friendTravelRefusals() {
        ServerPlayer alex = game.alex();
        // A target not in the friend data gets this message before any other check.
        assertEquals("You haven't familiarized yourself with this target's Ki yet.", travel(new FriendTravelC2S(alex.m_20148_())));
        UUID gone = UUID.randomUUID();
        friends().add(gone, "Ghost");
        // A familiarized id that matches no loaded entity gets the not-nearby message.
        assertEquals("That target isn't nearby or loaded right now.", travel(new FriendTravelC2S(gone)));

        LivingEntity bob = new LivingEntity("Zombie");
        bob.setCustomName("Bob");
        game.mc.server.overworld().addFreshEntity(bob);
        bob.setPos(30.5, 64, 0.5);
        friends().add(bob.m_20148_(), "Bob");
        friends().add(alex.m_20148_(), "Alex");
        // The Nether is taken as the second level in the server's list, not looked up by name.
        ServerLevel nether = game.mc.server.m_129784_().stream().map(game.mc.server::m_129880_).toList().get(1);
        alex.m_8999_(nether, 0, 64, 0, 0, 0);
        game.stats().getSkills().setSkillLevel("instant_transmission", 9);
        // At level 9, reaching a friend in another dimension is refused for lack of skill.
        assertEquals("You need more skill to cross dimensions.", travel(new FriendTravelC2S(alex.m_20148_())));
        game.stats().getResources().setCurrentEnergy(52);
        // 52 energy is refused and 53 moves the player, so reaching Bob costs exactly 53 from
        // here.
        assertEquals("Not enough Ki.", travel(new FriendTravelC2S(bob.m_20148_())));
        game.stats().getResources().setCurrentEnergy(53);
        assertEquals("moved", travel(new FriendTravelC2S(bob.m_20148_())));
        // Unlike waypoints, friend travel names the cooldown in its refusal.
        assertEquals("Instant Transmission is on cooldown.", travel(new FriendTravelC2S(bob.m_20148_())));
        game.stats().getSkills().setSkillLevel("instant_transmission", 4);
        game.ticks(100);
        // After the cooldown, level 4 gives no move and no message, as with waypoints.
        assertEquals("silent", travel(new FriendTravelC2S(bob.m_20148_())));
    }

    @Test
    void familiarizationInterrupted() {
        ServerPlayer dev = game.dev();
        ServerPlayer alex = game.alex();
        dev.interactOn(alex);
        // Interacting without K held starts nothing, so even 100 ticks give no messages.
        game.ticks(100);
        assertTrue(dev.messages.isEmpty());

        game.holdK(true);
        dev.interactOn(alex);
        game.ticks(10);
        // Letting go of K 10 ticks in interrupts the run.
        game.holdK(false);
        assertEquals("Familiarization with Alex interrupted.", dev.messages.get(dev.messages.size() - 1));

        game.holdK(true);
        dev.interactOn(alex);
        // K is still down here, so the interruption comes from Alex moving 3.1 blocks, seen within
        // one tick.
        alex.setPos(alex.m_20185_() + 3.1, 64, alex.m_20189_());
        game.ticks(1);
        assertEquals("Familiarization with Alex interrupted.", dev.messages.get(dev.messages.size() - 1));

        dev.interactOn(alex);
        game.ticks(50);
        alex.hurt();
        dev.messages.clear();
        // 50 ticks before the hurt plus 60 after would pass the 100 that finishing needs, yet no
        // progress or success follows, so getting hurt ends the run.
        game.ticks(60);
        assertTrue(dev.messages.isEmpty());

        LivingEntity zombie = new LivingEntity("Zombie");
        game.mc.server.overworld().addFreshEntity(zombie);
        dev.interactOn(zombie);
        dev.interactOn(dev);
        // Neither a zombie nor the player itself starts familiarizing, and nothing is stored.
        assertTrue(dev.messages.isEmpty());
        game.ticks(100);
        assertTrue(friends().getFamiliarized().isEmpty());

        friends().add(alex.m_20148_(), "Alex");
        dev.interactOn(alex);
        // Interacting with an already known target gives only this one message.
        assertEquals(List.of("You're already familiar with Alex's Ki."), dev.messages);
    }

    @Test
    void addWaypointScreenSendsNothingOnBadInput() {
        game.mc.m_91152_(new AddWaypointScreen());
        game.type(0, "   ");
        game.click("Confirm");
        game.type(0, "Camp");
        // Box 2 is y; "6a" is not a number, so Confirm sends nothing.
        game.type(2, "6a");
        game.click("Confirm");
        game.type(2, "64");
        // ">" moves to an unvisited dimension, so this Confirm is refused too.
        game.click(">");
        game.click("Confirm");
        assertTrue(waypoints().getWaypoints().isEmpty());
        assertInstanceOf(AddWaypointScreen.class, game.mc.screen);
    }

    @Test
    void addAndEditHandlersCheckNameAndDimension() {
        // 33 characters is one past the 32-character limit in AddWaypointC2S.
        String long33 = "x".repeat(33);
        for (String[] bad : new String[][] {{" ", "minecraft:overworld"}, {long33, "minecraft:overworld"}, {"Camp", "Bad Dim!"}}) {
            NetworkHandler.sendToServer(new AddWaypointC2S(bad[0], 1, 2, 3, bad[1]));
        }
        assertTrue(waypoints().getWaypoints().isEmpty());
        // Surrounding spaces are trimmed, so this is stored as "Camp".
        NetworkHandler.sendToServer(new AddWaypointC2S("  Camp ", 1, 2, 3, "minecraft:overworld"));
        for (String[] bad : new String[][] {{" ", "minecraft:overworld"}, {long33, "minecraft:overworld"}, {"Base", "Bad Dim!"}}) {
            NetworkHandler.sendToServer(new EditWaypointC2S("Camp", bad[0], 4, 5, 6, bad[1]));
        }
        // None of the bad edits changed Camp's name, position or dimension.
        assertEquals(List.of(new WaypointData.Waypoint("Camp", OVERWORLD, new BlockPos(1, 2, 3))), waypoints().getWaypoints());
    }
}
