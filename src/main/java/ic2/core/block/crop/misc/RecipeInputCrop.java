/*
 * Matches crop seed item stacks against a reference seed for custom recipes, and builds example
 * stacks that show the accepted range. The reference seed holds a crop, three stats and a stack
 * size. A flag chooses whether a candidate must meet or exceed every value, or stay at or below
 * each one. All constructors lead into the last one, defaulting to size 1 and the at-least
 * direction.
 */
package ic2.core.block.crop.misc;

import ic2.api.classic.crops.ClassicBaseSeed;
import ic2.api.classic.recipe.ICustomRecipeInput;
import ic2.api.crops.BaseSeed;
import ic2.api.crops.CropCard;
import ic2.api.crops.ICropSeed;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;

public class RecipeInputCrop implements ICustomRecipeInput {

	/**
	 * This is the reference crop, stats and amount that matches() compares against and getInputs()
	 * copies.
	 */
	ClassicBaseSeed seed;
	// true: stats and size must be at least the seed's, false: at most
	boolean more;

	public RecipeInputCrop(CropCard crop) {
		this(crop, 1);
	}

	public RecipeInputCrop(CropCard crop, boolean greaterThan) {
		this(crop, 1, greaterThan);
	}

	public RecipeInputCrop(CropCard crop, int size) {
		this(crop, size, true);
	}

	public RecipeInputCrop(CropCard crop, int size, boolean greaterThan) {
		// Only a crop and a size are known here, so the other seed values are passed as 0; in the
		// at-least direction, any stats then pass.
		this(new ClassicBaseSeed(crop, 0, 0, 0, 0, size), greaterThan);
	}

	public RecipeInputCrop(BaseSeed source) {
		this(new ClassicBaseSeed(source));
	}

	public RecipeInputCrop(BaseSeed seed, boolean greaterThan) {
		this(new ClassicBaseSeed(seed), greaterThan);
	}

	public RecipeInputCrop(ClassicBaseSeed source) {
		this(source, true);
	}

	public RecipeInputCrop(ClassicBaseSeed source, boolean greaterThan) {
		this.seed = source;
		this.more = greaterThan;
	}

	@Override
	public boolean matches(ItemStack subject) {
		// A null stack, or an item that does not implement ICropSeed, never matches.
		if (subject == null || !(subject.func_77973_b() instanceof ICropSeed)) {
			return false;
		} else {
			ICropSeed crop = (ICropSeed) subject.func_77973_b();
			int gain = crop.getGainFromStack(subject);
			int growth = crop.getGrowthFromStack(subject);
			int resi = crop.getResistanceFromStack(subject);
			// The crop is compared by reference, so the stack must hold the very CropCard instance
			// stored in the seed.
			if (crop.getCropFromStack(subject) != seed.crop) return false;

			if (this.more) {
				// Every stat and the stack size must be at least the reference value; for example,
				// reference gain 5 and size 1 accept a stack of 3 seeds with gain 7.
				return seed.statGain <= gain && seed.statGrowth <= growth && seed.statResistance <= resi && seed.stackSize <= subject.func_190916_E();
			} else {
				// Every value must be at most the reference, so a stack larger than the reference
				// amount is also rejected.
				return seed.statGain >= gain && seed.statGrowth >= growth && seed.statResistance >= resi && seed.stackSize >= subject.func_190916_E();
			}
		}
	}

	@Override
	public int getAmount() {
		return seed.stackSize;
	}

	@Override
	public List<ItemStack> getInputs() {
		// The first example stack carries the reference stats exactly and has its scanned value
		// set to 4.
		ItemStack crop = StackUtil.copyWithSize(Ic2Items.cropSeed, getAmount());
		ICropSeed item = (ICropSeed) crop.func_77973_b();
		item.setCropFromStack(crop, seed.crop);
		item.setGainFromStack(crop, seed.statGain);
		item.setGrowthFromStack(crop, seed.statGrowth);
		item.setResistanceFromStack(crop, seed.statResistance);
		item.setScannedFromStack(crop, 4);
		List<ItemStack> list = new ArrayList<ItemStack>();
		list.add(crop);
		// The second example shows the other end of the accepted range: stats set to 32 for
		// at-least matching, or to 0 for at-most matching.
		if (this.more) {
			crop = StackUtil.copyWithSize(Ic2Items.cropSeed, getAmount());
			item = (ICropSeed) crop.func_77973_b();
			item.setCropFromStack(crop, seed.crop);
			item.setGainFromStack(crop, 32);
			item.setGrowthFromStack(crop, 32);
			item.setResistanceFromStack(crop, 32);
			item.setScannedFromStack(crop, 4);
			list.add(crop);
		} else {
			crop = StackUtil.copyWithSize(Ic2Items.cropSeed, getAmount());
			item = (ICropSeed) crop.func_77973_b();
			item.setCropFromStack(crop, seed.crop);
			item.setGainFromStack(crop, 0);
			item.setGrowthFromStack(crop, 0);
			item.setResistanceFromStack(crop, 0);
			item.setScannedFromStack(crop, 4);
			list.add(crop);
		}
		return list;
	}

	@Override
	public boolean isSpecial() {
		return true;
	}

	@Override
	public boolean isOreDict() {
		return false;
	}

	@Override
	public String getOreDictEntry() {
		return null;
	}

}
