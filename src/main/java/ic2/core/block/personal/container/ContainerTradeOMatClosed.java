/*
 * Buyer's view of a trade-o-mat, built on the per-player inventory the tile hands out, plus the
 * closed-screen component.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.tile.TileEntityTradeOMat;
import ic2.core.inventory.gui.components.personalBlocks.TradeOMatClosedComp;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerTradeOMatClosed extends ContainerOMatClosed<TileEntityTradeOMat> {

    public ContainerTradeOMatClosed(InventoryPlayer player, TileEntityTradeOMat tile) {
        // Each player gets whatever inventory tile.getInvForPlayer returns for their entity.
        super(player, tile, tile.getInvForPlayer(player.field_70458_d));
        this.addComponent(new TradeOMatClosedComp(tile));
    }
}
