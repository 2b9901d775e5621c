/*
 * Builds the cropmatron GUI from nine filtered machine slots in a 3 by 3 grid, then the player
 * inventory and a charge bar. No progress bar is added.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityCropmatron;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

public class ContainerCropmatron extends ContainerTileComponent<TileEntityCropmatron> {
    public ContainerCropmatron(InventoryPlayer inventory, TileEntityCropmatron machine) {
        super(machine);
        // Columns sit 36 pixels apart at x 62, 98 and 134, and rows 18 pixels apart at y 20, 38
        // and 56. Indices 0 to 2 take Fertilizer, 3 to 5 Hydration and 6 to 8 WeedEx items.
        func_75146_a(new SlotCustom(machine, 0, 62, 20, CommonFilters.Fertilizer));
        func_75146_a(new SlotCustom(machine, 1, 62, 38, CommonFilters.Fertilizer));
        func_75146_a(new SlotCustom(machine, 2, 62, 56, CommonFilters.Fertilizer));
        func_75146_a(new SlotCustom(machine, 3, 98, 20, CommonFilters.Hydration));
        func_75146_a(new SlotCustom(machine, 4, 98, 38, CommonFilters.Hydration));
        func_75146_a(new SlotCustom(machine, 5, 98, 56, CommonFilters.Hydration));
        func_75146_a(new SlotCustom(machine, 6, 134, 20, CommonFilters.WeedEx));
        func_75146_a(new SlotCustom(machine, 7, 134, 38, CommonFilters.WeedEx));
        func_75146_a(new SlotCustom(machine, 8, 134, 56, CommonFilters.WeedEx));
        addPlayerInventory(inventory);
        addComponent(new MachineChargeComp(machine, Ic2GuiComp.cropmatronChargeBox, Ic2GuiComp.machineChargePos));
    }

    /**
     * 9 = the whole grid; there are no discharge or upgrade slots.
     */
    public int guiInventorySize() {
        return 9;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.cropmatron;
    }
}
