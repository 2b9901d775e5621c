/*
 * Puts IC2 machine, generator, scrap box, electrolyzer, canner and advanced crafting recipes into
 * JEI. JEI calls registerCategories to create the category objects, then register. In register,
 * each recipe class is tied to a wrapper factory per category UID, catalyst items, GUI click areas
 * and transfer handlers are added, and the categories are filled from the ClassicRecipes
 * registries. createMachineRecipes and getCanRecipes turn registry contents into the objects those
 * factories wrap. Every string UID used in register has to match one reported by a category from
 * registerCategories, or those recipes have no category to appear in.
 */
package ic2.jeiIntigration.core;

import ic2.api.classic.item.IFoamProvider;
import ic2.api.classic.item.IFuelableItem;
import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.api.classic.recipe.custom.ILiquidFuelGeneratorRegistry;
import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.IRareEarthExtractorRecipeList;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.item.recipe.AdvRecipe;
import ic2.core.item.recipe.AdvShapelessRecipe;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2States;
import ic2.jeiIntigration.SubModul;
import ic2.jeiIntigration.core.crafting.CraftingUpgradeClicker;
import ic2.jeiIntigration.core.crafting.IndustrialWorkbenchClicker;
import ic2.jeiIntigration.core.crafting.ShapedAdvRecipeWrapper;
import ic2.jeiIntigration.core.crafting.ShapelessAdvRecipeWrapper;
import ic2.jeiIntigration.core.machine.basic.MachineRecipe;
import ic2.jeiIntigration.core.machine.basic.MachineRecipeCategory;
import ic2.jeiIntigration.core.machine.basic.MachineRecipeWrapper;
import ic2.jeiIntigration.core.machine.canner.CannerFillWrapper;
import ic2.jeiIntigration.core.machine.canner.CannerRecipeCategory;
import ic2.jeiIntigration.core.machine.canner.CannerRepairWrapper;
import ic2.jeiIntigration.core.machine.canner.FoodCanRecipeWrapper;
import ic2.jeiIntigration.core.machine.canner.FuelableCannerRecipeWrapper;
import ic2.jeiIntigration.core.machine.electrolyzer.ElectorlyzerRecipeCategory;
import ic2.jeiIntigration.core.machine.electrolyzer.ElectrolyzerRecipeWrapper;
import ic2.jeiIntigration.core.machine.liquidFuel.LiquidFuelCategory;
import ic2.jeiIntigration.core.machine.liquidFuel.LiquidFuelWrapper;
import ic2.jeiIntigration.core.machine.rareEarth.RareEarthCategory;
import ic2.jeiIntigration.core.machine.rareEarth.RareEarthWrapper;
import ic2.jeiIntigration.core.misc.ReactorPlannerHandler;
import ic2.jeiIntigration.core.misc.ScrapBoxCategory;
import ic2.jeiIntigration.core.misc.ScrapBoxWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nonnull;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.IJeiHelpers;
import mezz.jei.api.IJeiRuntime;
import mezz.jei.api.IModPlugin;
import mezz.jei.api.IModRegistry;
import mezz.jei.api.ISubtypeRegistry;
import mezz.jei.api.JEIPlugin;
import mezz.jei.api.ingredients.IModIngredientRegistration;
import mezz.jei.api.recipe.IRecipeCategory;
import mezz.jei.api.recipe.IRecipeCategoryRegistration;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.IRecipeWrapperFactory;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemFood;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.Tuple;

/**
 * JEI finds and runs this class through the annotation, separately from the IC2 add-on system, so
 * the SubModul.load check in register is the only link to the add-on's load conditions.
 */
@JEIPlugin

public class JeiPlugin implements IModPlugin {
    @Override
    public void onRuntimeAvailable(@Nonnull IJeiRuntime jeiRuntime) {

    }

    @Override
    public void register(@Nonnull IModRegistry registry) {
        // If the IC2 JEI add-on never pre-initialised (no JEI, or server side), JEI still calls
        // this method, so it returns before touching any IC2 data.
        if (!SubModul.load) {
            return;
        }
        // Held in a final local because the anonymous wrapper factories for AdvRecipe and
        // AdvShapelessRecipe capture it further down.
        final IJeiHelpers helper = registry.getJeiHelpers();
        // Both transfer handlers attach to the vanilla crafting category, so each one can move the
        // ingredients of a crafting recipe shown in JEI into its own container.
        registry.getRecipeTransferRegistry().addRecipeTransferHandler(new CraftingUpgradeClicker(), "minecraft.crafting");
        registry.getRecipeTransferRegistry().addRecipeTransferHandler(new IndustrialWorkbenchClicker(), "minecraft.crafting");
        registry.addAdvancedGuiHandlers(new ReactorPlannerHandler());
        registry.getJeiHelpers().getGuiHelper();
        // The same MachineRecipe class is bound separately to each of the five machine UIDs. JEI
        // picks the handler by the recipe class together with the category the recipe was added
        // to, so each category needs its own handler.
        registry.handleRecipes(MachineRecipe.class, new MachineRecipeWrapper.MachineManager(), "macerator");
        // A catalyst marks the item as a machine for the category, so looking up the macerator or
        // rotary macerator in JEI lists the macerator recipes.
        registry.addRecipeCatalyst(Ic2Items.macerator.func_77946_l(), "macerator");
        registry.addRecipeCatalyst(Ic2Items.rotaryMacerator.func_77946_l(), "macerator");
        // The rectangle is x 78, y 32, width 20, height 23 in the macerator GUI. Clicking there
        // opens the macerator category, and most machine GUIs here reuse this rectangle.
        registry.addRecipeClickArea(MachineGui.MaceratorGui.class, 78, 32, 20, 23, "macerator");
        registry.handleRecipes(MachineRecipe.class, new MachineRecipeWrapper.MachineManager(), "extractor");
        registry.addRecipeCatalyst(Ic2Items.extractor.func_77946_l(), "extractor");
        registry.addRecipeCatalyst(Ic2Items.centrifugalExtractor.func_77946_l(), "extractor");
        registry.addRecipeClickArea(MachineGui.ExtractorGui.class, 78, 32, 20, 23, "extractor");
        // The centrifugal extractor GUI has its arrow elsewhere, so it uses its own area at 58, 30
        // with size 25 by 23, while still opening the same extractor category.
        registry.addRecipeClickArea(MachineGui.CentriExtractorGui.class, 58, 30, 25, 23, "extractor");
        registry.handleRecipes(MachineRecipe.class, new MachineRecipeWrapper.MachineManager(), "compressor");
        registry.addRecipeCatalyst(Ic2Items.compressor.func_77946_l(), "compressor");
        registry.addRecipeCatalyst(Ic2Items.singularityCompressor.func_77946_l(), "compressor");
        registry.addRecipeClickArea(MachineGui.CompressorGui.class, 78, 32, 20, 23, "compressor");
        registry.handleRecipes(MachineRecipe.class, new MachineRecipeWrapper.MachineManager(), "recycler");
        registry.addRecipeCatalyst(Ic2Items.recycler.func_77946_l(), "recycler");
        registry.addRecipeCatalyst(Ic2Items.compactingRecycler.func_77946_l(), "recycler");
        registry.addRecipeClickArea(MachineGui.RecyclerGui.class, 78, 32, 20, 23, "recycler");
        registry.handleRecipes(MachineRecipe.class, new MachineRecipeWrapper.MachineManager(), "sawmill");
        registry.addRecipeCatalyst(Ic2Items.sawMill.func_77946_l(), "sawmill");
        registry.addRecipeClickArea(MachineGui.SawMillGui.class, 78, 32, 20, 23, "sawmill");
        // IC2's furnaces add no category of their own; they are catalysts and a click area for
        // JEI's vanilla smelting category.
        registry.addRecipeCatalyst(Ic2Items.ironFurnace.func_77946_l(), "minecraft.smelting");
        registry.addRecipeCatalyst(Ic2Items.electroFurnace.func_77946_l(), "minecraft.smelting");
        registry.addRecipeCatalyst(Ic2Items.inductionFurnace.func_77946_l(), "minecraft.smelting");
        registry.addRecipeClickArea(MachineGui.FurnaceGui.class, 78, 32, 20, 23, "minecraft.smelting");
        // Each BurnEntry from the fluid generator registry is wrapped in a LiquidFuelWrapper for
        // display in the liquid fuel category.
        registry.handleRecipes(ILiquidFuelGeneratorRegistry.BurnEntry.class, new IRecipeWrapperFactory<ILiquidFuelGeneratorRegistry.BurnEntry>() {
            @Override
            public IRecipeWrapper getRecipeWrapper(ILiquidFuelGeneratorRegistry.BurnEntry burnEntry) {
                return new LiquidFuelWrapper(burnEntry);
            }
        }, "ic2:liquidFuel");
        registry.addRecipeCatalyst(Ic2Items.liquidFuelGenerator.func_77946_l(), "ic2:liquidFuel");
        registry.addRecipeClickArea(MachineGui.LiquidFuelGui.class, 78, 32, 20, 23, "ic2:liquidFuel");
        // Each rare earth extractor entry is wrapped in a RareEarthWrapper for the rare earth
        // category.
        registry.handleRecipes(IRareEarthExtractorRecipeList.EarthEntry.class, new IRecipeWrapperFactory<IRareEarthExtractorRecipeList.EarthEntry>() {
            @Override
            public IRecipeWrapper getRecipeWrapper(IRareEarthExtractorRecipeList.EarthEntry earthEntry) {
                return new RareEarthWrapper(earthEntry);
            }
        }, "ic2:rareEarth");
        registry.addRecipeCatalyst(Ic2Items.rareEarthExtractor.func_77946_l(), "ic2:rareEarth");
        registry.addRecipeClickArea(MachineGui.RareEarthGui.class, 78, 32, 20, 23, "ic2:rareEarth");
        // Each machine list is converted with the same id it is added under. For example, every
        // macerator RecipeEntry becomes a MachineRecipe tagged "macerator" and goes into the
        // "macerator" category.
        registry.addRecipes(createMachineRecipes(ClassicRecipes.macerator, "macerator"), "macerator");
        registry.addRecipes(createMachineRecipes(ClassicRecipes.extractor, "extractor"), "extractor");
        registry.addRecipes(createMachineRecipes(ClassicRecipes.compressor, "compressor"), "compressor");
        registry.addRecipes(createMachineRecipes(ClassicRecipes.recycler, "recycler"), "recycler");
        registry.addRecipes(createMachineRecipes(ClassicRecipes.sawMill, "sawmill"), "sawmill");
        // The fluid generator keeps its entries as a map, so its values are copied into a list to
        // pass them as recipes; the keys are not used.
        registry.addRecipes(new ArrayList<>(ClassicRecipes.fluidGenerator.getBurnMap().values()), "ic2:liquidFuel");
        registry.addRecipes(ClassicRecipes.earthExtractor.getRecipeList(), "ic2:rareEarth");
        // Scrap box drops are shown as recipes in their own category, with the scrap box item as
        // the catalyst, one wrapper per drop entry.
        registry.handleRecipes(IClassicScrapBoxManager.IDrop.class, new IRecipeWrapperFactory<IClassicScrapBoxManager.IDrop>() {
            @Override
            public IRecipeWrapper getRecipeWrapper(IClassicScrapBoxManager.IDrop dropEntry) {
                return new ScrapBoxWrapper(dropEntry);
            }
        }, "scrapbox");
        registry.addRecipes(ClassicRecipes.scrapboxDrops.getEntries(), "scrapbox");
        registry.addRecipeCatalyst(Ic2Items.scrapBox.func_77946_l(), "scrapbox");
        // The electrolyzer uses a ready-made factory class instead of an anonymous one, and both
        // the normal and the charged electrolyzer serve as catalysts.
        registry.handleRecipes(IElectrolyzerRecipeList.RecipeEntry.class, new ElectrolyzerRecipeWrapper.Wrapper(), "electrolyzer");
        registry.addRecipes(ClassicRecipes.electrolyzer.getRecipeList(), "electrolyzer");
        registry.addRecipeCatalyst(Ic2Items.electrolyzer.func_77946_l(), "electrolyzer");
        registry.addRecipeCatalyst(Ic2Items.chargedElectrolyzer.func_77946_l(), "electrolyzer");

        // Four recipe classes share the "canner" category, each with its own factory. The mixed
        // list from getCanRecipes is sorted by JEI to the factory matching each object's class.
        registry.handleRecipes(FuelableCannerRecipeWrapper.FuelableItem.class, new IRecipeWrapperFactory<FuelableCannerRecipeWrapper.FuelableItem>() {
            @Override
            public IRecipeWrapper getRecipeWrapper(FuelableCannerRecipeWrapper.FuelableItem fuelableItem) {
                return new FuelableCannerRecipeWrapper(fuelableItem);
            }
        }, "canner");
        registry.handleRecipes(FoodCanRecipeWrapper.FoodEntry.class, new IRecipeWrapperFactory<FoodCanRecipeWrapper.FoodEntry>() {
            @Override
            public IRecipeWrapper getRecipeWrapper(FoodCanRecipeWrapper.FoodEntry foodEntry) {
                return new FoodCanRecipeWrapper(foodEntry);
            }
        }, "canner");
        registry.handleRecipes(CannerRepairWrapper.RepairEntry.class, new IRecipeWrapperFactory<CannerRepairWrapper.RepairEntry>() {
            @Override
            public IRecipeWrapper getRecipeWrapper(CannerRepairWrapper.RepairEntry repairEntry) {
                return new CannerRepairWrapper(repairEntry);
            }
        }, "canner");
        registry.handleRecipes(CannerFillWrapper.FillEntry.class, new IRecipeWrapperFactory<CannerFillWrapper.FillEntry>() {
            @Override
            public IRecipeWrapper getRecipeWrapper(CannerFillWrapper.FillEntry fillEntry) {
                return new CannerFillWrapper(fillEntry);
            }
        }, "canner");
        registry.addRecipeCatalyst(Ic2Items.canner.func_77946_l(), "canner");
        registry.addRecipeCatalyst(Ic2Items.vacuumCanner.func_77946_l(), "canner");
        // This has to come after the four canner handlers are set up, since getCanRecipes returns
        // objects of those classes.
        registry.addRecipes(getCanRecipes(), "canner");

        // The unused-item stack, the stack from the unused block state, and the first display icon
        // are hidden from JEI's ingredient list. Each is added through both the ingredient
        // blacklist and the item blacklist.
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(Ic2Items.noUse.func_77946_l());
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(new ItemStack(Ic2States.noUse.func_177230_c()));
        registry.getJeiHelpers().getIngredientBlacklist().addIngredientToBlacklist(Ic2Items.displayIcons[0].func_77946_l());
        registry.getJeiHelpers().getItemBlacklist().addItemToBlacklist(Ic2Items.noUse.func_77946_l());
        registry.getJeiHelpers().getItemBlacklist().addItemToBlacklist(new ItemStack(Ic2States.noUse.func_177230_c()));
        registry.getJeiHelpers().getItemBlacklist().addItemToBlacklist(Ic2Items.displayIcons[0].func_77946_l());

        // IC2's own shaped and shapeless recipe classes are shown in the vanilla crafting
        // category, using wrappers built with the JEI helpers captured above.
        registry.handleRecipes(AdvRecipe.class, new IRecipeWrapperFactory<AdvRecipe>() {
            public IRecipeWrapper getRecipeWrapper(AdvRecipe recipe) {
                return new ShapedAdvRecipeWrapper(helper, recipe);
            }
        }, "minecraft.crafting");
        registry.handleRecipes(AdvShapelessRecipe.class, new IRecipeWrapperFactory<AdvShapelessRecipe>() {
            public IRecipeWrapper getRecipeWrapper(AdvShapelessRecipe recipe) {
                return new ShapelessAdvRecipeWrapper(helper, recipe);
            }
        }, "minecraft.crafting");
    }

    @Override
    public void registerIngredients(IModIngredientRegistration modIngredientRegistration) {

    }

    @Override
    public void registerItemSubtypes(ISubtypeRegistry iSubtypeRegistry) {

    }

    /**
     * JEI calls this before register, so every category UID that register refers to must be
     * created here.
     */
    @Override
    public void registerCategories(IRecipeCategoryRegistration registry) {
        IGuiHelper helper = registry.getJeiHelpers().getGuiHelper();
        // The five machine categories share MachineRecipeCategory and differ only in UID, icon
        // stack and background resource; the UID strings here are the ones register uses for
        // handlers, catalysts and recipes.
        registry.addRecipeCategories(new IRecipeCategory[] {
            new MachineRecipeCategory(helper, "macerator", Ic2Items.macerator.func_77946_l(), Ic2Resources.macerator),
            new MachineRecipeCategory(helper, "extractor", Ic2Items.extractor.func_77946_l(), Ic2Resources.extractor),
            new MachineRecipeCategory(helper, "compressor", Ic2Items.compressor.func_77946_l(), Ic2Resources.compressor),
            new MachineRecipeCategory(helper, "recycler", Ic2Items.recycler.func_77946_l(), Ic2Resources.recycler),
            new MachineRecipeCategory(helper, "sawmill", Ic2Items.sawMill.func_77946_l(), Ic2Resources.sawmill),
            new LiquidFuelCategory(helper),
            new RareEarthCategory(helper)
        });
        // The scrap box, electrolyzer and canner categories are added one call each, after the
        // array of seven.
        registry.addRecipeCategories(new ScrapBoxCategory(helper));
        registry.addRecipeCategories(new ElectorlyzerRecipeCategory(helper));
        registry.addRecipeCategories(new CannerRecipeCategory(helper));
    }

    /**
     * Builds the raw, mixed-type list for the canner category from several sources. It holds the
     * canning machine's fuel types, fuelable items, foam providers, food entries, repair entries
     * and fill entries.
     */
    public List getCanRecipes() {
        List list = new ArrayList<>();
        list.addAll(ClassicRecipes.canningMachine.getAllFuelTypes());
        // Walks every registered Item. One item can match more than one check below and then
        // contributes an entry for each.
        for (Item item : Item.field_150901_e)
        {
            if (item instanceof IFuelableItem) {
                // The one-argument FuelableItem is used for any item implementing IFuelableItem.
                list.add(new FuelableCannerRecipeWrapper.FuelableItem(new ItemStack(item)));
            }
            if (item instanceof IFoamProvider) {
                // Foam providers get a FuelableItem with a construction foam pellet and the number
                // 26 as extra arguments.
                list.add(new FuelableCannerRecipeWrapper.FuelableItem(new ItemStack(item), Ic2Items.constructionFoamPellet.func_77946_l(), 26));
            }
            if (item instanceof ItemFood) {
                NonNullList<ItemStack> items = NonNullList.func_191196_a();
                // Collects every stack the food item puts into the list for that creative tab, so
                // food subtypes each get their own entry.
                item.func_150895_a(CreativeTabs.field_78027_g, items);
                for (ItemStack stack : items) {
                    FoodCanRecipeWrapper.FoodEntry entry = new FoodCanRecipeWrapper.FoodEntry((ItemFood) item, stack);
                    // Entries whose can amount is zero or less are dropped, so food that fills no
                    // cans does not show up.
                    if (entry.getCanAmount() > 0) {
                        list.add(entry);
                    }
                }
            }
        }
        // Adds one food entry built from a plain number (6) and a stack of Items.field_151105_aU,
        // next to the entries found by the item scan.
        list.add(new FoodCanRecipeWrapper.FoodEntry(6, new ItemStack(Items.field_151105_aU)));
        // Flattens the repair map: each item gets one RepairEntry per tuple in its list. An item
        // with three tuples yields three entries, and an empty list yields none.
        for (Map.Entry<ICustomDamageItem, List<Tuple<Integer, Tuple<IRecipeInput, Integer>>>> entry : ClassicRecipes.canningMachine.getRepairMap().entrySet())
            for (Tuple<Integer, Tuple<IRecipeInput, Integer>> metas : entry.getValue())
                list.add(new CannerRepairWrapper.RepairEntry(entry.getKey(), metas));
        // Flattens the canning map the same way: one FillEntry per pair of key stack and output
        // tuple.
        for (Map.Entry<ItemStack, List<Tuple<IRecipeInput, ItemStack>>> entry : ClassicRecipes.canningMachine.getCanningMap().entrySet())
            for (Tuple<IRecipeInput, ItemStack> out : entry.getValue())
                list.add(new CannerFillWrapper.FillEntry(entry.getKey(), out));
        return list;
    }

    /**
     * Wraps every RecipeEntry of the given machine list in a MachineRecipe that carries the
     * category id, keeping the list's iteration order. An empty list of entries gives an empty
     * list here.
     */
    public List<MachineRecipe> createMachineRecipes(IMachineRecipeList recipe, String id) {
        List<MachineRecipe> recipes = new ArrayList<>();
        for (IMachineRecipeList.RecipeEntry entry : recipe.getRecipeMap())
            recipes.add(new MachineRecipe(id, entry));
        return recipes;
    }
}
