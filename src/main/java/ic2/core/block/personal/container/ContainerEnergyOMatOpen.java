/*
 * The owner's setup screen for an energy trader: eight ghost slots over the tile's display
 * inventory, then the player's inventory and the energy component.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.tile.TileEntityEnergyOMat;
import ic2.core.inventory.gui.components.personalBlocks.EnergyOMatOpenComp;
import ic2.core.inventory.slots.SlotGhoest;

import net.minecraft.entity.player.InventoryPlayer;

// the payment's ghost slots; the EU sold is set by its own event
public class ContainerEnergyOMatOpen extends ContainerOMatOpen<TileEntityEnergyOMat> {

    public ContainerEnergyOMatOpen(InventoryPlayer player, TileEntityEnergyOMat tile) {
        super(tile, 8);
        for (int i = 0; i < 8; i++) {
            // A 4 by 2 grid from (8, 18) in 18 pixel steps, so slot 5 sits at (26, 36).
            this.func_75146_a(new SlotGhoest(tile.display, i, 8 + i % 4 * 18, 18 + i / 4 * 18));
        }
        this.addPlayerInventory(player);
        this.addComponent(new EnergyOMatOpenComp(tile));
        this.setLocked(0, 8, tile.state != 1);
    }
}
