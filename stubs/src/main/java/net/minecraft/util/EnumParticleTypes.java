// Stands in for Minecraft's EnumParticleTypes: the particles a world can show.
package net.minecraft.util;

public enum EnumParticleTypes {
    /**
     * These are two of Minecraft's many particle types.
     */
    SMOKE_LARGE,
    REDSTONE
}
