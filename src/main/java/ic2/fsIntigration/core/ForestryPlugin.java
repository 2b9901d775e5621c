/*
 * Runs the whole Forestry integration in one static pass. It installs a manual rubber farm circuit
 * backed by IC2RubberFarmLogic, registers a set of Forestry tools and frames as boxable, adds five
 * Forestry fluids to the fluid generator, installs a predicate that boxes backpacks and bee items,
 * adds a hemp seed squeezer recipe, and raises the addon flag. It reads Forestry's module item
 * registries at call time, and SubModul triggers it during initialization.
 */
package ic2.fsIntigration.core;

import forestry.api.recipes.RecipeManagers;
import forestry.apiculture.ModuleApiculture;
import forestry.apiculture.items.ItemRegistryApiculture;
import forestry.arboriculture.ModuleArboriculture;
import forestry.arboriculture.items.ItemRegistryArboriculture;
import forestry.core.ModuleCore;
import forestry.core.circuits.Circuits;
import forestry.core.fluids.Fluids;
import forestry.core.items.ItemRegistryCore;
import forestry.farming.circuits.CircuitFarmLogic;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.item.recipe.BoxableItems;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.helpers.AddonModifier;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class ForestryPlugin {

    public static void load() {
        // Replaces whatever circuit Circuits.farmRubberManual held with one under the id
        // manualRubber, driven by the IC2 rubber wood logic.
        Circuits.farmRubberManual = new CircuitFarmLogic("manualRubber", new IC2RubberFarmLogic());

        ItemRegistryCore core = ModuleCore.items;

        BoxableItems.instance.registerItem(core.circuitboards);
        BoxableItems.instance.registerItem(core.pipette);
        BoxableItems.instance.registerItem(core.portableAlyzer);
        BoxableItems.instance.registerItem(core.solderingIron);
        BoxableItems.instance.registerItem(core.tubes);
        BoxableItems.instance.registerItem(core.wrench);

        ItemRegistryApiculture culture = ModuleApiculture.getItems();

        BoxableItems.instance.registerItem(culture.frameImpregnated);
        BoxableItems.instance.registerItem(culture.frameProven);
        BoxableItems.instance.registerItem(culture.frameUntreated);
        BoxableItems.instance.registerItem(culture.imprinter);
        BoxableItems.instance.registerItem(culture.scoop);
        BoxableItems.instance.registerItem(culture.smoker);

        ItemRegistryArboriculture tree = ModuleArboriculture.getItems();

        BoxableItems.instance.registerItem(tree.grafter);
        BoxableItems.instance.registerItem(tree.grafterProven);

        // add Fluids to Generator
        ClassicRecipes.fluidGenerator.addEntry(Fluids.BIOMASS.getFluid(), 1000, 8.0F);
        ClassicRecipes.fluidGenerator.addEntry(Fluids.SEED_OIL.getFluid(), 1000, 6.0F);
        ClassicRecipes.fluidGenerator.addEntry(Fluids.JUICE.getFluid(), 1000, 6.0F);
        ClassicRecipes.fluidGenerator.addEntry(Fluids.FOR_HONEY.getFluid(), 1000, 4.0F);
        // Bio-ethanol is registered with 4000 and 32.0, four times the amount of the other four
        // entries.
        ClassicRecipes.fluidGenerator.addEntry(Fluids.BIO_ETHANOL.getFluid(), 4000, 32.0F);

        // register Backpacks and Bees as boxable items
        BoxableItems.instance.registerBoxable(new BackpackBoxable());

        // Two hemp seed copies squeeze into 50 units of seed oil. The empty stack is the list's
        // default element rather than an input, and 10 is passed as the squeezer's first argument.
        RecipeManagers.squeezerManager.addRecipe(10, NonNullList.func_193580_a(ItemStack.field_190927_a, Ic2Items.hempSeeds.func_77946_l(), Ic2Items.hempSeeds.func_77946_l()), Fluids.SEED_OIL.getFluid(50));

        // Set last, so the flag is raised only after every registration above has run without
        // throwing.
        AddonModifier.addedModul = true;
    }
}
