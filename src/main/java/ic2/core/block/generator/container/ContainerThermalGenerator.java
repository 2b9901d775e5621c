/*
 * The thermal generator uses the shared generator screen as it is, with its slots set by its slot
 * count.
 */
package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntityThermalGenerator;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerThermalGenerator extends ContainerGenerator {

    public ContainerThermalGenerator(InventoryPlayer player, TileEntityThermalGenerator gen) {
        super(player, gen);
    }
}
