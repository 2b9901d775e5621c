/*
 * Filter inventory for a fluid scanner: besides the nine item slots the parent handles, it keeps a
 * parallel array of nine fluids, set one position at a time and saved as a list of fluid compounds
 * under "FluidData". setFluid and writeToNBT rely on readFromNBT having created that array first.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerFluidScanner;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fluids.FluidStack;

// the nine fluids a filtered fluid scanner looks for, kept as its "FluidData"
public class FluidScannerInv extends IC2ItemInventory {

    /**
     * Null until readFromNBT runs; positions 0 to 8 match the filter slots.
     */
    FluidStack[] fluids;

    public FluidScannerInv(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
    }

    @Override
    public int getInventorySize() {
        return 9;
    }

    public void setFluid(int slot, FluidStack fluid) {
        // slot must be 0 to 8; passing null clears that position.
        this.fluids[slot] = fluid;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        // A new array on each read, so positions the saved list does not reach come back null.
        this.fluids = new FluidStack[this.getInventorySize()];
        // Type 10 asks for compound entries; a missing or differently typed list reads as empty.
        NBTTagList list = nbt.func_150295_c("FluidData", 10);
        // Saved entries beyond nine are ignored.
        for (int i = 0; i < list.func_74745_c() && i < this.fluids.length; i++) {
            this.fluids[i] = FluidStack.loadFluidStackFromNBT(list.func_150305_b(i));
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        NBTTagList list = new NBTTagList();
        for (FluidStack fluid : this.fluids) {
            if (fluid != null) {
                list.func_74742_a(fluid.writeToNBT(new NBTTagCompound()));
            }
        }
        // Replaces any earlier "FluidData" list in this compound.
        nbt.func_74782_a("FluidData", list);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerFluidScanner(this, this.getID(), player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
