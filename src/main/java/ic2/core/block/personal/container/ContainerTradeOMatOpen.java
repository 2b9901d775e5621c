/*
 * Owner's editing screen for a trade-o-mat, with 16 ghost slots over tile.display.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.tile.TileEntityTradeOMat;
import ic2.core.inventory.gui.components.personalBlocks.TradeOMatOpenComp;
import ic2.core.inventory.slots.SlotGhoest;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerTradeOMatOpen extends ContainerOMatOpen<TileEntityTradeOMat> {

    public ContainerTradeOMatOpen(InventoryPlayer player, TileEntityTradeOMat tile) {
        super(tile, 16);
        for (int i = 0; i < 16; i++) {
            // Lays the slots out as two 4x2 blocks: column i % 4, row i / 4 % 2, and i / 8 shifts
            // the second block 90 px right. Slot 9 sits at x 116, y 18.
            this.func_75146_a(new SlotGhoest(tile.display, i, 8 + i % 4 * 18 + i / 8 * 90, 18 + i / 4 % 2 * 18));
        }
        this.addPlayerInventory(player);
        this.addComponent(new TradeOMatOpenComp(tile));
        // The slots start locked unless the tile's state is 1.
        this.setLocked(0, 16, tile.state != 1);
    }
}
