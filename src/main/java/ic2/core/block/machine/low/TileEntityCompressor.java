/*
 * Runs compressor recipes on the shared electric machine base, which drives the work cycle while
 * this class supplies the recipe list, machine type, screen, texture, name and start sound. The
 * nested output type stands for a plain snowball result.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.MachineType;
import ic2.core.block.base.tile.TileEntityBasicElectricMachine;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2Sounds;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class TileEntityCompressor extends TileEntityBasicElectricMachine {

    public TileEntityCompressor() {
        super(3, 3, 130, 32);
    }

    @Override
    public IMachineRecipeList getRecipeList() {
        return ClassicRecipes.compressor;
    }

    @Override
    public MachineType getType() {
        return MachineType.compressed;
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return MachineGui.CompressorGui.class;
    }

    @Override
    public ResourceLocation getGuiTexture() {
        return Ic2Resources.compressor;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.compressor;
    }

    @Override
    public IMachineRecipeList.RecipeEntry getOutputFor(ItemStack stack) {
        return ClassicRecipes.compressor.getRecipeInAndOutput(stack, false);
    }

    @Override
    public ResourceLocation getStartSoundFile() {
        return Ic2Sounds.compressorOp;
    }

    @Override
    public boolean isValidInput(ItemStack stack) {
        // An item counts as input only when the compressor list has a recipe for it, and the base
        // class check must then pass as well; without a recipe the base check is never reached.
        if (ClassicRecipes.compressor.getRecipeInAndOutput(stack, true) != null) return super.isValidInput(stack);
        return false;
    }

    // the snowball that water from a pump is pressed into
    public static class SnowballOutput extends MachineOutput {

        public SnowballOutput() {
            super(null, new ItemStack(Item.func_111206_d("minecraft:snowball")));
        }

        @Override
        public MachineOutput copy() {
            // Builds a new instance, so every copy gets its own snowball stack instead of sharing
            // one that a caller might change.
            return new SnowballOutput();
        }
    }
}
