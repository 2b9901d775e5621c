/*
 * Lays out the rare earth extractor's screen: a discharge slot, a filtered input slot and an
 * output slot, then the player inventory, a charge bar and two progress bars. The second bar
 * reuses MachineProgressComp by wrapping the tile's secondary progress in an IProgressMachine
 * adapter.
 */
package ic2.core.block.machine.low.container;

import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.block.machine.low.TileEntityRareEarthExtractor;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.gui.components.base.MachineProgressComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// the machine's layout, with the points gathered towards a dust as a bar along the top
public class ContainerRareEarthExtractor extends ContainerTileComponent<TileEntityRareEarthExtractor> {
    public ContainerRareEarthExtractor(InventoryPlayer inventory, TileEntityRareEarthExtractor tile) {
        super(tile);
        func_75146_a(new SlotDischarge(tile, 0, 56, 53));
        func_75146_a(new SlotCustom(tile, 1, 56, 17, CommonFilters.rareEarth));
        // The output slot is given the player from the inventory, unlike the other two slots.
        func_75146_a(new SlotOutput(inventory.field_70458_d, tile, 2, 116, 35));
        addPlayerInventory(inventory);
        addComponent(new MachineChargeComp(tile, Ic2GuiComp.machineChargeBox, Ic2GuiComp.machineChargePos));
        addComponent(new MachineProgressComp(tile, Ic2GuiComp.machineProgressBox, Ic2GuiComp.machineProgressPos));
        // The anonymous adapter reads the tile on every call instead of keeping a copy, so the bar
        // follows the secondary progress and its maximum as they change.
        addComponent(new MachineProgressComp(new IProgressMachine() {
            @Override
            public float getProgress() {
                return tile.getSecondaryProgress();
            }

            @Override
            public float getMaxProgress() {
                return tile.getMaxSecondaryProgress();
            }
        }, Ic2GuiComp.rareEarthProgressBox, Ic2GuiComp.rareEarthProgressPos));
    }

    public int guiInventorySize() {
        // Discharge, input and output: the three slots added before the player inventory.
        return 3;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.rareEarthExtractor;
    }
}
