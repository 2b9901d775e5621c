/*
 * A buyer's screen for a fluid trader: the shared buyer layout over the inventory the tile keeps
 * for this player, plus a component for the fluid side of the trade.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.tile.TileEntityFluidOMat;
import ic2.core.inventory.gui.components.personalBlocks.FluidOMatClosedComp;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerFluidOMatClosed extends ContainerOMatClosed<TileEntityFluidOMat> {

    public ContainerFluidOMatClosed(InventoryPlayer player, TileEntityFluidOMat tile) {
        super(player, tile, tile.getInvForPlayer(player.field_70458_d));
        this.addComponent(new FluidOMatClosedComp(tile));
    }
}
