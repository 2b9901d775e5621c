/*
 * Defines a nano armor piece for any slot, with a 0.9 damage absorption ratio and 800 energy per
 * point of damage. It also counts as metal armor. Three boolean keys in the stack's NBT switch on
 * its roles as crop analyzer, thermometer and EU reader, and the tooltip adds a line under Shift
 * for each of those keys that is present. When the damage source is DamageSource.field_76379_h and
 * field_77881_a is FEET, it builds its own armor properties from the stored charge. Every other
 * case is handed to the base class.
 */
package ic2.core.item.armor.electric;

import ic2.api.classic.item.ICropAnalyzer;
import ic2.api.classic.item.IEUReader;
import ic2.api.classic.item.IThermometer;
import ic2.api.item.ElectricItem;
import ic2.api.item.IMetalArmor;
import ic2.core.IC2;
import ic2.core.item.armor.base.ItemElectricArmorBase;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraftforge.common.ISpecialArmor;

public class ItemArmorNanoSuit extends ItemElectricArmorBase implements IMetalArmor, IEUReader, IThermometer, ICropAnalyzer {

    public ItemArmorNanoSuit(int index, EntityEquipmentSlot equipmentSlotIn) {
        super(index, equipmentSlotIn, 100000, 160, 2);
    }

    @Override
    public boolean isCropAnalyzer(ItemStack stack) {
        // Each role reads its own key in the stack's NBT, and onSortedItemToolTip checks these
        // same three keys.
        return StackUtil.getNbtData(stack).func_74767_n("CropUpgrade");
    }

    @Override
    public boolean isThermometer(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74767_n("ThermometerUpgrade");
    }

    @Override
    public boolean isEUReader(ItemStack stack) {
        return StackUtil.getNbtData(stack).func_74767_n("EUReaderUpgrade");
    }

    @Override
    public double getDamageAbsorptionRatio() {
        return 0.9;
    }

    @Override
    public int getEnergyPerDamage() {
        return 800;
    }

    @Override
    public String getTexture() {
        return "ic2:textures/models/armor/nano";
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        return EnumRarity.UNCOMMON;
    }

    @Override
    public ISpecialArmor.ArmorProperties getProperties(EntityLivingBase player, ItemStack armor, DamageSource source, double damage, int slot) {
        // This special case applies only when both conditions hold. Any other source or slot falls
        // through to super.getProperties.
        if (source == DamageSource.field_76379_h && this.field_77881_a == EntityEquipmentSlot.FEET) {
            int energyPerDamage = this.getEnergyPerDamage();
            // The limit is 25 times the charge that the discharge call reports, divided by
            // energyPerDamage. With 100000 stored and 800 per damage, that is 25 * 100000 / 800 =
            // 3125. The last argument true asks only for a simulation, so no charge is removed
            // here. The energyPerDamage > 0 check avoids dividing by zero.
            int damageLimit = (int) (energyPerDamage > 0 ? 25.0 * ElectricItem.manager.discharge(armor, 2.147483647E09, Integer.MAX_VALUE, true, false, true) / energyPerDamage : 0.0);
            // A hit under 8 damage uses a ratio of 1.0, and 8 or more uses 0.875. The configured
            // scale then multiplies whichever ratio was chosen.
            float absorbtion = (float) (damage < 8.0 ? 1.0F : 0.875F);
            absorbtion *= IC2.config.getFloat("electricSuitAbsorbtionScale");
            // Priority 10 is paired with the scaled ratio and the charge-based limit.
            return new ISpecialArmor.ArmorProperties(10, absorbtion, damageLimit);
        }
        return super.getProperties(player, armor, source, damage, slot);
    }

    @Override
    public void damageAbsorbed(EntityPlayer player, int damage) {
        IC2.achievements.issueStat(player, "nanoArmorDamageTaken", damage);
    }

    @Override
    public boolean isMetalArmor(ItemStack itemstack, EntityPlayer player) {
        return true;
    }

    @Override
    public void onSortedItemToolTip(ItemStack stack, EntityPlayer player, boolean debugTooltip, List<String> tooltip, Map<ToolTipType, List<String>> sortedTooltip) {
        super.onSortedItemToolTip(stack, player, debugTooltip, tooltip, sortedTooltip);

        // The list s is used without a null check, so the map must already hold a Shift list when
        // super returns.
        List<String> s = sortedTooltip.get(ToolTipType.Shift);
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        if (nbt.func_74764_b("EUReaderUpgrade")) {
            s.add(Ic2Lang.upgradeEU.getLocalized());
        }
        if (nbt.func_74764_b("CropUpgrade")) {
            s.add(Ic2Lang.upgradeCrop.getLocalized());
        }
        if (nbt.func_74764_b("ThermometerUpgrade")) {
            s.add(Ic2Lang.upgradeThermo.getLocalized());
        }
    }
}
