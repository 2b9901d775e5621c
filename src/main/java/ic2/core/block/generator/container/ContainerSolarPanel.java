/*
 * A solar panel screen with one charge slot at the panel's tier above the player's inventory,
 * drawn on the texture the panel supplies.
 */
package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntitySolarPanel;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.slots.SlotCharge;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

public class ContainerSolarPanel extends ContainerTileComponent<TileEntitySolarPanel> {

    public ContainerSolarPanel(InventoryPlayer player, TileEntitySolarPanel panel) {
        super(panel);
        this.func_75146_a(new SlotCharge(panel, panel.tier, 0, 80, 26));
        this.addPlayerInventory(player);
    }

    @Override
    public int guiInventorySize() {
        // This counts only the charge slot, which is the sole panel slot added.
        return 1;
    }

    @Override
    public ResourceLocation getTexture() {
        return this.getGuiHolder().getTexture();
    }
}
