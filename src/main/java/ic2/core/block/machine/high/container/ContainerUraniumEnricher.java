/*
 * Lays out the uranium enricher's screen: three machine slots come first, then the player's
 * inventory, and two gauges show the tile's charge and progress. Slot 0 takes only what the
 * uranium filter accepts, slot 1 only what the enricher filter accepts, and slot 2 is an output
 * slot.
 */
package ic2.core.block.machine.high.container;

import ic2.core.block.machine.high.TileEntityUraniumEnricher;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.gui.components.base.MachineProgressComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

public class ContainerUraniumEnricher extends ContainerTileComponent<TileEntityUraniumEnricher> {
    public ContainerUraniumEnricher(InventoryPlayer inventory, TileEntityUraniumEnricher tile) {
        super(tile);
        func_75146_a(new SlotCustom(tile, 0, 40, 27, CommonFilters.uranFilter));
        func_75146_a(new SlotCustom(tile, 1, 114, 15, CommonFilters.uranEnricher));
        func_75146_a(new SlotOutput(inventory.field_70458_d, tile, 2, 66, 53));
        addPlayerInventory(inventory);
        addComponent(new MachineChargeComp(tile, Ic2GuiComp.uranEnricherChargeBox, Ic2GuiComp.machineChargePos));
        addComponent(new MachineProgressComp(tile, Ic2GuiComp.uranEnricherProgressBox, Ic2GuiComp.machineProgressPos));
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.uraniumEnricher;
    }

    public int guiInventorySize() {
        // Counts the three tile slots added before the player's inventory, so container indices
        // 0-2 are the machine's.
        return 3;
    }
}
