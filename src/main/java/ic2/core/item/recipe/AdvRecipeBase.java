/*
 * Shared base for the mod's shaped and shapeless crafting recipes. It holds the output, an
 * optional output modifier, the hidden flag and the display input objects, and it registers
 * instances with Forge's recipe registry. Three static members are shared by every recipe:
 * recipeIDs hands out unique IDs, obj records each ID as enabled or disabled, and ignore lets
 * recipes read from JSON skip that record. loadRecipes walks a JSON recipe list and turns each
 * entry into the Object[] form the concrete recipe classes accept. It passes that array to their
 * addAndGet factories, which end in registerRecipe.
 */
package ic2.core.item.recipe;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.api.classic.recipe.crafting.RecipeInputFluid;
import ic2.api.item.IElectricItem;
import ic2.api.recipe.IRecipeInput;
import ic2.core.block.machine.recipes.managers.RecipeManager;
import ic2.core.item.recipe.entry.RecipeInputCombined;
import ic2.core.item.recipe.entry.RecipeInputElectricItem;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.recipe.entry.RecipeInputOreDict;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistryEntry;

public abstract class AdvRecipeBase extends IForgeRegistryEntry.Impl<IRecipe>
		implements IAdvRecipe, IRecipe {

	/**
	 * Only true while loadRecipes runs; in that time registerRecipe neither reads nor writes obj.
	 */
	private static boolean ignore = false;
	/**
	 * Maps recipe ID to a boolean. registerRecipe writes true for each ID it registers, and an
	 * entry that already holds false makes it return without registering.
	 */
	public static JsonObject obj = new JsonObject();
	static Set<String> recipeIDs = new LinkedHashSet<>();

	public AdvRecipeBase() {
	}
	
	/**
	 * Returns base when it is unused, otherwise recurses through base_1, base_2 and so on until a
	 * free name is found, then reserves it. E.g. with "shapeless_Torch" and "shapeless_Torch_1"
	 * taken, index 0 yields "shapeless_Torch_2".
	 */
	public static String getRecipeID(String base, int index) {
		String newString = base;
		if (index > 0) {
			newString += "_" + index;
		}
		if (recipeIDs.contains(newString)) {
			return getRecipeID(base, index + 1);
		} else {
			recipeIDs.add(newString);
			return newString;
		}
	}

	protected boolean hidden;
	protected ItemStack output;
	protected ICraftingRecipeList.IRecipeModifier modifier;
	/**
	 * Shapeless subclasses add these with slot -1, while shaped recipes use each slot as an index
	 * into the ingredient list.
	 */
	protected List<IRecipeObject> objects = new ArrayList<>();
	/**
	 * Built on the first call to the ingredient getter and then cached, so objects added
	 * afterwards are not reflected.
	 */
	protected NonNullList<Ingredient> ingredients = null;
	protected String recipeID;
	
	public String getRecipeID() {
		return recipeID;
	}

	@Override
	public NonNullList<Ingredient> func_192400_c() {
		if (ingredients == null) {
			ingredients = buildList();
			// Shaped recipes overwrite entries by slot index, so buildList must return a list
			// already sized for every slot; other recipes append one ingredient per object, in
			// order, to what buildList returns.
			if (getRecipeType() == RecipeType.Shaped) {
				for (IRecipeObject rec : objects) {
					ingredients.set(rec.getSlot(),
							Ingredient.func_193369_a(rec.getItems().toArray(new ItemStack[0])));
				}
			} else {
				for (IRecipeObject rec : objects) {
					ingredients.add(Ingredient.func_193369_a(rec.getItems().toArray(new ItemStack[0])));
				}
			}
		}
		return ingredients;
	}

	public abstract NonNullList<Ingredient> buildList();

	/**
	 * The recipe is returned whether or not it was registered, so a caller cannot tell from the
	 * result that a disabled ID was skipped.
	 */
	public static <T extends AdvRecipeBase> T registerRecipe(T recipe) {
		if (ignore) {
			ForgeRegistries.RECIPES.register(recipe);
			return recipe;
		}
		if (obj.has(recipe.recipeID)) {
			if (!obj.get(recipe.recipeID).getAsBoolean()) {
				return recipe;
			}
		}
		obj.addProperty(recipe.recipeID, true);
		ForgeRegistries.RECIPES.register(recipe);
		return recipe;
	}
	
	/**
	 * Removing ic2:<id> first lets the new recipe take that name instead of colliding with it; the
	 * obj check in registerRecipe still applies.
	 */
	public static <T extends AdvRecipeBase> T overrideRecipe(T recipe) {
		((ForgeRegistry) ForgeRegistries.RECIPES).remove(new ResourceLocation("ic2", recipe.getRecipeID()));
		return registerRecipe(recipe);
	}

	/**
	 * Assigns the name while ic2 is the active mod container, even when another mod is loading,
	 * and puts the caller's container back afterwards.
	 */
	protected IRecipe setRegistryNameFixed(ResourceLocation name) {
		ModContainer container = Loader.instance().activeModContainer();
		if (!container.getModId().equals("ic2")) {
			Loader.instance().setActiveModContainer(
					FMLCommonHandler.instance().findContainerFor("ic2"));
			super.setRegistryName(name);
			Loader.instance().setActiveModContainer(container);
		} else {
			super.setRegistryName(name);
		}
		return this;
	}
	
	/**
	 * Hands out a copy so callers cannot alter the stored output; the modifier receives true here,
	 * whereas the shapeless crafting result passes false.
	 */
	@Override
	public ItemStack func_77571_b() {
		if (modifier != null) {
			return modifier.getOutput(output.func_77946_l(), true);
		}
		return output.func_77946_l();
	}

	@Override
	public boolean isInvisible() {
		return hidden;
	}

	@Override
	public boolean func_192399_d() {
		return hidden;
	}

	/**
	 * Yields ic2:<output display name>, so recipes whose outputs share a display name return the
	 * same string.
	 */
	@Override
	public String func_193358_e() {
		return new ResourceLocation("ic2", func_77571_b().func_82833_r()).toString();
	}

	@Override
	public List<IRecipeObject> getRecipeInput() {
		return new ArrayList<>(objects);
	}

	/**
	 * An empty object does nothing. Each entry under "recipes" is loaded on its own and its
	 * exceptions are only printed, so one malformed entry does not stop the rest.
	 */
	public static void loadRecipes(JsonObject obj) {
		if (obj.size() == 0) {
			return;
		}
		ignore = true;
		RecipeManager.convert(obj.get("recipes"), new Consumer<JsonObject>() {
			@Override
			public void accept(JsonObject t) {
				try {
					loadRecipe(t);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		ignore = false;
	}

	/**
	 * Only the "shaped" and "shapeless" types (in any case) are handled, and other types are
	 * ignored. An empty output drops the whole entry. Both branches put the hidden flag first,
	 * defaulting to false, because the recipe constructors read a Boolean argument as the hidden
	 * setting.
	 */
	static void loadRecipe(JsonObject value) {
		String type = value.get("recipeType").getAsString();
		if (type.equalsIgnoreCase("shaped")) {
			ItemStack output = RecipeManager.createStack(value.getAsJsonObject("output"));
			if (output.func_190926_b()) {
				FMLLog.log.info("Recipe output is invalid: " + value.get("output"));
				return;
			}
			// Argument order for the shaped factory: the hidden flag, then the pattern rows, then
			// pairs of pattern character and input.
			List<Object> allStuff = new ArrayList<>();
			allStuff.add(value.has("hidden") ? value.get("hidden").getAsBoolean() : false);
			convert(value.get("pattern"), new Consumer<JsonPrimitive>() {
				@Override
				public void accept(JsonPrimitive t) {
					if (t.isString()) {
						allStuff.add(t.getAsString());
					}
				}
			});
			// Keyed by pattern character in first-seen order; a later input with the same
			// character replaces the earlier one.
			Map<Character, IRecipeInput> inputs = new LinkedHashMap<>();
			RecipeManager.convert(value.get("inputs"), new Consumer<JsonObject>() {
				@Override
				public void accept(JsonObject t) {
					// The kinds are ore (amount defaults to 1), fluid (amount defaults to 1000), a
					// single item, or itemList, which merges several items into one input. An
					// unknown inputType, an unknown fluid or an empty item adds nothing for that
					// character.
					String id = t.get("inputType").getAsString();
					Character type = t.get("patternID").getAsCharacter();
					if (id.equalsIgnoreCase("ore")) {
						int amount = t.has("amount") ? t.get("amount").getAsInt() : 1;
						inputs.put(type,
								new RecipeInputOreDict(t.get("oreID").getAsString(), amount));
					} else if (id.equalsIgnoreCase("fluid")) {
						Fluid fluid = FluidRegistry.getFluid(t.get("fluidID").getAsString());
						if (fluid == null) {
							FMLLog.log.info("FluidID is Invalid: " + t.get("fluidID"));
							return;
						}
						int amount = t.has("fluidAmount") ? t.get("fluidAmount").getAsInt() : 1000;
						inputs.put(type,
								new RecipeInputFluid(new FluidStack(fluid, amount)));
					} else if (id.equalsIgnoreCase("item")) {
						ItemStack stack = RecipeManager.createStack(t);
						if (stack.func_190926_b()) {
							FMLLog.log.info("Input is Invalid: " + t);
							return;
						}
						if (stack.func_77973_b() instanceof IElectricItem) {
							inputs.put(type,
									new RecipeInputElectricItem(stack.func_77946_l()));
						} else {
							inputs.put(type, new RecipeInputItemStack(stack.func_77946_l()));
						}
					} else if (id.equalsIgnoreCase("itemList")) {
						// Empty stacks in the list are logged and left out, so the combined input
						// can have fewer alternatives than listed, or none.
						List<IRecipeInput> subInputs = new ArrayList<>();
						RecipeManager.convert(t.get("items"), new Consumer<JsonObject>() {
							@Override
							public void accept(JsonObject t) {
								ItemStack stack = RecipeManager.createStack(t);
								if (stack.func_190926_b()) {
									FMLLog.log.info("Input is Invalid: " + t);
									return;
								}
								if (stack.func_77973_b() instanceof IElectricItem) {
									subInputs.add(new RecipeInputElectricItem(stack.func_77946_l()));
								} else {
									subInputs.add(new RecipeInputItemStack(stack.func_77946_l()));
								}
							}
						});
						inputs.put(type, new RecipeInputCombined(subInputs));
					}
				}
			});
			for (Map.Entry<Character, IRecipeInput> entry : inputs.entrySet()) {
				allStuff.add(entry.getKey());
				allStuff.add(entry.getValue());
			}
			AdvRecipe.addAndGet(output, allStuff.toArray());
		} else if (type.equalsIgnoreCase("shapeless")) {
			ItemStack output = RecipeManager.createStack(value.getAsJsonObject("output"));
			if (output.func_190926_b()) {
				FMLLog.log.info("Recipe output is invalid: " + value.get("output"));
				return;
			}
			// Same input kinds as the shaped branch, but each is appended in order with no pattern
			// character.
			List<Object> inputs = new ArrayList<>();
			inputs.add(value.has("hidden") ? value.get("hidden").getAsBoolean() : false);
			RecipeManager.convert(value.get("inputs"), new Consumer<JsonObject>() {
				@Override
				public void accept(JsonObject t) {
					String id = t.get("inputType").getAsString();
					if (id.equalsIgnoreCase("ore")) {
						int amount = t.has("amount") ? t.get("amount").getAsInt() : 1;
						inputs.add(
								new RecipeInputOreDict(t.get("oreID").getAsString(), amount));
					} else if (id.equalsIgnoreCase("fluid")) {
						Fluid fluid = FluidRegistry.getFluid(t.get("fluidID").getAsString());
						if (fluid == null) {
							FMLLog.log.info("FluidID is Invalid: " + t.get("fluidID"));
							return;
						}
						int amount = t.has("fluidAmount") ? t.get("fluidAmount").getAsInt() : 1000;
						inputs.add(
								new RecipeInputFluid(new FluidStack(fluid, amount)));
					} else if (id.equalsIgnoreCase("item")) {
						ItemStack stack = RecipeManager.createStack(t);
						if (stack.func_190926_b()) {
							FMLLog.log.info("Input is Invalid: " + t);
							return;
						}
						if (stack.func_77973_b() instanceof IElectricItem) {
							inputs.add(new RecipeInputElectricItem(stack.func_77946_l()));
						} else {
							inputs.add(new RecipeInputItemStack(stack.func_77946_l()));
						}
					} else if (id.equalsIgnoreCase("itemList")) {
						List<IRecipeInput> subInputs = new ArrayList<>();
						RecipeManager.convert(t.get("items"), new Consumer<JsonObject>() {
							@Override
							public void accept(JsonObject t) {
								ItemStack stack = RecipeManager.createStack(t);
								if (stack.func_190926_b()) {
									FMLLog.log.info("Input is Invalid: " + t);
									return;
								}
								if (stack.func_77973_b() instanceof IElectricItem) {
									subInputs.add(new RecipeInputElectricItem(stack.func_77946_l()));
								} else {
									subInputs.add(new RecipeInputItemStack(stack.func_77946_l()));
								}
							}
						});
						inputs.add(new RecipeInputCombined(subInputs));
					}

				}
			});
			AdvShapelessRecipe.addAndGet(output, inputs.toArray());
		}
	}
	
	/**
	 * Feeds a single primitive, or each primitive element of an array, to receiver; null, objects
	 * and non-primitive array elements are skipped. E.g. ["AB", 3, {}] delivers "AB" and 3.
	 */
	static void convert(JsonElement element, Consumer<JsonPrimitive> receiver) {
		if (element == null) {
			return;
		}
		if (element.isJsonPrimitive()) {
			receiver.accept(element.getAsJsonPrimitive());
		} else if (element.isJsonArray()) {
			for (JsonElement entry : element.getAsJsonArray()) {
				if (entry.isJsonPrimitive()) {
					receiver.accept(entry.getAsJsonPrimitive());
				}
			}
		}
	}
}
