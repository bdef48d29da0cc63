// Stand-in for Forge's PlayerInteractEvent and its EntityInteract event (a right-click on an entity).
package net.minecraftforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class PlayerInteractEvent extends PlayerEvent {
    public PlayerInteractEvent(Player player) { super(player); }

    public Level getLevel() { return getEntity().m_9236_(); }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        /**
         * Carries no hand and cannot be canceled, unlike Forge's.
         */
        public EntityInteract(Player player, Entity target) {
            super(player);
            this.target = target;
        }

        public Entity getTarget() { return target; }
    }
}
