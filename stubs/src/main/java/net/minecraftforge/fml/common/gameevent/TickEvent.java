// Stands in for FML's TickEvent: fired at the start and the end of each tick.
package net.minecraftforge.fml.common.gameevent;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class TickEvent extends Event {

    public final Phase phase;

    public TickEvent(Phase phase) {
        this.phase = phase;
    }

    public static enum Phase {
        START, END
    }

    public static class WorldTickEvent extends TickEvent {

        public final World world;

        public WorldTickEvent(Phase phase, World world) {
            super(phase);
            this.world = world;
        }
    }

    public static class ClientTickEvent extends TickEvent {

        public ClientTickEvent(Phase phase) {
            super(phase);
        }
    }
}
