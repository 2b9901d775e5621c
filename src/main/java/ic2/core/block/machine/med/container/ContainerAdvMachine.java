/*
 * Builds the container for an advanced machine by adding every slot the machine hands out, then
 * the player's inventory, then the charge, progress and speed displays. The count in size marks
 * where the machine's slots end and the player's begin, for guiInventorySize. The texture is the
 * one the GUI holder reports.
 */
package ic2.core.block.machine.med.container;

import ic2.core.block.base.tile.TileEntityAdvancedMachine;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.gui.components.base.MachineProgressComp;
import ic2.core.inventory.gui.components.base.MachineSpeedComp;
import ic2.core.platform.registry.Ic2GuiComp;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;

public class ContainerAdvMachine extends ContainerTileComponent<TileEntityAdvancedMachine> {

    int size;

    public ContainerAdvMachine(InventoryPlayer inventory, TileEntityAdvancedMachine machine) {
        super(machine);
        Slot[] slots = machine.getInventorySlots(inventory);
        for (Slot slot : slots) {
            this.func_75146_a(slot);
        }
        // Taken before the player's slots are added, so it counts the machine's slots only.
        this.size = slots.length;
        this.addPlayerInventory(inventory);
        this.addComponent(new MachineChargeComp(machine, Ic2GuiComp.machineChargeBox, Ic2GuiComp.machineChargePos));
        this.addComponent(new MachineProgressComp(machine, Ic2GuiComp.machineProgressBox, Ic2GuiComp.machineProgressPos));
        this.addComponent(new MachineSpeedComp(machine, machine.getSpeedName()));
    }

    @Override
    public int guiInventorySize() {
        return this.size;
    }

    @Override
    public ResourceLocation getTexture() {
        return this.getGuiHolder().getTexture();
    }
}
