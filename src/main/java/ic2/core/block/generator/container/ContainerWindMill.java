/*
 * Builds the GUI container for a wind generator. It adds one charge slot at the generator's tier
 * as inventory slot 0, at GUI position 80,26, then the player's inventory, then a wind-mill
 * display component. The texture comes from the GUI holder.
 */
package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntityWindGenerator;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.special.WindMillComp;
import ic2.core.inventory.slots.SlotCharge;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

public class ContainerWindMill extends ContainerTileComponent<TileEntityWindGenerator> {

    public ContainerWindMill(final InventoryPlayer player, final TileEntityWindGenerator gen) {
        super(gen);
        this.func_75146_a(new SlotCharge(gen, gen.tier, 0, 80, 26));
        this.addPlayerInventory(player);
        this.addComponent(new WindMillComp(gen));
    }

    @Override
    public int guiInventorySize() {
        return 1;
    }

    @Override
    public ResourceLocation getTexture() {
        return this.getGuiHolder().getTexture();
    }
}
