/*
 * ContainerAdjustableTransformer is the container behind the adjustable transformer screen. It
 * holds no tile slots: just the player's inventory, shifted up by 22, and an
 * AdjustableTransformerComp for the tile. On the client it sets the GUI height to 144.
 */
package ic2.core.block.wiring.container;

import ic2.core.block.wiring.tile.TileEntityAdjustableTransformer;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.special.AdjustableTransformerComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerAdjustableTransformer extends ContainerTileComponent<TileEntityAdjustableTransformer> {

    public ContainerAdjustableTransformer(TileEntityAdjustableTransformer base, InventoryPlayer player) {
        super(base);
        this.addPlayerInventory(player, 0, -22);
        this.addComponent(new AdjustableTransformerComp(base));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiLoaded(GuiIC2 gui) {
        gui.setMaxGuiY(144);
    }

    @Override
    public int guiInventorySize() {
        // Zero matches the constructor, which adds no slots from the tile.
        return 0;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.adjustableTransformer;
    }

}
