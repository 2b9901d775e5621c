/*
 * Slot for an industrial worktable's recipe grid that players can neither fill nor take from.
 * Whether it is shown follows the table's recipeSlots flag at its index. On the simulating side, a
 * slot whose flag is off reports a display icon instead of its stored stack.
 */
package ic2.core.inventory.slots;

import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.textures.Ic2Icons;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SlotCraftingRecipe extends SlotBase {

	TileEntityIndustrialWorktable table;
	ContainerIndustrialWorktable container;

	public SlotCraftingRecipe(IHasInventory inv, int index, int xPosition, int yPosition, ContainerIndustrialWorktable tile) {
		super(inv, index, xPosition, yPosition);

		// The table is taken from the container's getGuiHolder, tying this slot to that
		// container's worktable.
		this.table = tile.getGuiHolder();
		this.container = tile;
	}

	@Override
	public boolean func_75214_a(ItemStack stack) {
		return false;
	}

	@Override
	public boolean func_82869_a(EntityPlayer playerIn) {
		return false;
	}

	@SideOnly(Side.CLIENT)
	@Override
	public TextureAtlasSprite getBackgroundSprite() {
		// Client only; texture 62 of the slots set is drawn behind the slot while the container's
		// isSaving is set, and no texture otherwise.
		return container.isSaving ? Ic2Icons.getTextures("slots")[62] : null;
	}

	@Override
	public boolean func_111238_b() {
		// getSlotIndex must lie within recipeSlots, or the array lookup throws.
		return table.recipeSlots[this.getSlotIndex()];
	}

	@Override
	public ItemStack func_75211_c() {
		// Returns a fresh func_77946_l of displayIcons[1] on each call rather than the shared
		// entry. Otherwise it reads the real inventory.
		if (table.isSimulating() && !table.recipeSlots[this.getSlotIndex()]) return Ic2Items.displayIcons[1].func_77946_l();
		return super.func_75211_c();
	}
}
