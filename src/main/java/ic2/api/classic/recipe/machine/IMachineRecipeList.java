/*
 * A machine's recipe list. Recipes are added with an IRecipeInput, an output and a string id, and
 * looked up by an input stack. The list is read as RecipeEntry objects and removed from by input,
 * by entry or by stack. toIC2Exp turns it into an IMachineRecipeManager.
 */
package ic2.api.classic.recipe.machine;

import ic2.api.recipe.IMachineRecipeManager;
import ic2.api.recipe.IRecipeInput;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public interface IMachineRecipeList {
    void addRecipe(IRecipeInput input, ItemStack output, String id);

    /**
     * Each overload adds one thing: this one an experience amount, the next NBT metadata, the last
     * a ready MachineOutput.
     */
    void addRecipe(IRecipeInput input, ItemStack output, float exp, String id);

    void addRecipe(IRecipeInput input, NBTTagCompound metadata, ItemStack output, float exp, String id);

    void addRecipe(IRecipeInput input, MachineOutput output, String id);

    RecipeEntry getRecipeInAndOutput(ItemStack input, boolean ignoreAmount);

    List<RecipeEntry> getRecipeMap();

    List<RecipeEntry> removeRecipe(IRecipeInput input);

    void removeRecipe(RecipeEntry entry);

    RecipeEntry removeRecipe(ItemStack stack);

    IMachineRecipeManager toIC2Exp();

    /**
     * The fields are package-private and recipeID has no getter, so only code in this package
     * reads the id.
     */
    class RecipeEntry {
        IRecipeInput input;
        MachineOutput output;
        String recipeID;

        public RecipeEntry(IRecipeInput input, MachineOutput output, String id) {
            this.input = input;
            this.output = output;
            this.recipeID = id;
        }

        public IRecipeInput getInput() {
            return this.input;
        }

        public MachineOutput getOutput() {
            return this.output;
        }
    }
}
