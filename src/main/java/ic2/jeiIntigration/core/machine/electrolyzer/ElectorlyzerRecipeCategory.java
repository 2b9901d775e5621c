/*
 * Defines the JEI recipe category for the electrolyzer. The constructor cuts a background and a
 * progress arrow out of the electrolyzer GUI texture once. JEI then pulls those through
 * getBackground and drawExtras each time it draws a recipe page. setRecipe lays out one input slot
 * and one output slot and fills them from the ingredients the wrapper reported. The title is the
 * display name of the electrolyzer item stack held in name.
 */
package ic2.jeiIntigration.core.machine.electrolyzer;

import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IDrawableAnimated;
import mezz.jei.api.gui.IDrawableStatic;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

public class ElectorlyzerRecipeCategory implements IRecipeCategory<ElectrolyzerRecipeWrapper>
{
    ItemStack name;
    
    IDrawable draw;

    IDrawable progress;
    
    public ElectorlyzerRecipeCategory(IGuiHelper helper)
    {
        name = Ic2Items.electrolyzer.func_77946_l();
        // The background is the 80x40 region starting at (50,20) of the texture, and the slot and
        // arrow coordinates below are relative to its top-left corner.
        draw = helper.createDrawable(Ic2Resources.electrolyzer, 50,20, 80, 40);
        IDrawableStatic prog = helper.createDrawable(Ic2Resources.electrolyzer, 176,14, 23, 16);
            // Cycles every 250 ticks, starting from the left edge, with inversion off.
            progress = helper.createAnimatedDrawable(prog, 250, IDrawableAnimated.StartDirection.LEFT, false);        
    }
    

    @Override
    public void drawExtras(Minecraft minecraft)
    {
        // At x=29 the 23-pixel arrow spans x 29 to 52, between the input slot at x=3 and the
        // output slot at x=61.
        progress.draw(minecraft, 29 ,14);       
    }
    
    @Override
    public IDrawable getBackground()
    {
        return draw;
    }

    @Override
    public String getModName()
    {
        return "ic2";
    }

    @Override
    public String getTitle()
    {        
        return name.func_82833_r();
    }

    @Override
    public String getUid()
    {        
        return "electrolyzer";
    }
    
    
    @Override
    public void setRecipe(IRecipeLayout layout, ElectrolyzerRecipeWrapper recipeWrapper, IIngredients ing)
    {
        IGuiItemStackGroup guiItemStacks = layout.getItemStacks();
 
        // Slot 0 is the input and slot 1 the output, and both sit at y=14, the row the arrow is
        // drawn on.
        guiItemStacks.init(0, true, 3, 14);
        guiItemStacks.init(1, false,61, 14);
        
        guiItemStacks.set(ing);
    }

  

    @Nullable
    @Override
    public IDrawable getIcon()
    {        
        return null;
    }


    @Override
    public List<String> getTooltipStrings(int mouseX, int mouseY)
    {
        return Collections.emptyList();
    }
    
    
}
