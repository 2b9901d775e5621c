/*
 * Charges, discharges and reads electric item stacks. charge and discharge take an amount and a
 * tier, with flags to ignore the transfer limit or only simulate, and each answers a double. use
 * spends an amount on behalf of an entity, while canUse only checks.
 */
package ic2.api.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public interface IElectricItemManager {
    double charge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean simulate);

    double discharge(ItemStack stack, double amount, int tier, boolean ignoreTransferLimit, boolean externally, boolean simulate);

    double getCharge(ItemStack stack);

    double getMaxCharge(ItemStack stack);

    int getTier(ItemStack stack);

    boolean use(ItemStack stack, double amount, EntityLivingBase entity);

    // whether the stack holds the amount
    boolean canUse(ItemStack stack, double amount);
}
