/*
 * Machine output that yields one item type in a random amount between minValue and maxValue. The
 * parent gets the item at maxValue as its fixed list. The private stack is what copies, overrides,
 * rolls and the JEI listing all build from.
 */
package ic2.core.block.machine.recipes.entries;

import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3i;

public class RecipeOutputRandom extends MachineOutput {
	int minValue;
	int maxValue;
	
	ItemStack stack;
	
	public RecipeOutputRandom(ItemStack stack, int minValue, int maxValue) {
		super(null, StackUtil.copyWithSize(stack, maxValue));
		this.minValue = minValue;
		this.maxValue = maxValue;
		this.stack = stack.func_77946_l();
	}
	
	@Override
	public MachineOutput copy() {
		return new RecipeOutputRandom(stack.func_77946_l(), minValue, maxValue);
	}

	@Override
	public MachineOutput overrideOutput(List<ItemStack> nitems) {
		if (!canOverride())
			return copy();
		// nitems must hold at least one stack. Only the first is used, and the bounds carry over
		// unchanged.
		return new RecipeOutputRandom(nitems.get(0).func_77946_l(), minValue, maxValue);
	}

	@Override
	public List<ItemStack> getRecipeOutput(Random rand) {
		// nextInt(maxValue + 1) draws from 0 to maxValue inclusive, e.g. 0..5 for maxValue 5, so
		// maxValue must be at least 0. The draw then goes through MathHelper.func_76125_a with
		// minValue and maxValue.
		int value = MathHelper.func_76125_a(rand.nextInt(maxValue + 1), minValue, maxValue);
		List<ItemStack> list = new ArrayList<>();
		list.add(StackUtil.copyWithSize(stack, value));
		return list;
	}

	@Override
	public List<ItemStack> getAllOutputs() {
		List<ItemStack> list = new ArrayList<>();
		list.add(StackUtil.copyWithSize(stack, maxValue));
		return list;
	}
	
	@Override
	public void onJEIInfo(BiConsumer<String, Vec3i> consumer) {
		super.onJEIInfo(consumer);
		consumer.accept(Ic2InfoLang.randomAmount.getLocalizedFormatted(minValue, maxValue), belowOutputLeft);
	}
}
