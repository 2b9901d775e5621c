package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.item.ItemStack;

// a slot the player only takes out of
public class SlotExtract extends SlotBase {

    public SlotExtract(IHasInventory inv, int index, int xPosition, int yPosition) {
        super(inv, index, xPosition, yPosition);
    }

    @Override
    public boolean func_75214_a(ItemStack stack) {
        return false;
    }
}
