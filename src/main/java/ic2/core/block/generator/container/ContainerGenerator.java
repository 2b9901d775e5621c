/*
 * A shared generator screen that adds only the slots its tile has. The charge slot at the tile's
 * tier is always added; the input slot with the tile's own filter needs a slot count above one,
 * and the output slot needs a count above two.
 */
package ic2.core.block.generator.container;

import ic2.core.block.base.tile.TileEntityGeneratorBase;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.slots.SlotCharge;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotOutput;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// a generator's screen: the item it charges above, its fuel below
public class ContainerGenerator extends ContainerTileComponent<TileEntityGeneratorBase> {

    public ContainerGenerator(InventoryPlayer player, TileEntityGeneratorBase gen) {
        super(gen);
        this.func_75146_a(new SlotCharge(gen, gen.tier, 0, 65, 17));
        if (gen.getSlotCount() > 1) {
            this.func_75146_a(new SlotCustom(gen, 1, 65, 53, gen.getHandler().getInputFilter(1)));
        }
        // the slag generator's scrap comes out to the right
        if (gen.getSlotCount() > 2) {
            this.func_75146_a(new SlotOutput(player.field_70458_d, gen, 2, 116, 35));
        }
        this.addPlayerInventory(player);
    }

    @Override
    public int guiInventorySize() {
        // This follows the tile's slot count, so for one, two or three slots it counts exactly
        // those added in the constructor.
        return this.getGuiHolder().getSlotCount();
    }

    @Override
    public ResourceLocation getTexture() {
        return this.getGuiHolder().getTexture();
    }
}
