/*
 * An item that says, per stack, whether it acts as a crop analyzer.
 */
package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

public interface ICropAnalyzer {
    boolean isCropAnalyzer(ItemStack stack);
}
