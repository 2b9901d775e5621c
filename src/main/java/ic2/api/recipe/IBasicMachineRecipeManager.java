/*
 * A machine recipe manager keyed by IRecipeInput that yields several item stacks. It adds an
 * addRecipe variant that carries NBT metadata, and a deprecated output lookup.
 */
package ic2.api.recipe;

import java.util.Collection;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public interface IBasicMachineRecipeManager extends IMachineRecipeManager<IRecipeInput, Collection<ItemStack>, ItemStack> {
    boolean addRecipe(IRecipeInput input, NBTTagCompound metadata, boolean replace, ItemStack... outputs);

    @Deprecated
    RecipeOutput getOutputFor(ItemStack input, boolean adjustInput);
}
