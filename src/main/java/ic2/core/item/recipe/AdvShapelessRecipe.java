/*
 * Shapeless crafting recipe. Each constructor argument is sorted into the output modifier, the
 * hidden flag or an input, and each input is stored both for matching and as a display object with
 * slot -1. Building the crafting result takes one pass over the grid that consumes each input at
 * most once and rejects stray items; the charge of the consumed stacks is added to the output. The
 * remaining-items method repeats that matching to decide what each slot leaves behind: a container
 * item, an empty cell, or the stack reduced by a multi-item amount.
 */
package ic2.core.item.recipe;

import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.api.classic.recipe.crafting.RecipeInputFluid;
import ic2.api.classic.recipe.crafting.RecipeObject;
import ic2.api.classic.recipe.crafting.RecipeOreObject;
import ic2.api.crops.BaseSeed;
import ic2.api.crops.CropCard;
import ic2.api.item.ElectricItem;
import ic2.api.item.IElectricItem;
import ic2.api.recipe.ICraftingRecipeManager;
import ic2.api.recipe.IRecipeInput;
import ic2.core.block.crop.misc.RecipeInputCrop;
import ic2.core.item.recipe.entry.RecipeInputElectricItem;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.recipe.entry.RecipeInputOreDict;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class AdvShapelessRecipe extends AdvRecipeBase {

	private static int recipeCounter = 0;

	/**
	 * Goes through registerRecipe, so the returned recipe stays unregistered if its generated ID
	 * is disabled.
	 */
	public static IAdvRecipe addAndGet(ItemStack out, Object[] in) {
		return registerRecipe(new AdvShapelessRecipe(out, in));
	}

	/**
	 * Uses the caller's ID unchanged, so it can replace an existing ic2 recipe registered under
	 * that name.
	 */
	public static IAdvRecipe overrideAndGet(String recipeID, ItemStack out, Object[] in) {
		return overrideRecipe(new AdvShapelessRecipe(recipeID, out, in));
	}

	private List<IRecipeInput> input = new ArrayList<>();

	/**
	 * The ID is shapeless_ plus the output's display name; a second recipe for the same output
	 * gets a _1 suffix.
	 */
	public AdvShapelessRecipe(ItemStack out, Object[] items) {
		this(getRecipeID("shapeless_" + out.func_82833_r(), 0), out, items);
	}

	private AdvShapelessRecipe(String recipeID, ItemStack out, Object[] items) {
		this.recipeID = recipeID;
		setRegistryNameFixed(new ResourceLocation("ic2", recipeID));
		this.output = out.func_77946_l();
		// Check order matters: the modifier test comes before the input types, so an object that
		// is also an IRecipeInput counts only as the modifier. Nulls and unrecognised types are
		// skipped, and a later Boolean or AttributeContainer overwrites an earlier hidden setting.
		for (int i = 0; i < items.length; i++) {
			Object obj = items[i];
			if (obj != null) {
				if (obj instanceof ICraftingRecipeList.IRecipeModifier) {
					this.modifier = (ICraftingRecipeList.IRecipeModifier) obj;
				} else if (obj instanceof Boolean) {
					this.hidden = (Boolean) obj;
				} else if (obj instanceof ICraftingRecipeManager.AttributeContainer) {
					this.hidden = ((ICraftingRecipeManager.AttributeContainer) obj).hidden;
				} else if (obj instanceof String) { // ore dictionary names
					add(new RecipeInputOreDict((String) obj));
				} else if (obj instanceof Item) {
					// Meta 32767 is the wildcard value, so the item or block matches at any
					// damage.
					add(new ItemStack((Item) obj, 1, 32767));
				} else if (obj instanceof Block) {
					add(new ItemStack((Block) obj, 1, 32767));
				} else if (obj instanceof Fluid) {
					add(new RecipeInputFluid((Fluid) obj));
				} else if (obj instanceof FluidStack) {
					add(new RecipeInputFluid((FluidStack) obj));
				} else if (obj instanceof ItemStack) { // electric items get an electric input
					ItemStack stack = (ItemStack) obj;
					if (stack.func_77973_b() instanceof IElectricItem) {
						add(new RecipeInputElectricItem(stack.func_77946_l()));
					} else {
						add(stack.func_77946_l());
					}
				} else if (obj instanceof CropCard) {
					add(new RecipeInputCrop((CropCard) obj));
				} else if (obj instanceof BaseSeed) {
					add(new RecipeInputCrop((BaseSeed) obj));
				} else if (obj instanceof IRecipeInput) {
					add((IRecipeInput) obj);
				}
			}
		}
	}

	public void add(ItemStack item) {
		add(new RecipeInputItemStack(item));
	}

	/**
	 * Keeps input and objects in step, so index i in both describes the same ingredient; ore
	 * inputs keep their ore name in the display object.
	 */
	public void add(IRecipeInput item) {
		this.input.add(item);
		if (item instanceof RecipeInputOreDict) {
			RecipeInputOreDict ore = (RecipeInputOreDict) item;
			objects.add(new RecipeOreObject(ore.input, -1, ore.getAmount()));
		} else {
			objects.add(new RecipeObject(-1, item.getInputs(), item.getAmount()));
		}
	}

	@Override
	public RecipeType getRecipeType() {
		return RecipeType.Shapeless;
	}

	/**
	 * -1 for both dimensions, since a shapeless recipe has no grid shape.
	 */
	@Override
	public int getRecipeHeight() {
		return -1;
	}

	@Override
	public int getRecipeLength() {
		return -1;
	}

	@Override
	public IRecipeInput getTrueInput(int index) {
		return input.get(index);
	}

	@Override
	public boolean func_77569_a(InventoryCrafting inv, World worldIn) {
		return !func_77572_b(inv).func_190926_b();
	}

	@Override
	@Nullable
	public ItemStack func_77572_b(InventoryCrafting inv) {
		if (modifier != null) {
			// Runs once per evaluation, before any isStackValid or isOutput call on the modifier.
			modifier.clear();
		}
		ItemStack out = this.output.func_77946_l();
		int totalCharge = 0;
		// Working copy: each matched input is removed so it cannot be satisfied twice. Matching is
		// greedy, and a stack takes the first remaining input that accepts it, so slot order and
		// input order decide the pairing when inputs overlap.
		LinkedList<IRecipeInput> list = new LinkedList<>(this.input);
		for (int i = 0; i < inv.func_70302_i_(); i++) { // For each itemstack in inventory
			ItemStack stack = inv.func_70301_a(i);

			if (!stack.func_190926_b()) {
				boolean inRecipe = false;
				// Iterate through the shapeless recipe list and check if that item is in it.
				Iterator<IRecipeInput> iter = list.iterator();
				while (iter.hasNext()) { // For each entry in the shapeless recipe
					IRecipeInput in = iter.next();
					if (in.matches(stack) && in.getAmount() <= stack.func_190916_E()
							&& (modifier == null || modifier.isStackValid(stack))) {
						// The ItemStack in the current slot of the inventory is in the recipe
						iter.remove();
						inRecipe = true;
						break;
					}
				}
				// Any non-empty stack that no remaining input accepts fails the whole recipe. A
				// stack the modifier marks as output becomes the base result; every other matched
				// stack adds its charge.
				if (!inRecipe) {
					return ItemStack.field_190927_a;
				} else if (modifier != null && modifier.isOutput(stack)) {
					out = stack.func_77946_l();
				} else {
					totalCharge += ElectricItem.manager.getCharge(stack);
				}
			}
		}
		// Leftover inputs mean items are missing; e.g. a recipe needing two inputs with only one
		// present keeps one entry here and yields empty.
		if (list.size() > 0) {
			return ItemStack.field_190927_a;
		}
		// The summed charge is put into the result at tier Integer.MAX_VALUE, ignoring the
		// transfer limit, and not simulated; e.g. inputs holding 400 and 600 request 1000 for the
		// output.
		if (totalCharge > 0) {
			ElectricItem.manager.charge(out, totalCharge, Integer.MAX_VALUE, true, false);
		}
		if (modifier != null) {
			out = modifier.getOutput(out, false);
		}
		return out;
	}

	/**
	 * Counts slots only: a 2x2 grid has 4 slots and fits up to four inputs, whatever their
	 * amounts.
	 */
	@Override
	public boolean func_194133_a(int width, int height) {
		return (width * height) >= input.size();
	}

	@Override
	public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) {
		// Repeats the result method's matching, without the modifier check, to mark each slot: the
		// input's amount when above 1, 1 for a water or lava cell taken by an input that accepts
		// several stacks, otherwise 0.
		LinkedList<IRecipeInput> list = new LinkedList<>(this.input);
		int[] slot = new int[inv.func_70302_i_()];
		int maxSlot = 0;
		for (int i = 0; i < inv.func_70302_i_(); i++) { // For each itemstack in inventory
			ItemStack stack = inv.func_70301_a(i);
			if (!stack.func_190926_b()) {
				// Iterate through the shapeless recipe list and check if that item is in it.
				Iterator<IRecipeInput> iter = list.iterator();
				while (iter.hasNext()) { // For each entry in the shapeless recipe
					IRecipeInput in = iter.next();
					if (in.matches(stack) && in.getAmount() <= stack.func_190916_E()) {
						// The ItemStack in the current slot of the inventory is in the recipe
						if (in.getAmount() > 1) {
							slot[i] = in.getAmount();
							maxSlot++;
						} else if (StackUtil.isStackEqual(stack, Ic2Items.waterCell) && in.getInputs().size() > 1
								&& in.matches(Ic2Items.waterCell)) {
							slot[i] = 1;
							maxSlot++;
						} else if (StackUtil.isStackEqual(stack, Ic2Items.lavaCell) && in.getInputs().size() > 1
								&& in.matches(Ic2Items.lavaCell)) {
							slot[i] = 1;
							maxSlot++;
						}
						iter.remove();
						break;
					}
				}
			}
		}
		if (maxSlot < 0) {
			return AdvRecipe.getDefaultItems(inv);
		}
		// Marked 0 gives the slot's container item and 1 a fresh empty cell. Larger marks remove
		// the whole stack from the grid and return it reduced by the amount; e.g. 10 items with
		// amount 4 return 6.
		NonNullList<ItemStack> result = NonNullList.func_191197_a(slot.length, ItemStack.field_190927_a);
		for (int i = 0; i < slot.length; i++) {
			if (slot[i] < 1) {
				result.set(i, AdvRecipe.getContainerItem(inv.func_70301_a(i)));
			} else if (slot[i] == 1) {
				result.set(i, Ic2Items.emptyCell.func_77946_l());
			} else {
				ItemStack stack = inv.func_70301_a(i).func_77946_l();
				inv.func_70299_a(i, ItemStack.field_190927_a);
				result.set(i, stack);
				if (!stack.func_190926_b()) {
					stack.func_190918_g(slot[i]);
				}
			}
		}
		return result;
	}

	@Override
	public NonNullList<Ingredient> buildList() {
		return NonNullList.func_191196_a();
	}
}
