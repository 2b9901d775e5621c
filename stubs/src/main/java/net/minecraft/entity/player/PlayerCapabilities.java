// Stands in for Minecraft's PlayerCapabilities: what a player may do.
package net.minecraft.entity.player;

public class PlayerCapabilities {

    public boolean field_75098_d;
    public boolean allowEdit = true;
}
