/*
 * Base container that lays out the standard player inventory and moves stacks on shift click. The
 * subclass's own slots come first and the player's after them. Subclasses give the count of their
 * own slots, and may flip the direction each way fills.
 */
package ic2.core.inventory.container;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public abstract class ContainerIC2 extends Container {

    // The slots of the block or item come first, the player's inventory after them
    public abstract int guiInventorySize();

    public void addPlayerInventory(InventoryPlayer inventory) {
        this.addPlayerInventory(inventory, 0, 0);
    }

    public void addPlayerInventory(InventoryPlayer inventory, int xOffset, int yOffset) {
        // Three rows use player slots 9 to 35, then the hotbar's slots 0 to 8 sit at y 142. Row 1,
        // column 2 is slot 20 at (44, 102) before offsets.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 9; j++) {
                this.func_75146_a(new Slot(inventory, j + i * 9 + 9, 8 + j * 18 + xOffset, 84 + i * 18 + yOffset));
            }
        }
        for (int i = 0; i < 9; i++) {
            this.func_75146_a(new Slot(inventory, i, 8 + i * 18 + xOffset, 142 + yOffset));
        }
    }

    protected boolean moveIntoMachineInverted() {
        return false;
    }

    /**
     * Moving to the player fills from the end of the range by default, so the hotbar, added last,
     * is tried first.
     */
    protected boolean moveIntoInventoryInverted() {
        return true;
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        Slot slot = this.func_75139_a(index);
        if (!slot.func_75216_d()) {
            return ItemStack.field_190927_a;
        }
        ItemStack stack = slot.func_75211_c();
        ItemStack result = stack.func_77946_l();
        int size = this.guiInventorySize();
        // An index below size is one of the subclass's slots, so the stack goes to the player
        // range; a player slot's stack goes to the subclass's slots.
        if (index < size) {
            if (!this.mergeItemStack(stack, size, this.field_75151_b.size(), this.moveIntoInventoryInverted())) {
                return ItemStack.field_190927_a;
            }
        } else if (!this.mergeItemStack(stack, 0, size, this.moveIntoMachineInverted())) {
            return ItemStack.field_190927_a;
        }
        // mergeItemStack shrinks the stack in place. An emptied slot is cleared, and any other is
        // only marked changed.
        if (stack.func_190926_b()) {
            slot.func_75215_d(ItemStack.field_190927_a);
        } else {
            slot.func_75218_e();
        }
        // Nothing moved, so it returns empty, which ends the caller's repeat of the shift click.
        if (stack.func_190916_E() == result.func_190916_E()) {
            return ItemStack.field_190927_a;
        }
        slot.func_190901_a(player, stack);
        return result;
    }
}
