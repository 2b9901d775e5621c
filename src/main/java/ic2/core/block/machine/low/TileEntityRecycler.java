/*
 * Connects the recycler to the basic electric machine base. The recipe list, machine type, screen
 * class, texture, block name and start sound are all fixed values, and every input lookup goes to
 * the shared ClassicRecipes.recycler list.
 */
package ic2.core.block.machine.low;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.tile.MachineType;
import ic2.core.block.base.tile.TileEntityBasicElectricMachine;
import ic2.core.inventory.gui.custom.MachineGui;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2Sounds;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class TileEntityRecycler extends TileEntityBasicElectricMachine {

    public TileEntityRecycler() {
        super(3, 1, 45, 32);
    }

    @Override
    public IMachineRecipeList getRecipeList() {
        return ClassicRecipes.recycler;
    }

    @Override
    public MachineType getType() {
        return MachineType.recycler;
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return MachineGui.RecyclerGui.class;
    }

    @Override
    public ResourceLocation getGuiTexture() {
        return Ic2Resources.recycler;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.recycler;
    }

    @Override
    public IMachineRecipeList.RecipeEntry getOutputFor(ItemStack stack) {
        // Looks the stack up in the same recycler list that getRecipeList returns, so output
        // lookups and the list the base class sees are the same object; the false flag is passed
        // through unchanged.
        return ClassicRecipes.recycler.getRecipeInAndOutput(stack, false);
    }

    @Override
    public ResourceLocation getStartSoundFile() {
        return Ic2Sounds.recyclerOp;
    }
}
