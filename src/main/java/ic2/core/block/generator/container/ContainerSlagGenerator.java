/*
 * The slag generator's screen is the shared generator screen unchanged, and its slot count picks
 * which slots appear.
 */
package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntitySlagGenerator;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerSlagGenerator extends ContainerGenerator {

    public ContainerSlagGenerator(InventoryPlayer player, TileEntitySlagGenerator gen) {
        super(player, gen);
    }
}
