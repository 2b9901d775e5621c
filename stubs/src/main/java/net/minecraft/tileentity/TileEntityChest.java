// Stands in for Minecraft's TileEntityChest: the chest's 27 slots, saved with the world and open to hoppers on every side.
package net.minecraft.tileentity;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

/**
 * Unlike the game's chest, setting a slot neither caps the count at the stack limit nor marks the
 * chest changed. Loading keeps stacks in slots the tag leaves out and throws on a slot past 26. A
 * neighbouring chest is never joined into one item handler.
 */
public class TileEntityChest extends TileEntity implements IInventory {

    private final NonNullList<ItemStack> items = NonNullList.func_191197_a(27, ItemStack.field_190927_a);

    @Override
    public int func_70302_i_() {
        return this.items.size();
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return this.items.get(index);
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = this.items.get(index);
        return stack.func_190926_b() ? ItemStack.field_190927_a : stack.func_77979_a(count);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        this.items.set(index, stack);
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY;
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? (T) new InvWrapper(this) : null;
    }

    @Override
    public void func_145839_a(NBTTagCompound compound) {
        super.func_145839_a(compound);
        NBTTagList list = compound.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound slot = list.func_150305_b(i);
            this.items.set(slot.func_74771_c("Slot") & 255, new ItemStack(slot));
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        super.func_189515_b(compound);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < this.items.size(); i++) {
            if (!this.items.get(i).func_190926_b()) {
                NBTTagCompound slot = this.items.get(i).func_77955_b(new NBTTagCompound());
                slot.func_74774_a("Slot", (byte) i);
                list.func_74742_a(slot);
            }
        }
        compound.func_74782_a("Items", list);
        return compound;
    }
}
