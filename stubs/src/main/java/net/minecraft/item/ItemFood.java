// Stands in for Minecraft's ItemFood.
package net.minecraft.item;

public class ItemFood extends Item {
}
