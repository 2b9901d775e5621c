/*
 * Contract for items that track a damage value of their own: reading it and its maximum, setting
 * it, and applying damage from a living entity with a boolean result.
 */
package ic2.api.item;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;

public interface ICustomDamageItem {
    int getCustomDamage(ItemStack stack);

    int getMaxCustomDamage(ItemStack stack);

    void setCustomDamage(ItemStack stack, int damage);

    boolean applyCustomDamage(ItemStack stack, int damage, EntityLivingBase src);
}
