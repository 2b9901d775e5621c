// Stands in for Forge's ISpecialArmor: armour that works out its own protection.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.NonNullList;

public interface ISpecialArmor {

    ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot);

    int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot);

    void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot);

    // how much of a hit the armour takes: the share it absorbs and the most it absorbs
    class ArmorProperties {

        public double AbsorbRatio;
        public int AbsorbMax;

        /**
         * Priority is dropped here; Forge orders the pieces by it and scales a group whose shares
         * pass 1.
         */
        public ArmorProperties(int priority, double ratio, int max) {
            this.AbsorbRatio = ratio;
            this.AbsorbMax = max;
        }

        // each special piece worn (feet to head) takes its share of the hit, at most its maximum, and is
        // damaged by what it took (at least a point); the rest of the damage is left
        public static float applyArmor(EntityLivingBase entity, NonNullList<ItemStack> inventory, DamageSource source, double damage) {
            double left = damage;
            for (int slot = 0; slot < inventory.size(); slot++) {
                ItemStack stack = inventory.get(slot);
                if (stack.func_77973_b() instanceof ISpecialArmor) {
                    ISpecialArmor armor = (ISpecialArmor) stack.func_77973_b();
                    ArmorProperties props = armor.getProperties(entity, stack, source, damage, slot);
                    double absorbed = Math.min(damage * props.AbsorbRatio, props.AbsorbMax);
                    if (absorbed > 0) {
                        armor.damageArmor(entity, stack, source, Math.max(1, (int) absorbed), slot);
                        left -= absorbed;
                    }
                }
            }
            return (float) Math.max(0.0D, left);
        }
    }
}
