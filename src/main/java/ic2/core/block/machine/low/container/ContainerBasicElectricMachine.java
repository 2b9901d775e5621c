/*
 * Lays out the GUI shared by basic electric machines. It adds an input slot checked by the
 * machine's filter, a discharge slot, an output slot and four upgrade slots, then the player
 * inventory, with charge and progress bars. The texture comes from the machine, so one container
 * serves several machine types.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.base.tile.TileEntityBasicElectricMachine;
import ic2.core.block.machine.low.TileEntityRecycler;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.gui.components.base.MachineProgressComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.inventory.slots.SlotUpgrade;
import ic2.core.platform.registry.Ic2GuiComp;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

public class ContainerBasicElectricMachine extends ContainerTileComponent<TileEntityBasicElectricMachine> {
    public ContainerBasicElectricMachine(InventoryPlayer inventory, TileEntityBasicElectricMachine machine) {
        super(machine);
        // Slot indices 0 to 2 here must match the machine's own inventory layout: input,
        // discharge, output.
        func_75146_a(new SlotCustom(machine, 0, 56, 17, machine.filter));
        func_75146_a(new SlotDischarge(machine, Integer.MAX_VALUE, 1, 56, 53));
        func_75146_a(new SlotOutput(inventory.field_70458_d, machine, 2, 116, 35));
        // Upgrade slots 3 to 6 form one column at x 152, 18 pixels apart at y 8, 26, 44 and 62.
        for (int i = 0; i < 4; i++)
            func_75146_a(new SlotUpgrade(machine, 3 + i, 152, 8 + i * 18));
        addPlayerInventory(inventory);
        addComponent(new MachineChargeComp(machine, Ic2GuiComp.machineChargeBox, Ic2GuiComp.machineChargePos));
        addComponent(new MachineProgressComp(machine, Ic2GuiComp.machineProgressBox, Ic2GuiComp.machineProgressPos));
    }

    /**
     * 7 = three working slots + four upgrades, the slots added before the player inventory.
     */
    public int guiInventorySize() {
        return 7;
    }

    public ResourceLocation getTexture() {
        return getGuiHolder().getGuiTexture();
    }

    /**
     * True only when the holder is a TileEntityRecycler.
     */
    protected boolean moveIntoMachineInverted() {
        return getGuiHolder() instanceof TileEntityRecycler;
    }
}
