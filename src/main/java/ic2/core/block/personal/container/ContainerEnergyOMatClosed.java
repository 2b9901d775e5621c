/*
 * A buyer's screen for an energy trader: the shared buyer layout over the inventory the tile keeps
 * for this player, plus a component for the energy side of the trade.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.tile.TileEntityEnergyOMat;
import ic2.core.inventory.gui.components.personalBlocks.EnergyOMatClosedComp;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerEnergyOMatClosed extends ContainerOMatClosed<TileEntityEnergyOMat> {

    public ContainerEnergyOMatClosed(InventoryPlayer player, TileEntityEnergyOMat tile) {
        super(player, tile, tile.getInvForPlayer(player.field_70458_d));
        this.addComponent(new EnergyOMatClosedComp(tile));
    }
}
