// Stands in for Baubles' SlotBauble: one bauble slot of a player, shown in a container.
package baubles.common.container;

import baubles.api.cap.IBaublesItemHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

/**
 * Accepts any stack, unlike Baubles' type-checked slot.
 */
public class SlotBauble extends Slot {

    final IBaublesItemHandler handler;

    public SlotBauble(EntityPlayer player, IBaublesItemHandler handler, int slot, int x, int y) {
        super(null, slot, x, y);
        this.handler = handler;
    }

    @Override
    public ItemStack func_75211_c() {
        return this.handler.getStackInSlot(this.getSlotIndex());
    }

    @Override
    public void func_75215_d(ItemStack stack) {
        this.handler.setStackInSlot(this.getSlotIndex(), stack);
    }
}
