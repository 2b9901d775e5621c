// Stands in for FML's ConfigChangedEvent: posted when a mod's config screen was changed.
package net.minecraftforge.fml.client.event;

import net.minecraftforge.fml.common.eventhandler.Event;

public class ConfigChangedEvent extends Event {

    private final String modID;

    public ConfigChangedEvent(String modID) {
        this.modID = modID;
    }

    public String getModID() {
        return this.modID;
    }

    public static class OnConfigChangedEvent extends ConfigChangedEvent {

        public OnConfigChangedEvent(String modID) {
            super(modID);
        }
    }
}
