/*
 * Adds one enchantment at a fixed level to a crafted item. It blocks inputs that already carry
 * that enchantment at the same or a higher level, and inputs whose existing enchantments conflict
 * with the target. It keeps no per-craft state, so clear does nothing.
 */
package ic2.core.item.recipe.upgrades;

import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.core.util.misc.StackUtil;

import java.util.Map;

import net.minecraft.enchantment.Enchantment;
import net.minecraft.enchantment.EnchantmentData;
import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.item.ItemStack;

public class EnchantmentModifier implements ICraftingRecipeList.IRecipeModifier {

	ItemStack toCompare;
	EnchantmentData toAdd;
	/**
	 * This stays false unless setUsesInput is called, so isOutput answers false by default.
	 */
	boolean usesInput = false;
	
	public EnchantmentModifier(ItemStack stack, Enchantment ench) {
		this(stack, ench, 1);
	}
	
	public EnchantmentModifier(ItemStack stack, Enchantment ench, int level) {
		toCompare = stack;
		toAdd = new EnchantmentData(ench, level);
	}
	
	public ICraftingRecipeList.IRecipeModifier setUsesInput() {
		usesInput = true;
		return this;
	}
	
	@Override
	public void clear() {}

	@Override
	public boolean isStackValid(ItemStack provided) {
		if (StackUtil.isStackEqual(toCompare, provided)) {
			Map<Enchantment, Integer> enchMap = EnchantmentHelper.func_82781_a(provided);
			// A missing enchantment reads as 0. With a level 2 target, an input that holds it at 2
			// fails and one that holds it at 1 passes, while an input without it is checked for
			// conflicts instead.
			int data = enchMap.getOrDefault(toAdd.field_76302_b, 0).intValue();
			
			if (data > 0) {
				if (data >= toAdd.field_76303_c) return false;
			} else {
				for (Enchantment entry : enchMap.keySet()) {
					if (!toAdd.field_76302_b.func_191560_c(entry)) return false;
				}
			}
		} 
		return true;
	}

	@Override
	public ItemStack getOutput(ItemStack output, boolean forDisplay) {
		output.func_77966_a(toAdd.field_76302_b, toAdd.field_76303_c);
		return output;
	}

	@Override
	public boolean isOutput(ItemStack possibleOutput) {
		return usesInput && StackUtil.isStackEqual(toCompare, possibleOutput);
	}

}
