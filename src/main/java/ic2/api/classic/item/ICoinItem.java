package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

// an item that trades count as money
public interface ICoinItem {

    // the money one item of the stack is worth
    int getMoneyValue(ItemStack stack);
}
