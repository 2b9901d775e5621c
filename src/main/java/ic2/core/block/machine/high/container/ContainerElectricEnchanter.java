/*
 * Lays out the electric enchanter's screen: the seven machine slots in the tile's own index order,
 * then the player inventory, then the charge bar, progress bar and enchanter controls.
 */
package ic2.core.block.machine.high.container;

import ic2.core.block.machine.high.TileEntityElectricEnchanter;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.BasicItemFilter;
import ic2.core.inventory.filters.EnchanterFilter;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.gui.components.base.MachineProgressComp;
import ic2.core.inventory.gui.components.special.ElectricEnchanterComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.util.ResourceLocation;

public class ContainerElectricEnchanter extends ContainerTileComponent<TileEntityElectricEnchanter> {
    public ContainerElectricEnchanter(InventoryPlayer inventory, TileEntityElectricEnchanter tile) {
        super(tile);
        // Slot 0 uses the same EnchanterFilter as the tile's automation, and slot 6 the tile's
        // source filter, so items placed by hand follow the same rules and the current mode.
        func_75146_a(new SlotCustom(tile, 0, 48, 35, new EnchanterFilter(tile)));
        func_75146_a(new SlotDischarge(tile, 1, 8, 48));
        func_75146_a(new SlotOutput(inventory.field_70458_d, tile, 2, 120, 35));
        for (int i = 0; i < 3; i++) {
            // Book slots 3-5 sit in one row, 18 pixels apart.
            func_75146_a(new SlotCustom(tile, 3 + i, 30 + i * 18, 8, new BasicItemFilter(Items.field_151122_aG)));
        }
        func_75146_a(new SlotCustom(tile, 6, 70, 35, tile.getSourceFilter()));
        addPlayerInventory(inventory);
        addComponent(new MachineChargeComp(tile, Ic2GuiComp.electricEnchanterChargeBox, Ic2GuiComp.machineChargePos));
        addComponent(new MachineProgressComp(tile, Ic2GuiComp.electricEnchanterProgressBox, Ic2GuiComp.machineProgressPos));
        addComponent(new ElectricEnchanterComp(tile));
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.electricEnchanter;
    }

    public int guiInventorySize() {
        // Matches the tile's seven slots, which come before the player inventory.
        return 7;
    }
}
