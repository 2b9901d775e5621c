package ic2.core.inventory.slots;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.inventory.base.IHasInventory;

import net.minecraft.item.ItemStack;

public class SlotUpgrade extends SlotBase {

    public SlotUpgrade(IHasInventory inv, int index, int xPosition, int yPosition) {
        super(inv, index, xPosition, yPosition);
    }

    // an upgrade of a kind the machine supports
    @Override
    public boolean func_75214_a(ItemStack stack) {
        if (!(stack.func_77973_b() instanceof IMachineUpgradeItem)) {
            return false;
        }
        return !(this.field_75224_c instanceof IMachine) || ((IMachine) this.field_75224_c).getSupportedTypes().contains(((IMachineUpgradeItem) stack.func_77973_b()).getType(stack));
    }
}
