/*
 * Hand-held box item with damage subtypes, where getInventory turns the damage value into the size
 * of box it opens.
 */
package ic2.core.item.inv.items;

import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.inventories.ToolBoxInventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

// the tool boxes by damage: 0-1 tool box (8 slots), 2-3 carbon box (15), 4-5 iridium box (45); odd ones hold something
public class ItemToolBox extends ItemHandHeldInventory {

    public ItemToolBox() {
        // Subtypes make each damage value its own item variant.
        this.func_77627_a(true);
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        // Integer division pairs the damage values: 2 and 3 give case 1; 0, 1 and any value above
        // 5 fall to the plain tool box.
        switch (stack.func_77960_j() / 2) {
            case 1:
                return new ToolBoxInventory.CarbonBoxInventory(player, this, stack);
            case 2:
                return new ToolBoxInventory.IridiumBoxInventory(player, this, stack);
            default:
                return new ToolBoxInventory(player, this, stack);
        }
    }
}
