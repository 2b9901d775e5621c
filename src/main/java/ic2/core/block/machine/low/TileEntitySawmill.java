/*
 * Makes the sawmill a basic electric machine backed by the shared ClassicRecipes.sawMill list. The
 * static init fills that list from the crafting recipes already in the registry, so it only finds
 * recipes registered before it runs. getOutputFor and isValidInput then both query that same list.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.tile.ISawMill;
import ic2.api.classic.tile.MachineType;
import ic2.core.block.base.tile.TileEntityBasicElectricMachine;
import ic2.core.block.machine.recipes.entries.WoodWorkOutput;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.util.misc.StackUtil;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.IRecipe;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

public class TileEntitySawmill extends TileEntityBasicElectricMachine implements ISawMill {

    public TileEntitySawmill() {
        super(3, 3, 130, 32);
    }

    // the crafting table's log-to-planks recipes: each log gives those planks, which the saw blades increase
    public static void init() {
        // Walks every crafting recipe in the Forge registry; one recipe can add several sawmill
        // entries, one for each log stack its ingredient matches.
        for (IRecipe recipe : ForgeRegistries.RECIPES.getValuesCollection()) {
            ItemStack output = recipe.func_77571_b();
            // Keeps only one-ingredient recipes whose output is not empty and carries the
            // plankWood ore tag, so recipes with two or more ingredients are skipped.
            if (recipe.func_192400_c().size() != 1 || output.func_190926_b() || !StackUtil.hasOreTag("plankWood", output)) {
                continue;
            }
            for (ItemStack log : recipe.func_192400_c().get(0).func_193365_a()) {
                if (StackUtil.hasOreTag("logWood", log)) {
                    // Both stacks are copied, so the sawmill entry shares no stack object with the
                    // crafting recipe; every log from one crafting recipe is added under that
                    // recipe's registry name string.
                    ClassicRecipes.sawMill.addRecipe(new RecipeInputItemStack(log.func_77946_l()), new WoodWorkOutput(null, 0F, output.func_77946_l()), recipe.getRegistryName().toString());
                }
            }
        }
    }

    @Override
    public IMachineRecipeList getRecipeList() {
        return ClassicRecipes.sawMill;
    }

    // no machine type names the sawmill
    @Override
    public MachineType getType() {
        return null;
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return MachineGui.SawMillGui.class;
    }

    @Override
    public ResourceLocation getGuiTexture() {
        return Ic2Resources.sawmill;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.sawMill;
    }

    @Override
    public IMachineRecipeList.RecipeEntry getOutputFor(ItemStack stack) {
        return ClassicRecipes.sawMill.getRecipeInAndOutput(stack, false);
    }

    // no sound is named for the sawmill
    @Override
    public ResourceLocation getStartSoundFile() {
        return null;
    }

    @Override
    public boolean isValidInput(ItemStack stack) {
        // Accepts a stack only when the sawmill list has a recipe for it (looked up with the true
        // flag) and the base class's own check also passes; anything else is refused before the
        // base is asked.
        if (ClassicRecipes.sawMill.getRecipeInAndOutput(stack, true) != null) return super.isValidInput(stack);
        return false;
    }
}
