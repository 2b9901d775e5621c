/*
 * Lays out the wood gasser's screen: four machine slots, the player inventory, a progress bar and
 * the tank view drawn by PumpChargeComp.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityWoodGasser;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.filters.OreFilter;
import ic2.core.inventory.gui.components.base.MachineProgressComp;
import ic2.core.inventory.gui.components.base.PumpChargeComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// fuel below the logs, charcoal and woodgas cells out of one slot, the empty cells beside the tank
public class ContainerWoodGasser extends ContainerTileComponent<TileEntityWoodGasser> {
    public ContainerWoodGasser(InventoryPlayer inventory, TileEntityWoodGasser tile) {
        super(tile);
        // Slot 0 takes fuel through IronFurnaceFuelWithLava; slot 1 takes only stacks tagged
        // logWood.
        func_75146_a(new SlotCustom(tile, 0, 46, 53, CommonFilters.IronFurnaceFuelWithLava));
        func_75146_a(new SlotCustom(tile, 1, 46, 17, new OreFilter("logWood")));
        func_75146_a(new SlotOutput(inventory.field_70458_d, tile, 2, 106, 35));
        // The filter compares against a copy of the empty cell stack, so the shared Ic2Items stack
        // is not handed to it.
        func_75146_a(new SlotCustom(tile, 3, 131, 35, new BasicItemFilter(Ic2Items.emptyCell.func_77946_l())));
        addPlayerInventory(inventory);
        addComponent(new MachineProgressComp(tile, Ic2GuiComp.electricWoodGasserProgressBox, Ic2GuiComp.machineProgressPos));
        // The tank is drawn from four positions: box, fluid, bar and glass.
        addComponent(new PumpChargeComp(tile, Ic2GuiComp.woodGasserTankBox, Ic2GuiComp.woodGasserTankFluidPos, Ic2GuiComp.woodGasserTankBarPos, Ic2GuiComp.woodGasserTankGlassPos));
    }

    public int guiInventorySize() {
        // Counts slots 0 to 3, which are added before the player inventory.
        return 4;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.woodGasser;
    }
}
