// Stands in for Minecraft's EnumRarity: how rare an item is shown.
package net.minecraft.item;

/**
 * Vanilla also has RARE and EPIC.
 */
public enum EnumRarity {
    COMMON,
    UNCOMMON
}
