/*
 * An item that says, per stack, whether it acts as a thermometer.
 */
package ic2.api.classic.item;

import net.minecraft.item.ItemStack;

public interface IThermometer {
    boolean isThermometer(ItemStack stack);
}
