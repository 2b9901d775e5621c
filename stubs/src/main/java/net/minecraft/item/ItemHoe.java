// Stands in for Minecraft's ItemHoe.
package net.minecraft.item;

public class ItemHoe extends Item {
}
