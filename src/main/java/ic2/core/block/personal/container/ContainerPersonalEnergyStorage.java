/*
 * Builds the personal energy storage's screen: two slots set to the storage's tier, the player's
 * inventory, and two components for the tile. When the caller passes readOnly, both slots are
 * SlotDisplay.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.special.PersonalEnergyStorageComp;
import ic2.core.inventory.gui.components.special.PersonalStorageComp;
import ic2.core.inventory.slots.SlotCharge;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// the charge (0) and discharge (1) slots; a viewer who may only look can't touch them
public class ContainerPersonalEnergyStorage extends ContainerTileComponent<TileEntityPersonalEnergyStorage> {

    public ContainerPersonalEnergyStorage(InventoryPlayer player, TileEntityPersonalEnergyStorage tile, boolean readOnly) {
        super(tile);
        // The tier is read once here, so the slots keep that value for as long as the container
        // exists.
        int tier = tile.storage.getTier();
        // Slot 0 (charge) and slot 1 (discharge) index tile.inventory; their count must stay in
        // step with guiInventorySize.
        this.func_75146_a(readOnly ? new SlotDisplay(tile.inventory, 0, 56, 17) : new SlotCharge(tile.inventory, tier, 0, 56, 17));
        this.func_75146_a(readOnly ? new SlotDisplay(tile.inventory, 1, 56, 53) : new SlotDischarge(tile.inventory, tier, 1, 56, 53));
        this.addPlayerInventory(player);
        this.addComponent(new PersonalEnergyStorageComp(tile));
        this.addComponent(new PersonalStorageComp(tile));
    }

    @Override
    public int guiInventorySize() {
        // Counts only the tile's two slots, not the player's inventory.
        return 2;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.personalEnergyStorage;
    }
}
