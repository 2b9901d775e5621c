// Stands in for Minecraft's PlayerCapabilities: what the player's game mode allows.
package net.minecraft.entity.player;

public class PlayerCapabilities {

    // creative mode
    public boolean field_75098_d;
    public boolean allowEdit = true;
}
