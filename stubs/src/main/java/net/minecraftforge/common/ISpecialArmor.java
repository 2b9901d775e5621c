// Stands in for Forge's ISpecialArmor: armour that works out its own protection.
package net.minecraftforge.common;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;

public interface ISpecialArmor {

    ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot);

    int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot);

    void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot);

    // how much of a hit the armour takes: its priority, the share it absorbs and the most it absorbs
    // (the stand-in applies no armour, so it keeps none of them)
    class ArmorProperties {

        public ArmorProperties(int priority, double ratio, int max) {
        }
    }
}
