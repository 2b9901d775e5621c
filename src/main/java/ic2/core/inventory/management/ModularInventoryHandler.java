/*
 * Exposes one side of the inventory, claimed by a modular slot, as an IItemHandler. The
 * IModularSlot maps handler slot indexes to inventory slots. Each insert or extract is checked
 * against the InventoryHandler's access rule for this side and the slot's input or output filter
 * before it touches the wrapped IHasInventory. The side it receives is already rotated, because
 * InventoryHandler builds these handlers from its own sides.
 */
package ic2.core.inventory.management;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemHandlerHelper;

public class ModularInventoryHandler implements IItemHandler {

    EnumFacing side;
    InventoryHandler handler;
    IModularSlot modular;

    public ModularInventoryHandler(InventoryHandler inv, EnumFacing realSide,IModularSlot slot){
        handler=inv;
        side=realSide;
        modular=slot;
    }
    @Override
    public int getSlots() {
        return modular.getSlotCount();
    }

    @Override
    public ItemStack getStackInSlot(int slot) {
        return handler.getInventory().getStackInSlot(modular.getRealSlot(slot));
    }

    /**
     * Never changes the stack passed in. Returns whatever doesn't fit, or the whole stack when
     * access, the filter or stacking compatibility refuses it.
     */
    @Override
    public ItemStack insertItem(int slot, ItemStack stack, boolean simulate) {
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        int realSlot=modular.getRealSlot(slot);
        if(!handler.getAccess(realSlot,side).canImport()){
            return stack;
        }
        IFilter filter = handler.getInputFilter(realSlot);
        if(filter!=null&&!filter.matches(stack))
            return stack;
        IHasInventory inv=handler.getInventory();
        ItemStack invStack = inv.getStackInSlot(realSlot);
        if (invStack.func_190926_b()) {
            // The cap is the smaller of the item's and the slot's limit. For example, 40 items
            // into an empty slot with limit 32 places 32 and hands back 8.
            int max=Math.min(stack.func_77976_d(),inv.getMaxStackSize(realSlot));
            // Only part of the stack fits, the rest is handed back
            if(stack.func_190916_E()>max){
                ItemStack copy=stack.func_77946_l();
                if (!simulate) {
                    inv.setStackInSlot(realSlot, copy.func_77979_a(max));
                    return copy;
                } else {
                    copy.func_190918_g(max);
                    return copy;
                }
            }
            else{
                if(!simulate){
                    inv.setStackInSlot(realSlot, stack);
                }
                return ItemStack.field_190927_a;
            }
        }
        if (!ItemHandlerHelper.canItemStacksStack(stack, invStack)) {
            return stack;
        }
        // Room left in an occupied slot. For example, 20 held with a cap of 64 gives 44, so
        // inserting 10 fits fully while inserting 50 returns 6.
        int toAdd = Math.min(stack.func_77976_d(),inv.getMaxStackSize(realSlot)) - invStack.func_190916_E();
        if (toAdd <= 0) {
            return stack;
        }
        if (toAdd > stack.func_190916_E()) {
            if (!simulate) {
                ItemStack copy = invStack.func_77946_l();
                copy.func_190917_f(stack.func_190916_E());
                inv.setStackInSlot(realSlot, copy);
            }
            return ItemStack.field_190927_a;
        }
        // Exactly toAdd items or more: fill the slot to the cap and return the rest.
        ItemStack copy=stack.func_77946_l();
        if(simulate){
            copy.func_190918_g(toAdd);
            return copy;
        }
        else{
            copy.func_190918_g(toAdd);
            ItemStack realCopy=invStack.func_77946_l();
            realCopy.func_190917_f(toAdd);
            inv.setStackInSlot(realSlot, realCopy);
            return copy;
        }
    }

    @Override
    public ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0) {
            return ItemStack.field_190927_a;
        }
        int realSlot=modular.getRealSlot(slot);
        if(!handler.getAccess(realSlot,side).canExport()){
            return ItemStack.field_190927_a;
        }
        IHasInventory inv=handler.getInventory();
        ItemStack stack = inv.getStackInSlot(realSlot);
        if (stack.func_190926_b()) {
            return ItemStack.field_190927_a;
        }
        IFilter exportFilter = handler.getOutputFilter(realSlot);
        if (exportFilter != null && !exportFilter.matches(stack)) {
            return ItemStack.field_190927_a;
        }
        ItemStack split;
        if (simulate) {
            split = stack.func_77946_l();
            split.func_190920_e(Math.min(stack.func_190916_E(), amount));
        }
        else{
            split=stack.func_77979_a(amount);
        }
        return split;
    }

    @Override
    public int getSlotLimit(int slot) {
        return handler.getInventory().getMaxStackSize(modular.getRealSlot(slot));
    }
}
