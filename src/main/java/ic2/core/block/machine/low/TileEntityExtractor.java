/*
 * Runs extractor recipes on the shared electric machine base, which drives the work cycle, while
 * this class supplies the recipe list, type, screen, texture, name and sound, and offers a static
 * way to register a recipe.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.tile.MachineType;
import ic2.core.block.base.tile.TileEntityBasicElectricMachine;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2Sounds;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

// an LV machine like the compressor, on the extractor's recipe list (which unpacks scrap boxes)
public class TileEntityExtractor extends TileEntityBasicElectricMachine {

    public TileEntityExtractor() {
        super(3, 3, 130, 32);
    }

    public static void addRecipe(ItemStack input, ItemStack output) {
        // The input is wrapped as an item-stack recipe input and its unlocalized name is passed as
        // the third argument.
        ClassicRecipes.extractor.addRecipe(new RecipeInputItemStack(input), output, input.func_77977_a());
    }

    @Override
    public IMachineRecipeList getRecipeList() {
        return ClassicRecipes.extractor;
    }

    @Override
    public MachineType getType() {
        return MachineType.extracted;
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return MachineGui.ExtractorGui.class;
    }

    @Override
    public ResourceLocation getGuiTexture() {
        return Ic2Resources.extractor;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.extractor;
    }

    @Override
    public IMachineRecipeList.RecipeEntry getOutputFor(ItemStack stack) {
        return ClassicRecipes.extractor.getRecipeInAndOutput(stack, false);
    }

    @Override
    public ResourceLocation getStartSoundFile() {
        return Ic2Sounds.extractorOp;
    }

    @Override
    public boolean isValidInput(ItemStack stack) {
        // An item counts as input only when the extractor list has a recipe for it, and then the
        // base class check must also pass; without a recipe the base check is never reached.
        if (ClassicRecipes.extractor.getRecipeInAndOutput(stack, true) != null) return super.isValidInput(stack);
        return false;
    }
}
