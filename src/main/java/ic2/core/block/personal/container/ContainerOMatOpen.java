/*
 * Backs the owner's editing screen for a trading machine, whose first size slots are ghost slots
 * that record a stack without holding real items. Subclasses add those ghost slots first, at
 * container indices 0 to size-1, so the index ranges used by the lock helpers and by the click
 * override line up with them. The player's own slots follow and get normal click handling.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.base.TileEntityTradeOMatBase;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.slots.SlotGhoest;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

// The owner's view of a trader: ghost slots (0-7 what a buyer pays, 8 on what is sold) that a
// click with the held stack sets; locked unless a trade is being built (state 1)
public abstract class ContainerOMatOpen<T extends TileEntityTradeOMatBase> extends ContainerTileComponent<T> {

    final int size;

    public ContainerOMatOpen(T tile, int size) {
        super((IHasGui) tile);
        this.size = size;
    }

    /**
     * Casts every slot in the half-open range [from, to) to SlotGhoest, so the range may only
     * cover ghost slots.
     */
    void setLocked(int from, int to, boolean lock) {
        for (int i = from; i < to; i++) {
            SlotGhoest slot = (SlotGhoest) this.func_75139_a(i);
            if (lock) {
                slot.lock();
            } else {
                slot.unlock();
            }
        }
    }

    public void lock() {
        this.setLocked(0, this.size, true);
    }

    public void unlock() {
        this.setLocked(0, this.size, false);
    }

    public void unlockAndUpdate() {
        this.unlock();
        // After unlocking, runs the base container's change detection so the viewer gets the
        // current slot state.
        this.func_75142_b();
    }

    public void lockInput() {
        // Locks only the first eight slots, the payment side; the sale side keeps its state.
        this.setLocked(0, 8, true);
    }

    public void unlockInput() {
        this.setLocked(0, 8, false);
    }

    public void clear() {
        for (int i = 0; i < this.size; i++) {
            this.func_75139_a(i).func_75215_d(ItemStack.field_190927_a);
        }
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player) {
        // A click on a ghost slot hands the held stack to the slot and returns empty, so the
        // cursor stack is never picked up or moved; a shift-click is passed on as a flag.
        if (slotId >= 0 && slotId < this.size) {
            ((SlotGhoest) this.func_75139_a(slotId)).onClick(dragType, clickTypeIn == ClickType.QUICK_MOVE, player.field_71071_by.func_70445_o());
            return ItemStack.field_190927_a;
        }
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }

    @Override
    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        // Shift-click transfers are turned off in both directions.
        return ItemStack.field_190927_a;
    }

    @Override
    public int guiInventorySize() {
        return this.size;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.tradeOMatOpen;
    }
}
