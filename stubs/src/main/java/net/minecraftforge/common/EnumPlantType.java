// Stands in for Forge's EnumPlantType: the kind of soil a plant needs.
package net.minecraftforge.common;

public enum EnumPlantType {
    Plains, Crop
}
