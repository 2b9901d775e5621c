/*
 * Builds the canner's GUI from a filtered input slot 0, discharge slot 1, output slot 2 and a
 * second input slot 3 limited to CannerInput. Four upgrade slots and the player inventory follow.
 * Charge and progress bars use canner-specific boxes with the shared machine positions.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityCanner;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.gui.components.base.MachineProgressComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.inventory.slots.SlotUpgrade;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

public class ContainerCanner extends ContainerTileComponent<TileEntityCanner> {
    public ContainerCanner(InventoryPlayer inventory, TileEntityCanner tile) {
        super(tile);
        func_75146_a(new SlotCustom(tile, 0, 69, 17, tile.filter));
        func_75146_a(new SlotDischarge(tile, 1, 30, 45));
        func_75146_a(new SlotOutput(inventory.field_70458_d, tile, 2, 119, 35));
        func_75146_a(new SlotCustom(tile, 3, 69, 53, CommonFilters.CannerInput));
        // Upgrades take indices 4 to 7 because the canner has four working slots. They stack at x
        // 152, y 8, 26, 44 and 62.
        for (int i = 0; i < 4; i++)
            func_75146_a(new SlotUpgrade(tile, 4 + i, 152, 8 + i * 18));
        addPlayerInventory(inventory);
        addComponent(new MachineChargeComp(tile, Ic2GuiComp.cannerChargeBox, Ic2GuiComp.machineChargePos));
        addComponent(new MachineProgressComp(tile, Ic2GuiComp.cannerProgressBox, Ic2GuiComp.machineProgressPos));
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.canner;
    }

    /**
     * 8 = four working slots + four upgrades.
     */
    public int guiInventorySize() {
        return 8;
    }
}
