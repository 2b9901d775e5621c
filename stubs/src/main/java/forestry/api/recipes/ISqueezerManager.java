// Stands in for Forestry's ISqueezerManager: the squeezer's recipes, items pressed into a fluid.
package forestry.api.recipes;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraftforge.fluids.FluidStack;

public interface ISqueezerManager {

    void addRecipe(int timePerItem, NonNullList<ItemStack> resources, FluidStack liquid);
}
