// Stand-in for DragonMineZ's per-player stats: skill levels by name, cooldowns by name (in ticks)
// and the current energy (Ki).
package com.dragonminez.common.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.common.capabilities.AutoRegisterCapability;

@AutoRegisterCapability
public class StatsData {
    private final Skills skills = new Skills();
    private final Cooldowns cooldowns = new Cooldowns();
    private final Resources resources = new Resources();

    public Skills getSkills() { return skills; }

    public Cooldowns getCooldowns() { return cooldowns; }

    public Resources getResources() { return resources; }

    public static class Skills {
        private final Map<String, Integer> levels = new HashMap<>();

        public int getSkillLevel(String skill) { return levels.getOrDefault(skill, 0); }

        public void setSkillLevel(String skill, int level) { levels.put(skill, level); }
    }

    public static class Cooldowns {
        private final Map<String, Integer> ticksLeft = new HashMap<>();

        public boolean hasCooldown(String name) { return ticksLeft.getOrDefault(name, 0) > 0; }

        public void setCooldown(String name, int ticks) { ticksLeft.put(name, ticks); }

        void tick() { ticksLeft.replaceAll((name, ticks) -> Math.max(0, ticks - 1)); }
    }

    public static class Resources {
        private int currentEnergy;

        public int getCurrentEnergy() { return currentEnergy; }

        public void setCurrentEnergy(int energy) { currentEnergy = energy; }

        public void removeEnergy(int amount) { currentEnergy = Math.max(0, currentEnergy - amount); }
    }
}
