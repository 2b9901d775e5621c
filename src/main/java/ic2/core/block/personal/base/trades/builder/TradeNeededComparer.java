/*
 * Wraps one sample stack as an IRecipeInput, so trade inventories can count and remove items that
 * match it. Its ore-dictionary and NBT-ignoring flags are passed through to
 * StackUtil.isStackEqual.
 */
package ic2.core.block.personal.base.trades.builder;

import ic2.api.recipe.IRecipeInput;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

public class TradeNeededComparer implements IRecipeInput {

    ItemStack search;
    
    boolean ignoreNBT, useOreDictionary;
    
    /**
     * The argument order is oreDict then ignore, the reverse of the field declaration order.
     */
    public TradeNeededComparer(ItemStack stack, boolean oreDict, boolean ignore) {
        this.search = stack;
        this.ignoreNBT = ignore;
        this.useOreDictionary = oreDict;
    }
    
    @Override
    public boolean matches(ItemStack subject) {
        return StackUtil.isStackEqual(this.search, subject, true, this.useOreDictionary, false, this.ignoreNBT);
    }

    @Override
    public int getAmount() {
        return 0;
    }

    @Override
    public List<ItemStack> getInputs() {
        return Arrays.asList(search);
    }
}
