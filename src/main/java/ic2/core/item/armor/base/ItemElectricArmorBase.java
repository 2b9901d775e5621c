/*
 * Electric armour paying for the damage it blocks in EU. getProperties sets the share of a hit the
 * piece takes and how much damage its charge can cover, damageArmor drains the EU for the damage
 * taken and calls damageAbsorbed, and getArmorDisplay shows points only while one damage point's
 * energy is stored. The item has no durability and no repair item.
 */
package ic2.core.item.armor.base;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.ISpecialArmor;

// electric armour: each piece takes its share of a hit for EU while its charge lasts
public abstract class ItemElectricArmorBase extends ItemIC2AdvArmorBase implements IDamagelessElectricItem {

    // the share of a hit each slot takes, feet to head, as a full set of armour would split it
    static final double[] slotShare = new double[] {0.15D, 0.3D, 0.4D, 0.15D};
    /**
     * Charge capacity, transfer limit and tier as fixed at construction and reported unchanged by
     * the getters below.
     */
    int maxCharge;
    int transferLimit;
    int tier;

    public ItemElectricArmorBase(int index, EntityEquipmentSlot slot, int maxCharge, int transferLimit, int tier) {
        super(index, slot);
        this.maxCharge = maxCharge;
        this.transferLimit = transferLimit;
        this.tier = tier;
        // No durability, so wear shows only as lost charge.
        this.func_77656_e(0);
    }

    // the share of its slot's part of a hit the piece absorbs
    public abstract double getDamageAbsorptionRatio();

    /**
     * EU drained for each point of damage taken; zero or less gives a damage limit of zero.
     */
    public abstract int getEnergyPerDamage();

    // the player was spared the damage
    public void damageAbsorbed(EntityPlayer player, int damage) {
    }

    @Override
    public ItemStack getRepairItem() {
        return ItemStack.field_190927_a;
    }

    @Override
    public ISpecialArmor.ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot) {
        int energyPerDamage = this.getEnergyPerDamage();
        // Forge counts damage in 25ths, so charge 10000 at 100 EU per damage gives 25 * 10000 /
        // 100 = 2500, that is 100 damage points covered.
        int damageLimit = energyPerDamage > 0 ? (int) (25.0D * ElectricItem.manager.getCharge(armor) / energyPerDamage) : 0;
        // The chest share times the piece's ratio times the config scale: 0.4 * 0.9 * 1.0 = 0.36
        // of the hit.
        double ratio = slotShare[this.field_77881_a.func_188454_b()] * this.getDamageAbsorptionRatio() * IC2.config.getFloat("electricSuitAbsorbtionScale");
        return new ISpecialArmor.ArmorProperties(0, ratio, damageLimit);
    }

    @Override
    public int getArmorDisplay(EntityPlayer player, ItemStack armor, int slot) {
        // A chest piece with ratio 1.0 shows round(20 * 0.4 * 1.0) = 8 points, or none once the
        // charge is below one damage point's EU.
        return ElectricItem.manager.getCharge(armor) >= this.getEnergyPerDamage() ? (int) Math.round(20.0D * slotShare[this.field_77881_a.func_188454_b()] * this.getDamageAbsorptionRatio()) : 0;
    }

    @Override
    public void damageArmor(EntityLivingBase entity, ItemStack stack, DamageSource source, int damage, int slot) {
        // 3 damage at 100 EU each drains 300 EU; the max tier and the first true let the drain
        // pass regardless of tier or transfer limit, and the last false makes it real.
        ElectricItem.manager.discharge(stack, damage * this.getEnergyPerDamage(), Integer.MAX_VALUE, true, false, false);
        if (entity instanceof EntityPlayer) {
            this.damageAbsorbed((EntityPlayer) entity, damage);
        }
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        // The stored EU cannot be drawn off to charge other items.
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        return this.maxCharge;
    }

    @Override
    public int getTier(ItemStack stack) {
        return this.tier;
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return this.transferLimit;
    }
}
