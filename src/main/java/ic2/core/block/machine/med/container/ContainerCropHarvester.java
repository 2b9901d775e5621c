/*
 * Builds the crop harvester's screen from nine output slots, five upgrade slots over the tile's
 * separate upgrade inventory, the player's inventory and a charge display.
 */
package ic2.core.block.machine.med.container;

import ic2.core.block.machine.med.TileEntityCropHarvester;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.slots.SlotInvNotify;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// The crop harvester's nine output slots, then its five upgrade slots (overclockers and field upgrades), which it reads again on each change
public class ContainerCropHarvester extends ContainerTileComponent<TileEntityCropHarvester> {

    public ContainerCropHarvester(InventoryPlayer inventory, TileEntityCropHarvester tile) {
        super(tile);
        for (int i = 0; i < 9; i++) {
            // A row-major 3 x 3 grid: slot 4 sits at column 1, row 1, which puts it at 80, 35.
            func_75146_a(new SlotOutput(inventory.field_70458_d, tile, i, 62 + (i % 3) * 18, 17 + (i / 3) * 18));
        }
        for (int i = 0; i < 5; i++) {
            // Column-major instead: i / 3 picks the column and i % 3 the row, so slots 0 to 2 fill
            // x 134 and slots 3 and 4 sit at x 152; each change to one of them calls
            // setOverclockerUpgrade.
            func_75146_a(new SlotInvNotify(tile.inv, i, 134 + (i / 3) * 18, 17 + (i % 3) * 18, null).registerListener((inv, slot) -> tile.setOverclockerUpgrade()));
        }
        addPlayerInventory(inventory);
        addComponent(new MachineChargeComp(tile, Ic2GuiComp.cropHarvesterChargeBox, Ic2GuiComp.machineChargePos));
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.cropHarvester;
    }

    public int guiInventorySize() {
        // Nine output slots plus five upgrade slots.
        return 14;
    }
}
