/*
 * Defines a general wearable battery pack whose texture, capacity, tier and transfer limit come
 * from constructor arguments instead of from subclasses. Its rarity starts as COMMON and can be
 * changed afterwards. The pack can give energy to other items and shows its charge through the
 * durability bar. For a matching creative tab it lists two stacks, one drained and one filled.
 */
package ic2.core.item.armor.electric;

import ic2.api.classic.item.IDamagelessElectricItem;
import ic2.api.item.ElectricItem;
import ic2.core.item.armor.base.ItemIC2AdvArmorBase;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.EnumRarity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class ItemArmorElectricPack extends ItemIC2AdvArmorBase implements IDamagelessElectricItem {

    /**
     * These per-instance values are set once in a constructor, and the matching getters return
     * them unchanged.
     */
    String texture;
    int maxEnergy;
    int tier;
    int transferlimit;
    EnumRarity rare;

    public ItemArmorElectricPack(int index, EntityEquipmentSlot slot, String tex, int max, int lvl, int limit) {
        super(index, slot);
        this.func_77656_e(0);
        this.texture = tex;
        this.maxEnergy = max;
        this.tier = lvl;
        this.transferlimit = limit;
        this.rare = EnumRarity.COMMON;
    }

    /**
     * This shorter constructor fixes the slot to CHEST and otherwise does the same as the one
     * above.
     */
    public ItemArmorElectricPack(int index, String tex, int max, int lvl, int limit) {
        super(index, EntityEquipmentSlot.CHEST);
        this.func_77656_e(0);
        this.texture = tex;
        this.maxEnergy = max;
        this.tier = lvl;
        this.transferlimit = limit;
        this.rare = EnumRarity.COMMON;
    }

    /**
     * It returns this so it can be chained right after construction.
     */
    public ItemArmorElectricPack setRarity(EnumRarity newValue) {
        this.rare = newValue;
        return this;
    }

    @Override
    public String getTexture() {
        return texture;
    }

    @Override
    public ItemStack getRepairItem() {
        return ItemStack.field_190927_a;
    }

    @Override
    public boolean canProvideEnergy(ItemStack itemStack) {
        return true;
    }

    @Override
    public double getMaxCharge(ItemStack itemStack) {
        return maxEnergy;
    }

    @Override
    public int getTier(ItemStack itemStack) {
        return tier;
    }

    @Override
    public double getTransferLimit(ItemStack itemStack) {
        return transferlimit;
    }

    @Override
    public EnumRarity func_77613_e(ItemStack stack) {
        return this.rare;
    }

    @Override
    public void func_150895_a(CreativeTabs tab, NonNullList<ItemStack> subItems) {
        if (!this.func_194125_a(tab)) {
            return;
        }
        ItemStack empty = new ItemStack(this);
        ItemStack full = new ItemStack(this);
        // The amount and tier passed are as large as an int allows, so one stack is emptied and
        // the other filled whatever maxEnergy is.
        ElectricItem.manager.discharge(empty, 2.147483647E09, Integer.MAX_VALUE, true, false, false);
        ElectricItem.manager.charge(full, 2.147483647E09, Integer.MAX_VALUE, true, false);
        subItems.add(empty);
        subItems.add(full);
    }

    @Override
    public boolean showDurabilityBar(ItemStack stack) {
        return true;
    }

    @Override
    public double getDurabilityForDisplay(ItemStack stack) {
        // The bar shows the share of charge that is missing: 0 when full and 1 when empty. For
        // example, 25000 stored out of 100000 shows 0.75.
        return 1.0 - (ElectricItem.manager.getCharge(stack) / this.getMaxCharge(stack));
    }
}
