/*
 * Builds the seed manager's screen from four filtered input slots, a five-by-five grid of display
 * slots backed by the tile's storage display inventory, the player inventory shifted down 48, a
 * charge bar and the seed manager component. The constructor takes the tile first and the player
 * inventory second.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntitySeedManager;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.gui.components.special.SeedManagerComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// The seed manager's four input slots and the 25 bags of the chosen crop it shows (five rows); its pages, sorting and taking out are the screen's buttons
public class ContainerSeedManager extends ContainerTileComponent<TileEntitySeedManager> {

    public ContainerSeedManager(TileEntitySeedManager tile, InventoryPlayer inventory) {
        super(tile);
        for (int i = 0; i < 4; i++) {
            // Only stacks that pass SeedFilterScanned go in; the four slots sit in one row, 18
            // apart.
            func_75146_a(new SlotCustom(tile, i, 8 + i * 18, 8, CommonFilters.SeedFilterScanned));
        }
        for (int i = 0; i < 25; i++) {
            // i % 5 gives the column and i / 5 the row, so i = 12 is drawn at x 98, y 62.
            func_75146_a(new SlotDisplay(tile.storage.display, i, 62 + i % 5 * 18, 26 + i / 5 * 18));
        }
        addPlayerInventory(inventory, 0, 48);
        addComponent(new MachineChargeComp(tile, Ic2GuiComp.machineChargeBox, Ic2GuiComp.machineChargePos));
        addComponent(new SeedManagerComp(tile));
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.seedManager;
    }

    public int guiInventorySize() {
        // The 4 input slots plus the 25 display slots.
        return 29;
    }
}
