/*
 * Ghost-slot screen for the stack limiter: twelve display slots set by clicking rather than by
 * moving items, the player inventory below them, and a limiter component fed by the same
 * inventory.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerItemComponent;
import ic2.core.inventory.gui.components.items.StackLimiterComp;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.item.inv.inventories.StackLimiterInv;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

// twelve items, each with its limit below it (two rows of six): a click puts a copy of the held item in
public class ContainerStackLimiter extends ContainerItemComponent<StackLimiterInv> {

    public ContainerStackLimiter(StackLimiterInv inv, int id, InventoryPlayer player) {
        super(inv, id);
        for (int i = 0; i < 12; i++) {
            // Six columns 25 pixels apart and two rows 43 apart: slot 8 lands at x 19+25*2=69, y
            // 20+43*1=63.
            this.func_75146_a(new SlotDisplay(inv, i, 19 + 25 * (i % 6), 20 + 43 * (i / 6)));
        }
        this.addPlayerInventory(player, 0, 26);
        this.addComponent(new StackLimiterComp(inv));
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.stackLimiter;
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player) {
        // A click on one of the limiter's own slots sets that slot to a one-item stack made from
        // the cursor stack, or empties it when the cursor is empty, whatever the button or click
        // type.
        if (slotId >= 0 && slotId < this.guiInventorySize()) {
            ItemStack stack = player.field_71071_by.func_70445_o();
            this.getGuiHolder().setStackInSlot(slotId, stack.func_190926_b() ? ItemStack.field_190927_a : StackUtil.copyWithSize(stack, 1));
            // Returning empty tells the caller no item was taken by this click.
            return ItemStack.field_190927_a;
        }
        // Player-inventory slots and negative ids such as clicks outside the window take the
        // normal container path.
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }
}
