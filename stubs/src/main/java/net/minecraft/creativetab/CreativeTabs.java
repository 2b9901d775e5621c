// Stands in for Minecraft's CreativeTabs: a tab of the creative inventory.
package net.minecraft.creativetab;

public class CreativeTabs {
}
