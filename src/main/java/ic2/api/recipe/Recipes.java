/*
 * Static slots through which other code reaches one shared recipe manager per machine. They also
 * hold the input factory, the recycler blacklist, the advanced crafting manager and the scrapbox
 * drops. No field here has an initializer, so each one is null until assigned.
 */
package ic2.api.recipe;

public class Recipes {
    public static IRecipeInputFactory inputFactory;
    public static IBasicMachineRecipeManager macerator;
    public static IBasicMachineRecipeManager extractor;
    public static IBasicMachineRecipeManager compressor;
    public static IBasicMachineRecipeManager matterAmplifier;
    public static IBasicMachineRecipeManager centrifuge;
    public static IBasicMachineRecipeManager blockcutter;
    public static IBasicMachineRecipeManager blastfurnace;
    public static IBasicMachineRecipeManager oreWashing;
    /**
     * scrapboxDrops uses IScrapboxManager, which extends the basic machine manager with a drop
     * table.
     */
    public static IScrapboxManager scrapboxDrops;
    public static IListRecipeManager recyclerBlacklist;
    public static ICraftingRecipeManager advRecipes;
    public static ICannerBottleRecipeManager cannerBottle;
    public static ICannerEnrichRecipeManager cannerEnrich;
    public static IElectrolyzerRecipeManager electrolyzer;
    public static IFermenterRecipeManager fermenter;
}
