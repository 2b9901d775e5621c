/*
 * Supplies IC2's item information: the energy an item is worth, the fuel value used by IC2
 * machines, and burn times reported to Forge as an IFuelHandler. Each method checks its cases in a
 * fixed order and returns the first match, falling back to 0 or to the vanilla furnace value.
 */
package ic2.core.util.misc;

import ic2.api.info.IInfoProvider;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.core.IC2;
import ic2.core.item.misc.ItemFuelCan;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityFurnace;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fml.common.IFuelHandler;

public class ItemInfo implements IInfoProvider, IFuelHandler {

    @Override
    public double getEnergyValue(ItemStack stack) {
        Item item = stack.func_77973_b();
        if (item == null) {
            return 0;
        }
        else if (item instanceof IElectricItem) {
            return ElectricItem.manager.getCharge(stack);
        }
        else if (item == Ic2Items.suBattery.func_77973_b()) {
            return 1000;
        }
        else if (item == Items.field_151137_ax) {
            return 500;
        }
        else if (item == Item.func_150898_a(Blocks.field_150451_bX)) {
            return 4500;
        }
        return 0;
    }

    @Override
    public int getFuelValue(ItemStack stack, boolean allowLava) {
        if (stack.func_190926_b()) {
            return 0;
        }
        stack.func_77973_b();
        FluidStack liquid = FluidUtil.getFluidContained(stack);
        if (liquid != null && liquid.getFluid() == FluidRegistry.LAVA) {
            return allowLava ? 2000 : 0;
        }
        else if (StackUtil.isStackEqual(stack, Ic2Items.scrap) && !IC2.config.getFlag("BurningScrap")) {
            return 0;
        }
        return TileEntityFurnace.func_145952_a(stack);
    }

    /**
     * Cases are checked in order and the first match wins: rubber sapling 80, scrap 350, a lava
     * cell as much as the vanilla item it is compared with, two specific vanilla items 50. A fuel
     * can with fuel returns drainFuel with simulate set to false, so the can's contents are not
     * used up by the query, and a charcoal block gives 16000. A fuel can with no fuel falls
     * through to the charcoal block check and then 0.
     */
    public int getBurnTime(ItemStack fuel) {
        if (fuel.func_190926_b()) {
            return 0;
        }
        else if (StackUtil.isStackEqual(fuel, Ic2Items.rubberSapling)) {
            return 80;
        }
        else if (StackUtil.isStackEqual(fuel, Ic2Items.scrap)) {
            return 350;
        }
        else if (StackUtil.isStackEqual(fuel, Ic2Items.lavaCell)) {
            return TileEntityFurnace.func_145952_a(new ItemStack(Items.field_151129_at));
        }
        else {
            Item item = fuel.func_77973_b();
            if (item == Items.field_151120_aE || item == Item.func_150898_a(Blocks.field_150434_aF)) {
                return 50;
            }
            else if (item instanceof ItemFuelCan) {
                ItemFuelCan can = (ItemFuelCan) item;
                if (can.hasFuel(fuel)) return can.drainFuel(fuel, false);
            }
            if (StackUtil.isStackEqual(fuel, Ic2Items.charcoalBlock)) {
                return 16_000;
            }
        }
        return 0;
    }
}
