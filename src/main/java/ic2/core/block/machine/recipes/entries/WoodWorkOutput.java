/*
 * Sawmill output of a fixed item whose amount can be raised once through increaseResuls.
 * defaultItem keeps the starting amount so the raise can be detected.
 */
package ic2.core.block.machine.recipes.entries;

import ic2.api.classic.recipe.machine.ISawmillOutput;
import ic2.api.classic.recipe.machine.MachineExpOutput;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class WoodWorkOutput extends MachineExpOutput implements ISawmillOutput {
	ItemStack defaultItem;
	int stacksize;
	
	public WoodWorkOutput(NBTTagCompound metadata, float experience, ItemStack item) {
		super(metadata, experience, item);
		this.stacksize = item.func_190916_E();
		this.defaultItem = item.func_77946_l();
	}

	@Override
	public boolean increaseResuls(int size) {
		// A mismatch means the raise already happened. E.g. start 2, then increaseResuls(1) gives
		// 3 and true, and a second call gives false. A size of 0 keeps the gate open.
		if (stacksize != defaultItem.func_190916_E()) return false;
		stacksize += size;
		return true;
	}

	@Override
	public List<ItemStack> getRecipeOutput(Random rand) {
		List<ItemStack> list = new ArrayList<>();
		list.add(StackUtil.copyWithSize(defaultItem, stacksize));
		return list;
	}
	
	@Override
	public MachineOutput copy() {
		// Rebuilt from defaultItem, so the copy starts at the original amount without any raise.
		return new WoodWorkOutput(copyNBT(metadata), getExperienceOutput(), defaultItem.func_77946_l());
	}
	
	@Override
	public boolean canOverride() {
		return false;
	}
}
