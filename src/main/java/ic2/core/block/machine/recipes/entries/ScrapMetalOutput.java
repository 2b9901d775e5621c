/*
 * Scrap outputs that give scrap metal instead of scrap. The plain one rolls a single piece at 1 in
 * 4, and the nested one rolls at 1 in 2 with a random count from min to max. Both reuse
 * ScrapOutput's roll and change only the chance and the item, adding JEI lines.
 */
package ic2.core.block.machine.recipes.entries;

import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Formatters;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.Vec3i;

public class ScrapMetalOutput extends ScrapOutput {
	@Override
	public MachineOutput copy() {
		return new ScrapMetalOutput();
	}
	
	@Override
	public int getBaseChance() {
		return 4;
	}

	@Override
	public ItemStack getItem(Random rand) {
		return Ic2Items.scrapMetal.func_77946_l();
	}

	@Override
	public void onJEIInfo(BiConsumer<String, Vec3i> consumer) {
		super.onJEIInfo(consumer);
		// The shown percentage uses only the base chance, e.g. 100 / 4 = 25%, and ignores any
		// efficiency boost.
		consumer.accept(Ic2InfoLang.scrapboxChance.getLocalizedFormatted(Ic2Formatters.stackFormat.format(100D / getBaseChance()) + "%"), belowOutputLeft);
	}
	
	public static class HighScrapMetalOutput extends ScrapMetalOutput {
		int min;
		int max;
		
		public HighScrapMetalOutput(int min, int max) {
			this.min = min;
			this.max = max;
		}

		@Override
		public MachineOutput copy() {
			return new HighScrapMetalOutput(min, max);
		}
		
		@Override
		public int getBaseChance() {
			return 2;
		}

		@Override
		public ItemStack getItem(Random rand) {
			// rand.nextInt(max + 1) draws 0..max before the call with min and max. A stack failing
			// ScrapOutput's positive-size check yields nothing.
			return StackUtil.copyWithSize(Ic2Items.scrapMetal, MathHelper.func_76125_a(rand.nextInt(max + 1), min, max));
		}
		
		@Override
		public List<ItemStack> getAllOutputs() {
			List<ItemStack> list = new ArrayList<>();
			// Overridden so the JEI listing never reaches getItem with the null Random that
			// ScrapOutput passes.
			list.add(StackUtil.copyWithSize(Ic2Items.scrapMetal, max));
			return list;
		}
		
		@Override
		public void onJEIInfo(BiConsumer<String, Vec3i> consumer) {
			super.onJEIInfo(consumer);
			consumer.accept(Ic2InfoLang.randomAmount.getLocalizedFormatted(min, max), aboveOutputLeft);
		}
	}
}
