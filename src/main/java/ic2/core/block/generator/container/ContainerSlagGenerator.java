package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntitySlagGenerator;
import ic2.core.inventory.slots.SlotOutput;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerSlagGenerator extends ContainerGenerator {

    public ContainerSlagGenerator(InventoryPlayer player, TileEntitySlagGenerator gen) {
        super(player, gen);
        this.func_75146_a(new SlotOutput(player.field_70458_d, gen, 2, 116, 35));
    }
}
