/*
 * The solar turbine uses the shared generator screen as it is, with its slots set by its slot
 * count.
 */
package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntitySolarTurbine;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerSolarTurbine extends ContainerGenerator {

    public ContainerSolarTurbine(InventoryPlayer player, TileEntitySolarTurbine gen) {
        super(player, gen);
    }
}
