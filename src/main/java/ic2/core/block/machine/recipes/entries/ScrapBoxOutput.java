/*
 * Machine output of the scrap box item that stores its recipe time in metadata under the key
 * RecipeTime and refuses replacement by overrideOutput.
 */
package ic2.core.block.machine.recipes.entries;

import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.platform.registry.Ic2Items;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class ScrapBoxOutput extends MachineOutput {
	public ScrapBoxOutput(int time) {
		super(getWithDelay(time), Ic2Items.scrapBox);
	}

	private ScrapBoxOutput(NBTTagCompound tag, List<ItemStack> itemList) {
		super(tag, itemList);
	}

	static NBTTagCompound getWithDelay(int time) {
		NBTTagCompound tag = new NBTTagCompound();
		tag.func_74768_a("RecipeTime", time);
		return tag;
	}

	@Override
	public MachineOutput copy() {
		// Uses the private constructor with copyNBT and copyItems results, skipping getWithDelay
		// because the time already sits in metadata.
		return new ScrapBoxOutput(copyNBT(metadata), copyItems(items));
	}
	
	@Override
	public boolean canOverride() {
		return false;
	}
}
