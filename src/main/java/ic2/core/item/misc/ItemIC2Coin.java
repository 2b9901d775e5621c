/*
 * Gives each coin a money value of 1 and splits an amount into coin stacks.
 */
package ic2.core.item.misc;

import ic2.api.classic.item.ICoinItem;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

// the industrial coin: the trade-o-mats' money, each worth 1
public class ItemIC2Coin extends Item implements ICoinItem {

    @Override
    public int getMoneyValue(ItemStack stack) {
        return 1;
    }

    // coins worth the value, in full stacks
    public static List<ItemStack> generateCoins(int value) {
        List<ItemStack> list = new ArrayList<>();
        int max = Ic2Items.industrialCoin.func_77976_d();
        // If max is 64, a value of 150 gives stacks of 64, 64 and 22; a value of zero or below
        // gives an empty list.
        for (; value > 0; value -= max) {
            list.add(StackUtil.copyWithSize(Ic2Items.industrialCoin, Math.min(value, max)));
        }
        return list;
    }
}
