// Stands in for Forge's EnumPlantType: the kinds of plants soils take.
package net.minecraftforge.common;

public enum EnumPlantType {
    Crop
}
