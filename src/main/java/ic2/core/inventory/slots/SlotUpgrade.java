/*
 * A machine upgrade slot that takes only upgrade items of a type the target machine supports, and
 * tells an optional listener when its contents change. The target is the machine given to the
 * constructor, else the inventory when it is a machine.
 */
package ic2.core.inventory.slots;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.base.IInventoryNotify;

import net.minecraft.item.ItemStack;

public class SlotUpgrade extends SlotBase {

    // the machine the upgrades work on, where it is not the inventory itself, and who hears of a change
    IMachine machine;
    IInventoryNotify notify;

    public SlotUpgrade(IHasInventory inv, int index, int xPosition, int yPosition) {
        super(inv, index, xPosition, yPosition);
    }

    public SlotUpgrade(IHasInventory inv, int index, int xPosition, int yPosition, IMachine machine, IInventoryNotify notify) {
        this(inv, index, xPosition, yPosition);
        this.machine = machine;
        this.notify = notify;
    }

    // an upgrade of a kind the machine supports
    @Override
    public boolean func_75214_a(ItemStack stack) {
        if (!(stack.func_77973_b() instanceof IMachineUpgradeItem)) {
            return false;
        }
        // With neither an explicit machine nor a machine inventory, any upgrade item passes.
        IMachine target = this.machine != null ? this.machine : this.field_75224_c instanceof IMachine ? (IMachine) this.field_75224_c : null;
        return target == null || target.getSupportedTypes().contains(((IMachineUpgradeItem) stack.func_77973_b()).getType(stack));
    }

    @Override
    public void func_75218_e() {
        // The base handling runs before the listener hears of the change.
        super.func_75218_e();
        if (this.notify != null) {
            this.notify.onSlotChanged(this.field_75224_c, this.slot);
        }
    }
}
