/*
 * Builds the industrial worktable's screen slots and sends its special clicks to the screen
 * holder. A click on a recipe slot calls onRecipeClick with the slot index and the current
 * isSaving flag, and a click on the result slot calls craft; every other click goes through the
 * normal container handling. isSaving is a one-shot flag that each recipe click clears.
 */
package ic2.core.block.machine.low.container;

import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.special.IndustrialWorktableComp;
import ic2.core.inventory.slots.SlotBase;
import ic2.core.inventory.slots.SlotCraftingRecipe;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

// the storage (0-17), the grid (18-26) with its result (27), then the player's inventory and the recipe slots on the side panel
public class ContainerIndustrialWorktable extends ContainerTileComponent<TileEntityIndustrialWorktable> {

    public boolean isSaving;
    public boolean lastSaving;
    public boolean isCentered;

    public ContainerIndustrialWorktable(InventoryPlayer player, TileEntityIndustrialWorktable tile) {
        super(tile);
        // Copied once from the tile when the container is built; later changes on the tile are not
        // seen here.
        this.isCentered = tile.isCentered;
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 9; j++) {
                this.func_75146_a(new SlotBase(tile, j + i * 9, 8 + j * 18, 94 + i * 18));
            }
        }
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                this.func_75146_a(new SlotBase(tile.craftingInventory, j + i * 3, 30 + j * 18, 17 + i * 18));
            }
        }
        this.func_75146_a(new SlotOutput(player.field_70458_d, tile.craftingInventory, 9, 124, 35));
        this.addPlayerInventory(player, 0, 46);
        // Eighteen recipe slots in two columns: i % 2 picks the column and i / 2 the row, so i = 5
        // lands at x 201, y 66.
        for (int i = 0; i < 18; i++) {
            this.func_75146_a(new SlotCraftingRecipe(tile.recipeInventory, i, 183 + i % 2 * 18, 30 + i / 2 * 18, this));
        }
        this.addComponent(new IndustrialWorktableComp(this));
    }

    @Override
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        if (slotId >= 0) {
            Slot slot = this.func_75139_a(slotId);
            if (slot instanceof SlotCraftingRecipe) {
                this.getGuiHolder().onRecipeClick(slot.getSlotIndex(), this.isSaving);
                this.isSaving = false;
                // Returning an empty stack means no item moves; the recipe slot only acts as a
                // button.
                return ItemStack.field_190927_a;
            }
            if (slot instanceof SlotOutput) {
                // Only a plain pickup or a shift-click crafts, and a shift-click passes true to
                // craft; drags, number-key swaps and other click types on the result slot do
                // nothing.
                return clickType == ClickType.PICKUP || clickType == ClickType.QUICK_MOVE ? this.getGuiHolder().craft(player, clickType == ClickType.QUICK_MOVE) : ItemStack.field_190927_a;
            }
        }
        return super.func_184996_a(slotId, dragType, clickType, player);
    }

    @Override
    public int guiInventorySize() {
        // Counts the 18 storage, 9 grid and 1 result slots added before the player inventory; the
        // recipe slots added after it are not included.
        return 28;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.industrialWorktable;
    }
}
