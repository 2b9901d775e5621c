/*
 * Compares stacks against a reference with selectable strictness. The three flags feed
 * StackUtil.isStackEqual.
 */
package ic2.core.inventory.filters;

import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;

public class SpecialItemFilter implements IFilter {

    ItemStack item;
    boolean useMeta;
    boolean useNBT;
    boolean useOreDict;

    public SpecialItemFilter(ItemStack stack, boolean meta, boolean nbt, boolean oreDict) {
        item = stack;
        useMeta = meta;
        useNBT = nbt;
        useOreDict = oreDict;
    }

    @Override
    public boolean matches(ItemStack stack) {
        // The argument order differs from the constructor's: meta, then oreDict, a fixed false,
        // and the NBT flag inverted.
        return StackUtil.isStackEqual(item, stack, useMeta, useOreDict, false, !useNBT);
    }
}
