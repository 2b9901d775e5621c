/*
 * Byproduct output giving one scrap item by chance. Efficiency upgrades add to boost, which lowers
 * the odds denominator. Subclasses change the odds and the item through getBaseChance and getItem.
 */
package ic2.core.block.machine.recipes.entries;

import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.platform.registry.Ic2Items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.item.ItemStack;

public class ScrapOutput extends MachineOutput {
	double boost;
	
	public ScrapOutput() {
		super(null, new ArrayList<>());
	}

	@Override
	public List<ItemStack> getRecipeOutput(Random rand) {
		// E.g. base 8 and boost 3 give 1 in 5. A boost of 7 or more floors at 1, so every call
		// yields.
		int chance = Math.max(1, getBaseChance() - (int) boost);
		if (rand.nextInt(chance) == 0) {
			ItemStack stack = getItem(rand);
			if (stack.func_190916_E() > 0) {
				return Arrays.asList(stack);
			}
		}
		return new ArrayList<>();
	}
	
	@Override
	public List<ItemStack> getAllOutputs() {
		// Passes null as the Random, so any getItem override that uses it must override this too.
		return Arrays.asList(getItem(null));
	}
	
	@Override
	public boolean canApplyEfficiency(EfficiencyType type, EfficiencyEffect effect) {
		return effect != EfficiencyEffect.SubProducts;
	}
	
	@Override
	public void applyEfficiency(EfficiencyType type, EfficiencyEffect effect, int level) {
		// level / 2 is integer division, so level 1 adds nothing and level 3 adds 1. Technology
		// adds level * 2 instead.
		if (type != EfficiencyType.Technology)
			boost += level / 2;
		else
			boost += level * 2;
	}

	@Override
	public MachineOutput copy() {
		return new ScrapOutput();
	}

	public int getBaseChance() {
		return 8;
	}
	
	public ItemStack getItem(Random rand) {
		return Ic2Items.scrap.func_77946_l();
	}
	
	@Override
	public boolean canOverride() {
		return false;
	}
}
