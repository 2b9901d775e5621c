/*
 * Keeps a GUI inventory whose slots live in a held item's NBT. The constructor tags the item with
 * a random GUI ID and loads the slot list. When the GUI closes, the stack carrying that ID is
 * found in the player inventory, the slots are written back to it, its ID is reset to -1 and
 * onClose runs. isContainer links these steps by comparing a stack's getGuiId with id.
 */
package ic2.core.inventory.base;

import ic2.core.IC2;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.NonNullList;

public abstract class IC2ItemInventory implements IPortableInventory {

    /**
     * Comes from nextInt(Integer.MAX_VALUE), so it is 0 or more and never equals the -1 that
     * onGuiClosed writes on close.
     */
    int id;
    ItemStack stack;
    public NonNullList<ItemStack> inventory;

    public IC2ItemInventory(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        this.stack = item.func_77946_l();
        this.id = player.field_70170_p.field_73012_v.nextInt(Integer.MAX_VALUE);
        inv.setGuiID(item, this.id);
        // readFromNBT calls getInventorySize inside this superclass constructor, so subclasses
        // must return a fixed size without using their own fields.
        this.readFromNBT(StackUtil.getOrCreateNbtData(item));
    }

    public abstract int getInventorySize();

    public int getID() {
        return this.id;
    }

    @Override
    public ItemStack getInventoryStack() {
        return this.stack;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
        if (IC2.platform.isSimulating()) {
            // getInv also puts getInventoryStack, or func_77946_l of it, where the tagged stack
            // was, so the NBT below is written on the stack the player now has.
            ItemStack stack = this.getInv(player);
            if (!stack.func_190926_b()) {
                this.writeToNBT(StackUtil.getOrCreateNbtData(stack));
                ((IHandHeldInventory) stack.func_77973_b()).setGuiID(stack, -1);
                this.onClose(stack);
            } else {
                // The held item was not found in the player inventory: check whether it was put into itself
                ItemStack items = this.getInventoryStack();
                // The first slot holding a stack with this id is emptied, the remaining slots are
                // saved into getInventoryStack's NBT, and that stack is dropped at the player;
                // with no match nothing is saved.
                for (int i = 0; i < this.getInventorySize(); i++) {
                    if (this.isContainer(this.getStackInSlot(i))) {
                        this.setStackInSlot(i, ItemStack.field_190927_a);
                        this.writeToNBT(StackUtil.getOrCreateNbtData(items));
                        ((IHandHeldInventory) items.func_77973_b()).setGuiID(items, -1);
                        this.onClose(items);
                        StackUtil.dropAsEntity(player.func_130014_f_(), player.func_180425_c(), items);
                        return;
                    }
                }
            }
        }
    }

    public void onClose(ItemStack stack) {
        if (stack.func_77942_o() && stack.func_77978_p().func_82582_d()) {
            stack.func_77982_d(null);
        }
    }

    /**
     * Checks func_70445_o first, then slots 0 to func_70302_i_ - 1 in order, and replaces the
     * first match; returns ItemStack.field_190927_a when no stack carries id.
     */
    public ItemStack getInv(EntityPlayer player) {
        InventoryPlayer inv = player.field_71071_by;
        ItemStack stack = inv.func_70445_o();
        if (this.isContainer(stack)) {
            stack = this.getInventoryStack();
            inv.func_70437_b(stack);
            return stack;
        }
        for (int i = 0; i < inv.func_70302_i_(); i++) {
            if (this.isContainer(inv.func_70301_a(i))) {
                ItemStack invSlot = this.getInventoryStack().func_77946_l();
                inv.func_70299_a(i, invSlot);
                return invSlot;
            }
        }
        return ItemStack.field_190927_a;
    }

    private boolean isContainer(ItemStack toCheck) {
        if (!(toCheck.func_77973_b() instanceof IHandHeldInventory)) {
            return false;
        }
        return this.id == ((IHandHeldInventory) toCheck.func_77973_b()).getGuiId(toCheck);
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
        return this.getInventorySize();
    }

    @Override
    public int getMaxStackSize(int slot) {
        return 64;
    }

    @Override
    public boolean canInsert(int slot, ItemStack stack) {
        return true;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        this.inventory = NonNullList.func_191197_a(this.getInventorySize(), ItemStack.field_190927_a);
        NBTTagList list = nbt.func_150295_c(this.getInventoryTag(), 10);
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound data = list.func_150305_b(i);
            int slot = data.func_74762_e("Slot");
            // Out-of-range entries are skipped, e.g. Slot 9 when there are nine slots.
            if (slot >= 0 && slot < this.inventory.size()) {
                this.inventory.set(slot, new ItemStack(data));
            }
        }
    }

    public void writeToNBT(NBTTagCompound nbt) {
        NBTTagList items = new NBTTagList();
        for (int i = 0; i < this.getInventorySize(); i++) {
            NBTTagCompound data = new NBTTagCompound();
            // The byte cast keeps only indices 0 to 127 through a round trip: slot 128 is stored
            // as -128 and readFromNBT skips it.
            data.func_74774_a("Slot", (byte) i);
            this.inventory.get(i).func_77955_b(data);
            items.func_74742_a(data);
        }
        nbt.func_74782_a(this.getInventoryTag(), items);
    }

    protected String getInventoryTag() {
        return "Items";
    }
}
