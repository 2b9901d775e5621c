/*
 * Builds the personal safe's screen: six rows of nine storage slots, then the player's inventory
 * 56 px lower, plus a PersonalStorageComp for the tile. The caller decides readOnly.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.tile.TileEntityPersonalChest;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.special.PersonalStorageComp;
import ic2.core.inventory.slots.SlotBase;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// the safe's 54 slots; a viewer who may only look gets slots that neither give nor take
public class ContainerPersonalChest extends ContainerTileComponent<TileEntityPersonalChest> {

    public ContainerPersonalChest(InventoryPlayer player, TileEntityPersonalChest tile, boolean readOnly) {
        super(tile);
        for (int i = 0; i < 54; i++) {
            // The column is i % 9 and the row is i / 9, 18 px apart; slot 10 lands at x 26, y 36.
            this.func_75146_a(readOnly ? new SlotDisplay(tile.inv, i, 8 + i % 9 * 18, 18 + i / 9 * 18) : new SlotBase(tile.inv, i, 8 + i % 9 * 18, 18 + i / 9 * 18));
        }
        this.addPlayerInventory(player, 0, 56);
        this.addComponent(new PersonalStorageComp(tile));
    }

    @Override
    public int guiInventorySize() {
        // Must match the 54 slots added in the constructor.
        return 54;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.personalChest;
    }
}
