/*
 * Builds the personal tank's screen from two separate one-slot inventories, input above output,
 * then adds the player's inventory and a PersonalStorageComp.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.tile.TileEntityPersonalTank;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.special.PersonalStorageComp;
import ic2.core.inventory.slots.SlotBase;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// the tank's input (filled containers) and output (emptied ones) slots
public class ContainerPersonalTank extends ContainerTileComponent<TileEntityPersonalTank> {

    public ContainerPersonalTank(InventoryPlayer player, TileEntityPersonalTank tile, boolean readOnly) {
        super(tile);
        this.func_75146_a(readOnly ? new SlotDisplay(tile.input, 0, 44, 17) : new SlotBase(tile.input, 0, 44, 17));
        // SlotOutput gets the viewing player's entity. Both slots use index 0 because each
        // inventory holds one stack.
        this.func_75146_a(readOnly ? new SlotDisplay(tile.output, 0, 44, 53) : new SlotOutput(player.field_70458_d, tile.output, 0, 44, 53));
        this.addPlayerInventory(player);
        this.addComponent(new PersonalStorageComp(tile));
    }

    @Override
    public int guiInventorySize() {
        return 2;
    }

    @Override
    public ResourceLocation getTexture() {
        // Uses the safe's texture.
        return Ic2Resources.personalChest;
    }
}
