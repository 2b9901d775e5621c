/*
 * Builds the electric wood gasser GUI: discharge slot 0, log input slot 1 limited by the logWood
 * ore filter, output slot 2, and slots 3 and 4 beside the tank. The player inventory and charge,
 * progress and tank gauge components read from the tile follow.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityElectricWoodGasser;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.FluidContainerFilter;
import ic2.core.inventory.filters.OreFilter;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.gui.components.base.MachineProgressComp;
import ic2.core.inventory.gui.components.base.PumpChargeComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotExtract;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

public class ContainerElectricWoodGasser extends ContainerTileComponent<TileEntityElectricWoodGasser> {
    public ContainerElectricWoodGasser(InventoryPlayer inventory, TileEntityElectricWoodGasser tile) {
        super(tile);
        func_75146_a(new SlotDischarge(tile, 0, 46, 53));
        func_75146_a(new SlotCustom(tile, 1, 46, 17, new OreFilter("logWood")));
        func_75146_a(new SlotOutput(inventory.field_70458_d, tile, 2, 106, 35));
        // Slot 3 takes a FluidContainerFilter built on the tile's gasTank. Slot 4 just below it,
        // at y 45, is a SlotExtract slot.
        func_75146_a(new SlotCustom(tile, 3, 151, 24, new FluidContainerFilter(tile.gasTank)));
        func_75146_a(new SlotExtract(tile, 4, 151, 45));
        addPlayerInventory(inventory);
        addComponent(new MachineChargeComp(tile, Ic2GuiComp.electricWoodGasserChargeBox, Ic2GuiComp.machineChargePos));
        addComponent(new MachineProgressComp(tile, Ic2GuiComp.electricWoodGasserProgressBox, Ic2GuiComp.machineProgressPos));
        // The tank gauge is drawn from four positions: the box, the fluid area, the bar and the
        // glass overlay.
        addComponent(new PumpChargeComp(tile, Ic2GuiComp.electricWoodGasserTankBox, Ic2GuiComp.electricWoodGasserTankFluidPos, Ic2GuiComp.electricWoodGasserTankBarPos, Ic2GuiComp.electricWoodGasserTankGlassPos));
    }

    /**
     * 5 = the five machine slots; this machine adds no upgrade slots.
     */
    public int guiInventorySize() {
        return 5;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.electricWoodGasser;
    }
}
