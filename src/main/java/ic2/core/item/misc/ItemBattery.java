package ic2.core.item.misc;

import ic2.api.item.IElectricItem;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

// The rechargeable battery: it holds its charge and gives it back to what draws from it
public class ItemBattery extends Item implements IElectricItem {

    /**
     * Charge is kept on each stack, so one battery stands alone in its slot.
     */
    public ItemBattery() {
        this.func_77625_d(1);
    }

    @Override
    public boolean canProvideEnergy(ItemStack stack) {
        // Machines can draw from it as well as charge it.
        return true;
    }

    @Override
    public double getMaxCharge(ItemStack stack) {
        // With a transfer limit of 100, a full battery takes at least 100 exchanges to empty.
        return 10000;
    }

    @Override
    public int getTier(ItemStack stack) {
        return 1;
    }

    @Override
    public double getTransferLimit(ItemStack stack) {
        return 100;
    }
}
