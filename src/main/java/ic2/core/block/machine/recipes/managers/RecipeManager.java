/*
 * Reads custom machine recipes from JSON into the shared ClassicRecipes registries, and tracks
 * which built-in recipe IDs a JSON config allows. loadRecipes walks the "recipes" element through
 * convert and hands each object to loadRecipe. loadRecipe dispatches on recipeType: the five names
 * in machines go to their machine lists, and the other types go to the mass fabricator,
 * electrolyzer, canner fuel or rare earth registries. createStack and createData turn JSON fields
 * into ItemStacks and NBT. register is asked once per recipe ID: it records the ID in the static
 * obj tree under its machine type and returns false only when that tree already holds false for
 * it.
 */
package ic2.core.block.machine.recipes.managers;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.crafting.RecipeInputFluid;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.MachineExpOutput;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.recipe.IRecipeInput;
import ic2.core.item.recipe.entry.RecipeInputCombined;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.recipe.entry.RecipeInputOreDict;
import ic2.core.platform.registry.Ic2Items;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;

import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.JsonToNBT;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.common.FMLLog;

public class RecipeManager{
	
	/**
	 * Set only while loadRecipes runs, so recipes added from JSON are neither checked nor recorded
	 * by register.
	 */
	private static boolean ignore=false;
	public static final String[] machines=new String[]{"extractor","macerator","compressor","recycler","sawmill"};
	/**
	 * Root of the per-machine allow table. register and getObj use it without a null check, so it
	 * must be assigned before the first register call.
	 */
	public static JsonObject obj;
	
	/**
	 * IDs already handed out per recipe type, which getRecipeID uses to keep names unique within
	 * one run.
	 */
	static Map<String,Set<String>> map=new LinkedHashMap<String,Set<String>>();

	/**
	 * Each call reserves a fresh ID, so registering "x" twice for one type checks "x" and then
	 * "x_1". An entry that the JSON set to false blocks the recipe. In every other case, including
	 * an absent entry, the ID is written back as true, so new IDs show up in obj.
	 */
	public static boolean register(String type, String id){
		if(ignore)return true;
		JsonObject obj=getObj(type);
		String canAdd=getRecipeID(getType(type),id,0);
		if(obj.has(canAdd) && !obj.get(canAdd).getAsBoolean())return false;
		obj.addProperty(canAdd, true);
		return true;
	}
	/**
	 * Creates the per-type sub-object on first use, so register can always add properties to it.
	 */
	private static JsonObject getObj(String type){
		if(!obj.has(type))obj.add(type, new JsonObject());
		return obj.getAsJsonObject(type);
	}
	static Set<String> getType(String id){
		Set<String>s=map.get(id);
		if(s==null){
			map.put(id, s=new LinkedHashSet<String>());
		}
		return s;
	}
	/**
	 * Appends _1, _2 and so on until the name is unused, then claims it. Example: with "ore" and
	 * "ore_1" taken, index 0 and index 1 both collide, so "ore_2" is added and returned.
	 */
	static String getRecipeID(Set<String> ids,String base,int index){
		String newString=base;
		if(index>0)newString+="_"+index;
		if(ids.contains(newString))return getRecipeID(ids,base,index+1);
		ids.add(newString);
		return newString;
	}

	public static void loadRecipes(JsonObject obj){
		// An empty config object adds nothing and leaves ignore untouched.
		if(obj.size()==0)return;
		ignore=true;
		
		convert(obj.get("recipes"), new Consumer<JsonObject>() {
			@Override
			public void accept(JsonObject t) {
				// Failures are caught per entry, so one malformed recipe, such as one missing a
				// required field, does not stop the rest from loading.
				try{
					loadRecipe(t);
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		});
		ignore=false;
	}
	@SuppressWarnings("deprecation")
	static void loadRecipe(JsonObject value){
		String type=value.get("recipeType").getAsString();
		// The standard machines share one format: an output list, optional metadata and
		// experience, and one of four input kinds (ore, fluid, item, itemList).
		if(isStandartMachine(type)){
			final List<ItemStack>outputs=new ArrayList<ItemStack>();
			convert(value.get("outputs"), new Consumer<JsonObject>() {
				@Override
				public void accept(JsonObject t) {
					ItemStack stack=createStack(t);
					// Outputs that createStack rejects are dropped without aborting the recipe, so
					// the output list may end up shorter than in the JSON.
					if(stack.func_190926_b())return;
					outputs.add(stack);
				}
			});
			NBTTagCompound comp=value.has("recipeMetadata")?createData(value.get("recipeMetadata").getAsString()):new NBTTagCompound();
			// An empty compound is passed on as null, and that includes one produced by a failed
			// parse.
			comp=comp.func_82582_d()?null:comp;

			// Whether recipeExperience is present decides between MachineExpOutput and a plain
			// MachineOutput.
			MachineOutput out=value.has("recipeExperience")?new MachineExpOutput(comp,value.get("recipeExperience").getAsFloat(),outputs):new MachineOutput(comp,outputs);
			JsonObject input=value.getAsJsonObject("input");
			String inputType=input.get("inputType").getAsString();
			if(inputType.equalsIgnoreCase("ore")){
				// Ore inputs default to an amount of 1 when amount is absent, and fluid inputs
				// default to 1000 when fluidAmount is absent.
				int amount=input.has("amount")?input.get("amount").getAsInt():1;
	            getRecipeForMachine(type).addRecipe((IRecipeInput)new RecipeInputOreDict(input.get("oreID").getAsString(),amount),out,"customRecipe");
			}else if(inputType.equalsIgnoreCase("fluid")){
				Fluid fluid=FluidRegistry.getFluid(input.get("fluidID").getAsString());
				if(fluid==null){
					FMLLog.log.info("FluidID is Invalid: "+input.get("fluidID"));
					return;
				}
				int amount=input.has("fluidAmount")?input.get("fluidAmount").getAsInt():1000;
	            getRecipeForMachine(type).addRecipe((IRecipeInput)new RecipeInputFluid(new FluidStack(fluid,amount)),out,"customRecipe");
			}else if(inputType.equalsIgnoreCase("item")){
				ItemStack stack=createStack(input);
				if(stack.func_190926_b()){
					FMLLog.log.info("Input is Invalid: "+input);
					return;
				}
				getRecipeForMachine(type).addRecipe((IRecipeInput)new RecipeInputItemStack(stack),out,"customRecipe");
			}else if(inputType.equalsIgnoreCase("itemList")){
				final List<IRecipeInput> inputList=new ArrayList<IRecipeInput>();
				convert(input.get("items"), new Consumer<JsonObject>() {
					@Override
					public void accept(JsonObject t) {
						ItemStack stack=createStack(t);
						if(stack.func_190926_b())return;
						inputList.add((IRecipeInput)new RecipeInputItemStack(stack));
					}
				});
				// Invalid list items are skipped, so the combined input may hold fewer entries
				// than the JSON lists, or none at all.
				getRecipeForMachine(type).addRecipe((IRecipeInput)new RecipeInputCombined(inputList),out,"customRecipe");
			}
		}else{
			// Mass fabricator amplifiers always output Ic2Items.uuMatter, and the JSON amplifier
			// value is given to the output's NBT under the key amplification.
			if(type.equalsIgnoreCase("massFab")){
				JsonObject input=value.getAsJsonObject("input");
				String inputType=input.get("inputType").getAsString();
				int amplifier=input.get("amplifier").getAsInt();
				NBTTagCompound nbt=new NBTTagCompound();
				nbt.func_74768_a("amplification", amplifier);
				MachineOutput output=new MachineOutput(nbt,Arrays.asList(Ic2Items.uuMatter));
				if(inputType.equalsIgnoreCase("ore")){
					int amount=input.has("amount")?input.get("amount").getAsInt():1;
		            ClassicRecipes.massfabAmplifier.addRecipe((IRecipeInput)new RecipeInputOreDict(input.get("oreID").getAsString(),amount),output,"customRecipe");
				}else if(inputType.equalsIgnoreCase("fluid")){
					Fluid fluid=FluidRegistry.getFluid(input.get("fluidID").getAsString());
					if(fluid==null){
						FMLLog.log.info("FluidID is Invalid: "+input.get("fluidID"));
						return;
					}
					int amount=input.has("fluidAmount")?input.get("fluidAmount").getAsInt():1000;
		            ClassicRecipes.massfabAmplifier.addRecipe((IRecipeInput)new RecipeInputFluid(new FluidStack(fluid,amount)),output,"customRecipe");
				}else if(inputType.equalsIgnoreCase("item")){
					ItemStack stack=createStack(input);
					if(stack.func_190926_b()){
						FMLLog.log.info("Input is Invalid: "+input);
						return;
					}
					ClassicRecipes.massfabAmplifier.addRecipe((IRecipeInput)new RecipeInputItemStack(stack),output,"customRecipe");
				}else if(inputType.equalsIgnoreCase("itemList")){
					final List<IRecipeInput> inputList=new ArrayList<IRecipeInput>();
					convert(input.get("items"), new Consumer<JsonObject>() {
						@Override
						public void accept(JsonObject t) {
							ItemStack stack=createStack(t);
							if(stack.func_190926_b())return;
							inputList.add((IRecipeInput)new RecipeInputItemStack(stack));
						}
					});
		            ClassicRecipes.massfabAmplifier.addRecipe((IRecipeInput)new RecipeInputCombined(inputList),output,"customRecipe");
				}	
			}else if(type.equalsIgnoreCase("electrolyzer")){
				ItemStack input=createStack(value.getAsJsonObject("input"));
				ItemStack output=createStack(value.getAsJsonObject("output"));
				if(input.func_190926_b()||output.func_190926_b()){
					FMLLog.log.info("Inalid Recipe Aborting entry: "+value);
					return;
				}
				int energy=value.get("recipeEnergy").getAsInt();
				String recipeType=value.get("direction").getAsString();
				// Any direction other than both or discharge, including a misspelt one, registers
				// a charge recipe.
				if(recipeType.equalsIgnoreCase("both")){
					ClassicRecipes.electrolyzer.addBothRecipe(input, output, energy, "customRecipe");
				}else if(recipeType.equalsIgnoreCase("discharge")){
					ClassicRecipes.electrolyzer.addDischargeRecipe(input, output, energy, "customRecipe");
				}else{
					ClassicRecipes.electrolyzer.addChargeRecipe(input, output, energy, "customRecipe");
				}
			}else if(type.equalsIgnoreCase("cannerFuel")){
				ItemStack stack=createStack(value.getAsJsonObject("input"));
				if(stack.func_190926_b()){
					FMLLog.log.info("Inalid Recipe Aborting entry: "+value);
					return;
				}
				String fuelType=value.get("fuelType").getAsString();
				// A fuelType other than multiplier or adaptive registers nothing and logs nothing.
				if(fuelType.equalsIgnoreCase("multiplier")){
					ClassicRecipes.canningMachine.registerFuelMultiplier(stack, value.get("multiplier").getAsFloat());
				}else if(fuelType.equalsIgnoreCase("adaptive")){
					ClassicRecipes.canningMachine.registerFuelValue(stack, value.get("adaptive").getAsInt());
				}
			}else if(type.equalsIgnoreCase("rareEarth")){
				ItemStack stack=createStack(value.getAsJsonObject("input"));
				if(stack.func_190926_b()){
					FMLLog.log.info("Inalid Recipe Aborting entry: "+value);
					return;
				}
				ClassicRecipes.earthExtractor.registerValue(value.get("amount").getAsFloat(), stack);
			}
		}
	}
	/**
	 * Requires item, meta and amount fields. meta and amount have no defaults, so a missing one
	 * throws, and loadRecipe callers rely on loadRecipes catching that.
	 */
	public static ItemStack createStack(JsonObject value){
		Item item = Item.func_111206_d(value.get("item").getAsString());
		// An item equal to Items.field_190931_a is treated as a failed lookup and yields
		// ItemStack.field_190927_a.
		if(item==Items.field_190931_a){
			FMLLog.log.info("Invalid Item found at json Object: "+value);
			return ItemStack.field_190927_a;
		}
		int meta=value.get("meta").getAsInt();
		int amount=value.get("amount").getAsInt();
		ItemStack stack=new ItemStack(item, amount, meta);
		if(value.has("nbt")){
			NBTTagCompound compound=createData(value.get("nbt").getAsString());
			// createData returns an empty compound on a parse error, so an nbt string that parses
			// to an empty compound is rejected the same way as a broken one.
			if(compound.func_82582_d()){
				FMLLog.log.info("Invalid NBTString found at Json Object: "+value);
				return ItemStack.field_190927_a;
			}
			stack.func_77982_d(compound);
		}
		return stack;
	}
	/**
	 * Never throws: any parse exception becomes a new empty compound, which callers read as
	 * failure.
	 */
	public static NBTTagCompound createData(String data){
		try {
			return JsonToNBT.func_180713_a(data);
		} catch (Exception e) {
			return new NBTTagCompound();
		}
	}
	/**
	 * Returns null for any name outside machines. loadRecipe only calls it after isStandartMachine
	 * has matched.
	 */
	static IMachineRecipeList getRecipeForMachine(String id){
		if(id.equalsIgnoreCase("extractor"))return ClassicRecipes.extractor;
		if(id.equalsIgnoreCase("macerator"))return ClassicRecipes.macerator;
		if(id.equalsIgnoreCase("compressor"))return ClassicRecipes.compressor;
		if(id.equalsIgnoreCase("recycler"))return ClassicRecipes.recycler;
		if(id.equalsIgnoreCase("sawmill"))return ClassicRecipes.sawMill;
		return null;
	}
	/**
	 * The match ignores case, so "Macerator" counts as a standard machine.
	 */
	static boolean isStandartMachine(String id){
		for(String value:machines){
			if(value.equalsIgnoreCase(id))return true;
		}
		return false;
	}
	/**
	 * Accepts a single object or an array. Null and primitives are ignored, and array entries that
	 * are not objects are skipped.
	 */
	public static void convert(JsonElement value,Consumer<JsonObject>receiver){
		if(value==null)return;
		if(value.isJsonObject()){
			receiver.accept(value.getAsJsonObject());
		}else if(value.isJsonArray()){
			for(JsonElement entry:value.getAsJsonArray()){
				if(entry.isJsonObject())receiver.accept(entry.getAsJsonObject());
			}
		}
	}

}
