/*
 * Matches stacks that StackUtil.isStackEqual finds equal to one stored reference stack; the Item
 * and Block constructors first wrap their argument in a new ItemStack.
 */
package ic2.core.inventory.filters;

import ic2.core.util.misc.StackUtil;

import net.minecraft.block.Block;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class BasicItemFilter implements IFilter {

    ItemStack item;

    public BasicItemFilter(Item item) {
        this(new ItemStack(item));
    }

    public BasicItemFilter(Block b) {
        this(new ItemStack(b));
    }

    public BasicItemFilter(ItemStack item) {
        this.item = item;
    }

    @Override
    public boolean matches(ItemStack stack) {
        return StackUtil.isStackEqual(item, stack);
    }
}
