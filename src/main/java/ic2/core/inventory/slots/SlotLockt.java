package ic2.core.inventory.slots;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

// a player's slot shown under a tool's screen: nothing is taken out of it or put in
public class SlotLockt extends Slot {

    public SlotLockt(IInventory inv, int index, int x, int y) {
        super(inv, index, x, y);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        // Nothing may be placed into the slot.
        return false;
    }

    @Override
    public boolean func_82869_a(EntityPlayer player) {
        // Refusing the take as well keeps the slot's stack fixed while this screen is open.
        return false;
    }
}
