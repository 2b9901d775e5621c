// Stands in for Minecraft's NBTTagInt.
package net.minecraft.nbt;

public class NBTTagInt extends NBTPrimitive {

    public NBTTagInt(int data) {
        super((byte) 3, data);
    }
}
