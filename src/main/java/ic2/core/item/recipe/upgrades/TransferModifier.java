/*
 * Carries upgrade flags from nano helmet inputs to the crafted output. isStackValid collects the
 * name of each flag that is set into list, and getOutput sets those flags to true on the result.
 * It never blocks a recipe, and isOutput is always false.
 */
package ic2.core.item.recipe.upgrades;

import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class TransferModifier implements ICraftingRecipeList.IRecipeModifier {

	String[] array = new String[] { "EUReaderUpgrade", "CropUpgrade", "ThermometerUpgrade" };
	/**
	 * This is per-craft state emptied by clear; without that call, names from earlier grids would
	 * carry over.
	 */
	List<String> list = new ArrayList<String>();

	@Override
	public void clear() {
		list.clear();
	}

	@Override
	public boolean isStackValid(ItemStack provided) {
		if (provided.func_77973_b() == Ic2Items.nanoHelmet.func_77973_b()) {
			NBTTagCompound nbt = StackUtil.getNbtData(provided);
			for (String s: array) {
				if (nbt.func_74767_n(s)) {
					list.add(s);
				}
			}
		}
		return true;
	}

	@Override
	public ItemStack getOutput(ItemStack output, boolean forDisplay) {
		if (forDisplay) {
			// The preview output gets a tooltip and no flags.
			StackUtil.addToolTip(output, "Upgrades get transfered");
		} else {
			NBTTagCompound nbt = StackUtil.getOrCreateNbtData(output);
			for (String s: list) {
				nbt.func_74757_a(s, true);
			}
		}
		return output;
	}

	@Override
	public boolean isOutput(ItemStack possibleOutput) {
		return false;
	}
}
