/*
 * Holds a recipe's output stacks and its NBT metadata in final fields.
 */
package ic2.api.recipe;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class RecipeOutput {
    public final List<ItemStack> items;
    public final NBTTagCompound metadata;

    public RecipeOutput(NBTTagCompound metadata, List<ItemStack> items) {
        this.metadata = metadata;
        this.items = items;
    }

    /**
     * Arrays.asList wraps the varargs array rather than copying it, so the list is fixed-size and
     * backed by that array.
     */
    public RecipeOutput(NBTTagCompound metadata, ItemStack... items) {
        this(metadata, Arrays.asList(items));
    }
}
