/*
 * Gives machine blocks a fixed-size item inventory, exposed through an InventoryHandler that
 * decides per side which slots can be reached. The constructor builds the slot list, then the
 * handler, lets a subclass register its slots through addSlots, and validates after that. The item
 * handler capability is answered from the handler for the side asked. Drops gather the inventory
 * and the handler's upgrade slots. Saving writes each non-empty slot with its index and then hands
 * the same tag to the handler.
 */
package ic2.core.block.base.tile;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.base.IRotatingInventory;
import ic2.core.inventory.management.IHasHandler;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.util.obj.IItemContainer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;

public abstract class TileEntityMachine extends TileEntityBlock implements IHasInventory, IItemContainer, IHasHandler, IRotatingInventory {

    public NonNullList<ItemStack> inventory;
    InventoryHandler handler;

    public TileEntityMachine(int slots) {
        // Every slot starts empty; the count set here bounds both getSlotCount and the slot check
        // when loading.
        this.inventory = NonNullList.func_191197_a(slots, ItemStack.field_190927_a);
        this.handler = new InventoryHandler(this);
        // addSlots runs inside this constructor, before a subclass's own field initializers, so
        // overrides must not rely on those fields; the handler has to exist first because it is
        // passed in.
        this.addSlots(this.handler);
        // Validation comes only after all registrations made by addSlots.
        this.handler.validateSlots();
    }

    protected void addSlots(InventoryHandler handler) {
    }

    @Override
    public InventoryHandler getHandler() {
        return this.handler;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            // The handler decides per side whether item access exists; getCapability below hands
            // out the handler's inventory for that same side.
            return this.handler.hasInventory(facing);
        }
        return super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            return CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(this.handler.getInventory(facing));
        }
        return super.getCapability(capability, facing);
    }

    @Override
    public boolean supportsRotation() {
        return true;
    }

    @Override
    public void setStackInSlot(int slot, ItemStack stack) {
        this.inventory.set(slot, stack);
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return this.inventory.get(slot);
    }

    @Override
    public int getSlotCount() {
        return this.inventory.size();
    }

    @Override
    public int getMaxStackSize(int slot) {
        return 64;
    }

    @Override
    public boolean canInsert(int slot, ItemStack stack) {
        return true;
    }

    @Override
    public List<ItemStack> getDrops() {
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack stack : this.inventory) {
            if (!stack.func_190926_b()) {
                drops.add(stack);
            }
        }
        // Upgrade slots are held by the handler, not by this inventory, so they are collected
        // separately.
        IHasInventory upgrades = this.handler.getUpgradeSlots();
        for (int i = 0; i < upgrades.getSlotCount(); i++) {
            if (!upgrades.getStackInSlot(i).func_190926_b()) {
                drops.add(upgrades.getStackInSlot(i));
            }
        }
        return drops;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        NBTTagList list = nbt.func_150295_c("Items", 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            // The index is read as a byte, and a slot outside the current inventory is skipped, so
            // a tag from a larger inventory still loads.
            int slot = data.func_74771_c("Slot");
            if (slot >= 0 && slot < this.inventory.size()) {
                this.inventory.set(slot, new ItemStack(data));
            }
        }
        this.handler.readFromNBT(nbt);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        NBTTagList list = new NBTTagList();
        for (int i = 0; i < this.inventory.size(); i++) {
            if (!this.inventory.get(i).func_190926_b()) {
                NBTTagCompound data = new NBTTagCompound();
                // Only non-empty slots are written, each tagged with its index; the byte cast
                // holds indices up to 127.
                data.func_74774_a("Slot", (byte) i);
                this.inventory.get(i).func_77955_b(data);
                list.func_74742_a(data);
            }
        }
        nbt.func_74782_a("Items", list);
        // The handler writes its own data into the same tag after the Items list.
        this.handler.writeToNBT(nbt);
        return nbt;
    }
}
