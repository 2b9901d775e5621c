/*
 * Defines a shield that runs on stored energy rather than durability. Blocking needs at least 50
 * units of charge, and each point of shield damage drains 50 units through ElectricItem.manager.
 * It holds up to 100000 units at tier 2, accepts at most 300 per transfer and cannot supply energy
 * to other items. The durability bar shows the spent share of charge, and the creative tab lists
 * an empty copy and a full copy.
 */
package ic2.core.item.armor.electric;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.item.ElectricItem;
import ic2.core.item.armor.base.ItemIC2ShieldBase;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.enchantment.Enchantment;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.init.Enchantments;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;

public class ItemNanoShield extends ItemIC2ShieldBase implements IDamagelessElectricItem {
    public ItemNanoShield() {
        this.func_77656_e(0);
        this.setUnlocalizedName(Ic2ItemLang.nanoShield);
    }

    @Override
    public boolean canBlock(ItemStack item, EntityLivingBase base) {
        // Checks the same 50-unit cost that damageShield takes per point, so a shield holding less
        // than 50 units cannot block.
        return ElectricItem.manager.canUse(item, 50);
    }

    @Override
    public void damageShield(ItemStack stack, int amount, EntityLivingBase base) {
        // For example, a hit of 3 damage drains 3 * 50 = 150 units, passing base to the manager as
        // the user.
        ElectricItem.manager.use(stack, amount * 50, base);
    }

    @Override
    public ResourceLocation getTexture(ItemStack stack) {
        return Ic2Resources.nanoShield;
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        return 100000.0D;
    }

    @Override
    public int getTier(ItemStack stack) {
        return 2;
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return 300.0D;
    }

    public boolean showDurabilityBar(ItemStack stack) {
        return true;
    }

    public double getDurabilityForDisplay(ItemStack stack) {
        // Shows the spent fraction of charge: at 25000 of 100000 units the bar value is 1 - 0.25 =
        // 0.75.
        return 1.0D - ElectricItem.manager.getCharge(stack) / this.getMaxCharge(stack);
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        if (!this.func_194125_a(tab)) return;
        ItemStack empty = new ItemStack(this, 1, 0), full = new ItemStack(this, 1, 0);
        // Passing Integer.MAX_VALUE as both amount and tier lets one call drain the first stack
        // completely and the next fill the second to capacity.
        ElectricItem.manager.discharge(empty, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false, false);
        ElectricItem.manager.charge(full, Integer.MAX_VALUE, Integer.MAX_VALUE, true, false);
        subItems.add(empty);
        subItems.add(full);
    }

    @Override
    public boolean isSpecialSupported(ItemStack item, Enchantment ench) {
        // No enchantment gets special support on this shield.
        return false;
    }

    @Override
    public boolean isExcluded(ItemStack item, Enchantment ench) {
        // Only field_185296_A is excluded; every other enchantment returns false here.
        if (ench == Enchantments.field_185296_A) return true;
        return false;
    }
}
