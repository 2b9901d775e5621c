/*
 * JEI category whose output slots follow the number of outputs that MachineRecipeWrapper reports.
 * The background and an animated progress arrow are both cut from the machine's GUI texture.
 */
package ic2.jeiIntigration.core.machine.basic;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IDrawableAnimated;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

// a machine with one input slot and its outputs, drawn from the machine's screen
public class MachineRecipeCategory implements IRecipeCategory<MachineRecipeWrapper> {

    String id;
    ItemStack name;
    IDrawable background;
    IDrawable progress;

    public MachineRecipeCategory(IGuiHelper helper, String id, ItemStack name, ResourceLocation texture) {
        this.id = id;
        this.name = name;
        background = helper.createDrawable(texture, 55, 16, 82, 54);
        // The arrow comes from texture 176,14 at 24 by 17 pixels, fills left to right over 200
        // ticks, and is drawn at 24,18 in the background's coordinates.
        progress = helper.createAnimatedDrawable(helper.createDrawable(texture, 176, 14, 24, 17), 200, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public void drawExtras(Minecraft minecraft) {
        progress.draw(minecraft, 24, 18);
    }

    @Override
    public String getUid() {
        return id;
    }

    @Override
    public String getTitle() {
        return name.func_82833_r();
    }

    @Override
    public String getModName() {
        return "ic2";
    }

    @Override
    public IDrawable getBackground() {
        return background;
    }

    @Override
    public void setRecipe(IRecipeLayout layout, MachineRecipeWrapper wrapper, IIngredients ingredients) {
        IGuiItemStackGroup stacks = layout.getItemStacks();
        stacks.init(0, true, 0, 0);
        for (int i = 0; i < ingredients.getOutputs(ItemStack.class).size(); i++) {
            // Output i goes in slot i+1 at x 60, stepping 18 down per output, so the first is at y
            // 18 and the second at y 36. Slot 0 stays the single input, matching the wrapper's one
            // input list.
            stacks.init(i + 1, false, 60, 18 + i * 18);
        }
        stacks.set(ingredients);
    }
}
