/*
 * Static holders for the classic recipe lists and registries, one for each machine or system. No
 * field is set in this class, so each one reads null until something assigns it.
 */
package ic2.api.classic.recipe;

import ic2.api.classic.recipe.custom.ILiquidFuelGeneratorRegistry;
import ic2.api.classic.recipe.crafting.ICraftingRecipeList;
import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.api.classic.recipe.custom.IOreRegistry;
import ic2.api.classic.recipe.custom.ITeleporterRegistry;
import ic2.api.classic.recipe.machine.ICannerRegistry;
import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.IRareEarthExtractorRecipeList;
import ic2.api.classic.recipe.machine.IRecyclerRecipeList;

public class ClassicRecipes {
    /**
     * Six machines share IMachineRecipeList. The recycler, scrap box, advanced crafting, ores,
     * teleporter, canner, fluid generator, electrolyzer and rare earth extractor each have their
     * own type.
     */
    public static IMachineRecipeList macerator;
    public static IMachineRecipeList extractor;
    public static IMachineRecipeList compressor;
    public static IMachineRecipeList sawMill;
    public static IMachineRecipeList furnace;
    public static IMachineRecipeList massfabAmplifier;
    public static IRecyclerRecipeList recycler;
    public static IClassicScrapBoxManager scrapboxDrops;
    public static ICraftingRecipeList advCrafting;
    public static IOreRegistry oreRegistry;
    public static ITeleporterRegistry teleRegistry;
    public static ICannerRegistry canningMachine;
    public static ILiquidFuelGeneratorRegistry fluidGenerator;
    public static IElectrolyzerRecipeList electrolyzer;
    public static IRareEarthExtractorRecipeList earthExtractor;
}
