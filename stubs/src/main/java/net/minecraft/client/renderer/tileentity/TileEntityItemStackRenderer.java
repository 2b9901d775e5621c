// Stands in for Minecraft's TileEntityItemStackRenderer: draws the items drawn like tile entities (nothing is drawn here).
package net.minecraft.client.renderer.tileentity;

import net.minecraft.item.ItemStack;

public class TileEntityItemStackRenderer {

    public static TileEntityItemStackRenderer field_147719_a = new TileEntityItemStackRenderer();

    public void func_179022_a(ItemStack stack) {
    }
}
