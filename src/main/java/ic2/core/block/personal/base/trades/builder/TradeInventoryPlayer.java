/*
 * Trade inventory that still counts and removes from the personal inventory but hands added items
 * to a player's inventory.
 */
package ic2.core.block.personal.base.trades.builder;

import ic2.core.block.personal.base.misc.IPersonalInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;

public class TradeInventoryPlayer extends TradeInventory {

    InventoryPlayer player;

    public TradeInventoryPlayer(IPersonalInventory pers, EntityPlayer player) {
        super(pers);
        this.player = player.field_71071_by;
    }

    @Override
    public void addItem(ItemStack stack) {
        if (!this.player.func_70441_a(stack)) {
            this.player.field_70458_d.func_71019_a(stack, true);
        }
    }
}
