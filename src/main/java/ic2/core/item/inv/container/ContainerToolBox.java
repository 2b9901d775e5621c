/*
 * Tool box screen sized to the inventory: one filtered slot per box slot in rows of nine, then the
 * player inventory shifted by how many rows the box has beyond three.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerItemComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.item.inv.inventories.ToolBoxInventory;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// the box's slots in rows of nine, taking what a tool box may hold
public class ContainerToolBox extends ContainerItemComponent<ToolBoxInventory> {

    public ContainerToolBox(ToolBoxInventory inv, int id, InventoryPlayer player) {
        super(inv, id);
        int size = inv.getInventorySize();
        for (int i = 0; i < size; i++) {
            this.func_75146_a(new SlotCustom(inv, i, 8 + (i % 9) * 18, 18 + (i / 9) * 18, CommonFilters.toolBoxFilter));
        }
        // Rows are size divided by nine, rounded up, and the shift is 18 pixels per row past
        // three: 27 slots give 0, 36 give 18, and 9 give -36, moving the player inventory up.
        this.addPlayerInventory(player, 0, ((size + 8) / 9 - 3) * 18);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.toolBox;
    }
}
