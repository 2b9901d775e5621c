/*
 * Colors quantum suit armor in a crafting grid. isStackValid records the first suit stack and the
 * first dye it sees, and rejects any second suit or dye. getOutput then paints the output with
 * that dye's color. The recorded pair is per-craft state, so clear must run before a new grid is
 * checked.
 */
package ic2.core.item.recipe.upgrades;

import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.core.item.armor.electric.ItemArmorQuantumSuit;
import ic2.core.util.misc.StackUtil;

import java.awt.Color;

import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;

public class ArmorColorModifier implements ICraftingRecipeList.IRecipeModifier {

	/**
	 * This stays empty until a suit is accepted, and isOutput compares candidate stacks against
	 * it.
	 */
	ItemStack stack = ItemStack.field_190927_a;
	EnumDyeColor color = null;
	
	@Override
	public void clear() {
		stack = ItemStack.field_190927_a;
		color = null;
	}
	@Override
	public boolean isStackValid(ItemStack provided) {
		if (provided.func_77973_b() instanceof ItemArmorQuantumSuit) {

			if (stack.func_190926_b()) {
				stack = provided;
				return true;
			} else
				return false;
		}
		if (provided.func_77973_b() == Items.field_151100_aR) {
			// A second dye fails the grid, so only one color can ever apply.
			if (color == null) {
				color = EnumDyeColor.func_176766_a(provided.func_77960_j());

				return true;
			} else
				return false;
		}
		return true;
	}

	@Override
	public ItemStack getOutput(ItemStack output, boolean forDisplay) {
		if (forDisplay)
			return output;

		if (stack.func_190926_b() || color == null)
			return ItemStack.field_190927_a;

		ItemArmorQuantumSuit qsuit = (ItemArmorQuantumSuit) output.func_77973_b();

		// The dye's float RGB is packed into one int through java.awt.Color, so 1.0, 0.5, 0.0
		// becomes 0xFFFF8000.
		float[] array = EntitySheep.func_175513_a(color);
		qsuit.func_82813_b(output, new Color(array[0], array[1], array[2]).getRGB());

		return output;
	}

	@Override
	public boolean isOutput(ItemStack possibleOutput) {
		return StackUtil.isStackEqual(stack, possibleOutput);
	}

}
