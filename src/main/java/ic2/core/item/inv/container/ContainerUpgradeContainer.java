/*
 * Screen for the upgrade container item: three filtered slots in one row at y 35 and x 62, 80 and
 * 98, with the player inventory at its default place.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerItemComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.item.inv.inventories.InventoryUpgradeContainer;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// three slots for machine upgrades (not another upgrade container)
public class ContainerUpgradeContainer extends ContainerItemComponent<InventoryUpgradeContainer> {

    public ContainerUpgradeContainer(InventoryUpgradeContainer inv, int id, InventoryPlayer player) {
        super(inv, id);
        for (int i = 0; i < 3; i++) {
            // All three slots use the same upgrade-container filter.
            this.func_75146_a(new SlotCustom(inv, i, 62 + i * 18, 35, CommonFilters.upgradeContainerFilter));
        }
        this.addPlayerInventory(player);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.upgradeContainer;
    }
}
