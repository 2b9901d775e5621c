/*
 * Lays out the pump's screen: two machine slots, the player inventory and a charge bar drawn with
 * the pump's own charge box.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityPump;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// the container slot above the charge box, the discharge slot below it
public class ContainerPump extends ContainerTileComponent<TileEntityPump> {
    public ContainerPump(InventoryPlayer inventory, TileEntityPump tile) {
        super(tile);
        // Slot 0 accepts only what CommonFilters.FluidFilter allows; slot 1 is the discharge slot.
        func_75146_a(new SlotCustom(tile, 0, 62, 17, CommonFilters.FluidFilter));
        func_75146_a(new SlotDischarge(tile, 1, 62, 53));
        addPlayerInventory(inventory);
        addComponent(new MachineChargeComp(tile, Ic2GuiComp.pumpChargeBox, Ic2GuiComp.machineChargePos));
    }

    public int guiInventorySize() {
        // Matches the two machine slots added before the player inventory.
        return 2;
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.pump;
    }
}
