package ic2.core.item.armor.electric;

import ic2.core.item.armor.base.ItemArmorElectricJetpackBase;
import ic2.core.item.armor.base.ItemArmorJetpackBase;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;

public class ItemArmorElectricJetpack extends ItemArmorElectricJetpackBase {

    public ItemArmorElectricJetpack() {
        super(0, EntityEquipmentSlot.CHEST);
    }

    @Override
    public boolean canProvideEnergy(ItemStack itemStack) {
        return false;
    }

    @Override
    public double getMaxCharge(ItemStack itemStack) {
        return 360000.0;
    }

    @Override
    public int getTier(ItemStack itemStack) {
        return 2;
    }

    @Override
    public double getTransferLimit(ItemStack itemStack) {
        return 500.0;
    }

    @Override
    public boolean canDoRocketMode(ItemStack stack) {
        return false;
    }

    @Override
    public boolean canDoAdvHoverMode(ItemStack stack) {
        return false;
    }

    @Override
    public boolean isElectricJetpack(ItemStack stack) {
        return true;
    }

    @Override
    public float getPower(ItemStack stack) {
        return 1.4F;
    }

    @Override
    public float getThruster(ItemStack stack, ItemArmorJetpackBase.HoverMode hoverMode) {
        return hoverMode == ItemArmorJetpackBase.HoverMode.Basic ? 1.2F : 0.6F;
    }

    @Override
    public float getDropPercentage(ItemStack stack) {
        return 0.05F;
    }

    @Override
    public int getMaxHeight(ItemStack stack, int height) {
        return (int) (height / 1.1F);
    }

    @Override
    public int getMaxRocketCharge(ItemStack stack) {
        return 0;
    }

    @Override
    public int getFuelCost(ItemStack stack, ItemArmorJetpackBase.HoverMode mode) {
        return mode == ItemArmorJetpackBase.HoverMode.Basic ? 12 : 15;
    }
}
