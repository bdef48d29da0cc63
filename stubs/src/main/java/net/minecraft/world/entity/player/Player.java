// Stand-in for Minecraft's Player: keeps the messages and sounds it is sent, and whether it is in
// creative or spectator mode.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    public final List<String> messages = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public boolean creative, spectator;

    public Player(String name, UUID uuid) { super(name, uuid); }

    public void m_5661_(Component message, boolean actionBar) { messages.add(message.getString()); }

    public void m_6330_(SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    public boolean m_7500_() { return creative; }

    public boolean m_5833_() { return spectator; }
}
