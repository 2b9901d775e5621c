// Stands in for Minecraft's SoundType: the sounds a block makes (sounds are not played here).
package net.minecraft.block;

public class SoundType {

    public static final SoundType field_185850_c = new SoundType();
}
