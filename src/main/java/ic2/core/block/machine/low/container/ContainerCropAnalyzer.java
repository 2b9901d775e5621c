/*
 * Builds the crop analyzer GUI, with the discharge slot at index 0 and the seed input, limited by
 * SeedFilter, at index 1. Output, four upgrade slots, the player inventory and the charge and
 * progress bars follow.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityCropAnalyzer;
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

public class ContainerCropAnalyzer extends ContainerTileComponent<TileEntityCropAnalyzer> {
    public ContainerCropAnalyzer(InventoryPlayer inventory, TileEntityCropAnalyzer tile) {
        super(tile);
        func_75146_a(new SlotDischarge(tile, Integer.MAX_VALUE, 0, 56, 53));
        func_75146_a(new SlotCustom(tile, 1, 56, 17, CommonFilters.SeedFilter));
        func_75146_a(new SlotOutput(inventory.field_70458_d, tile, 2, 116, 35));
        // Upgrade slots 3 to 6 stack 18 pixels apart at x 152, from y 8 to y 62.
        for (int i = 0; i < 4; i++)
            func_75146_a(new SlotUpgrade(tile, 3 + i, 152, 8 + i * 18));
        addPlayerInventory(inventory);
        addComponent(new MachineChargeComp(tile, Ic2GuiComp.machineChargeBox, Ic2GuiComp.machineChargePos));
        addComponent(new MachineProgressComp(tile, Ic2GuiComp.machineProgressBox, Ic2GuiComp.machineProgressPos));
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.cropAnalyzerBlock;
    }

    /**
     * 7 = discharge, seed input and output + four upgrades.
     */
    public int guiInventorySize() {
        return 7;
    }
}
