/*
 * A slot that refuses every stack offered through it, so a player can take out of it but never
 * place into it.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class SlotOutput extends SlotBase {

    public SlotOutput(EntityPlayer player, IHasInventory inv, int index, int xPosition, int yPosition) {
        super(inv, index, xPosition, yPosition);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false;
    }
}
