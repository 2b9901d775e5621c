// Stands in for Minecraft's CreativeTabs: a tab of the creative inventory.
package net.minecraft.creativetab;

public class CreativeTabs {

    // the search tab: every item
    public static final CreativeTabs field_78027_g = new CreativeTabs();
}
