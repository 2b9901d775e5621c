/*
 * Builds the electrolyzer GUI with two filtered machine slots, the player inventory and a progress
 * bar. No charge bar is added.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityElectrolyzer;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.components.base.MachineProgressComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

public class ContainerElectrolyzer extends ContainerTileComponent<TileEntityElectrolyzer> {
    public ContainerElectrolyzer(InventoryPlayer inventory, TileEntityElectrolyzer tile) {
        super(tile);
        // Slot 0 on the left takes ElectrolyzerInput items and slot 1 on the right takes
        // ElectrolyzerOutput items. Both sit at y 35, 58 pixels apart.
        func_75146_a(new SlotCustom(tile, 0, 54, 35, CommonFilters.ElectrolyzerInput));
        func_75146_a(new SlotCustom(tile, 1, 112, 35, CommonFilters.ElectrolyzerOutput));
        addPlayerInventory(inventory);
        addComponent(new MachineProgressComp(tile, Ic2GuiComp.machineProgressBox, Ic2GuiComp.machineProgressPos));
    }

    /**
     * 2 = the two machine slots.
     */
    public int guiInventorySize() {
        return 2;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.electrolyzer;
    }
}
