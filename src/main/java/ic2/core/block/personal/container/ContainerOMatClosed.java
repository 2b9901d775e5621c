/*
 * Adds the 16 layered slots over one buyer's inventory before the player's inventory, so container
 * slots 0-15 are the trade slots. The trade screen switches the layer on and off and sets or
 * clears the item shown in each slot, and closing empties every trade slot back to the buyer.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.base.TileEntityTradeOMatBase;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.slots.SlotItemLayer;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

// A buyer's view of a trader: the buyer's own 16 slots (0-7 the payment, 8-15 the goods, or the
// items to charge or fill), showing the chosen trade's items as a layer; what is left in them
// goes back to the buyer on closing
public abstract class ContainerOMatClosed<T extends TileEntityTradeOMatBase> extends ContainerTileComponent<T> {

    public int stockCount = 0;
    public int lastStockCount = -1;
    final IPersonalInventory inv;

    public ContainerOMatClosed(InventoryPlayer player, T tile, IPersonalInventory inv) {
        super((IHasGui) tile);
        this.inv = inv;
        for (int i = 0; i < 16; i++) {
            // Two 4 by 2 grids, the second 90 pixels to the right: slot 9 sits at (8 + 18 + 90,
            // 18) = (116, 18).
            this.func_75146_a(new SlotItemLayer(inv, i, 8 + i % 4 * 18 + i / 8 * 90, 18 + i / 4 % 2 * 18));
        }
        this.addPlayerInventory(player);
    }

    public void changeState(boolean show) {
        for (int i = 0; i < 16; i++) {
            ((SlotItemLayer) this.func_75139_a(i)).showItems = show;
        }
    }

    public void setDrawing(boolean draw) {
        for (int i = 0; i < 16; i++) {
            ((SlotItemLayer) this.func_75139_a(i)).setDrawing(draw);
        }
    }

    public void clearDisplay() {
        for (int i = 0; i < 16; i++) {
            ((SlotItemLayer) this.func_75139_a(i)).layerItem = null;
        }
    }

    public void setItemIntoLayer(int slot, ItemStack stack) {
        ((SlotItemLayer) this.func_75139_a(slot)).setLayer(stack);
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        for (int i = 0; i < 16; i++) {
            ItemStack stack = this.inv.getStackInSlot(i);
            // The slot is emptied before the stack is handed back, so the item never ends up both
            // in the trader and with the player; whatever the player's inventory cannot take is
            // dropped at the player.
            this.inv.setStackInSlot(i, ItemStack.field_190927_a);
            if (!stack.func_190926_b() && !player.field_71071_by.func_70441_a(stack)) {
                player.func_71019_a(stack, true);
            }
        }
        super.func_75134_a(player);
    }

    @Override
    public int guiInventorySize() {
        // Matches the 16 trade slots added ahead of the player's inventory.
        return 16;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.tradeOMatClosed;
    }
}
