// Stands in for Minecraft's ItemFishingRod.
package net.minecraft.item;

public class ItemFishingRod extends Item {
}
