// Stands in for Minecraft's GameSettings: the client's options.
package net.minecraft.client.settings;

public class GameSettings {

    public boolean field_74347_j = true;
}
