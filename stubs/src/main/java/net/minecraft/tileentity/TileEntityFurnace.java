// Stands in for Minecraft's TileEntityFurnace: how long each fuel burns.
package net.minecraft.tileentity;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Just two items and two blocks get fixed burn times here, fewer than the game's own list, before
 * the rest goes to GameRegistry.
 */
public class TileEntityFurnace extends TileEntity {

    public static int func_145952_a(ItemStack stack) {
        if (stack.func_190926_b()) {
            return 0;
        }
        Item item = stack.func_77973_b();
        if (item == Items.field_151044_h) {
            return 1600;
        }
        if (item == Items.field_151129_at) {
            return 20000;
        }
        Block block = Block.func_149634_a(item);
        if (block == Blocks.field_150364_r || block == Blocks.field_150363_s) {
            return 300;
        }
        return GameRegistry.getFuelValue(stack);
    }

    public static boolean func_145954_b(ItemStack stack) {
        return func_145952_a(stack) > 0;
    }
}
