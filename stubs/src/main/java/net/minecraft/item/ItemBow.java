// Stands in for Minecraft's ItemBow.
package net.minecraft.item;

public class ItemBow extends Item {
}
