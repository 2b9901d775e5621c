// Stands in for Minecraft's Explosion: an explosion in a world.
package net.minecraft.world;

public class Explosion {
}
