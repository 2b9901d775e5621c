/*
 * Output of unpacking a scrap box. Each run draws one drop from the scrap box drop registry and
 * lets Forge event listeners edit the list before it is returned. For JEI, getAllOutputs lists
 * every registered drop from a static cache that is reshuffled in place.
 */
package ic2.core.block.machine.recipes.entries;

import ic2.api.classic.event.ScrapBoxEvent;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Items;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.function.BiConsumer;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.Vec3i;
import net.minecraftforge.common.MinecraftForge;

public class UnpackageRecipe extends MachineOutput {
	/** Cached list of all possible scrap box drops. */
	static List<ItemStack> possibleList = null;

	public UnpackageRecipe() {
		super(null, new ArrayList<>());
	}

	public List<ItemStack> generateItems() {
		List<ItemStack> items = new ArrayList<>();
		for (IClassicScrapBoxManager.IDrop drop : ClassicRecipes.scrapboxDrops.getEntries()) {
			items.add(drop.getDrop().func_77946_l());
		}
		return items;
	}
	@Override
	public List<ItemStack> getRecipeOutput(Random rand) {
		List<ItemStack> list = new ArrayList<>();
		list.add(ClassicRecipes.scrapboxDrops.getDrop(Ic2Items.scrapBox.func_77946_l(), false));
		// The event receives the very list that is returned, so whatever listeners add or remove
		// ends up in the output.
		MinecraftForge.EVENT_BUS.post(new ScrapBoxEvent(Ic2Items.scrapBox.func_77946_l(), list));
		return list;
	}

	@Override
	public void onJEIInfo(BiConsumer<String, Vec3i> consumer) {
		// Does not call super, so only the random-drop notice is shown.
		consumer.accept(Ic2InfoLang.randomDrop.getLocalized(), belowOutput);
	}

	@Override
	public MachineOutput copy() {
		return new UnpackageRecipe();
	}
	
	@Override
	public boolean canOverride() {
		return false;
	}
	
	@Override
	public List<ItemStack> getAllOutputs() {
		// Built once and never rebuilt, so drops registered after the first call are absent. The
		// shared list itself is returned, so callers see later shuffles.
		if (possibleList == null)
			possibleList = generateItems();
		Collections.shuffle(possibleList);
		return possibleList;
	}
}
