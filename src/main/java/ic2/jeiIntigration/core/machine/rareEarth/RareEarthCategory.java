/*
 * Defines the JEI category for the rare earth extractor, where one input item becomes rare earth
 * dust. The constructor takes a 164x64 background and three animated pieces from the extractor
 * texture. On each draw, drawExtras paints the progress arrow, the charge picture and a thin
 * total-progress bar over the background. setRecipe places an input slot and an output slot and
 * fills them from the wrapper's ingredients.
 */
package ic2.jeiIntigration.core.machine.rareEarth;

import ic2.core.platform.lang.storage.Ic2BlockLang;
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

public class RareEarthCategory implements IRecipeCategory<RareEarthWrapper>
{
    IDrawable gui;
    IDrawable progress;
    IDrawable totalProgress;
    IDrawable charge;

    public RareEarthCategory(IGuiHelper helper)
    {
        // With the region starting at (4,8), a texture point (x,y) lands at (x-4, y-8) in the
        // recipe area.
        gui = helper.createDrawable(Ic2Resources.rareEarthExtactor, 4, 8, 164, 64);
        
        IDrawableStatic progressPic = helper.createDrawable(Ic2Resources.rareEarthExtactor, 176, 14, 23, 16);
        // The arrow cycles every 150 ticks against 500 for the charge picture and the bar, so it
        // sweeps about 3.3 times per bar cycle.
        progress = helper.createAnimatedDrawable(progressPic, 150, IDrawableAnimated.StartDirection.LEFT, false);
        
        IDrawableStatic chargePic = helper.createDrawable(Ic2Resources.rareEarthExtactor, 176, 0, 13, 14);
        // Cycles every 500 ticks, starting from the top edge, with inversion on.
        charge = helper.createAnimatedDrawable(chargePic, 500, IDrawableAnimated.StartDirection.TOP, true);
    
        IDrawableStatic totalProgressPic = helper.createDrawable(Ic2Resources.rareEarthExtactor, 7,168, 162, 2);
        // A 162x2 strip taken from row 168 of the texture. Drawn at (3,4), it covers x 3 to 165 of
        // the 164-pixel background.
        totalProgress = helper.createAnimatedDrawable(totalProgressPic, 500, IDrawableAnimated.StartDirection.LEFT, false);
    }

    @Override
    public void drawExtras(Minecraft minecraft)
    {
        progress.draw(minecraft, 75 ,26);       
        charge.draw(minecraft, 52, 28);
        totalProgress.draw(minecraft, 3, 4);
    }

    @Override
    public String getModName()
    {
        return "ic2";
    }

    @Override
    public IDrawable getBackground()
    {
        return gui;
    }

    @Nullable
    @Override
    public IDrawable getIcon()
    {
        return null;
    }

    @Override
    public String getTitle()
    {
        return Ic2BlockLang.rareEarthExtractor.getLocalized();
    }

    @Override
    public String getUid()
    {
        return "ic2:rareEarth";
    }

    @Override
    public void setRecipe(IRecipeLayout layout, RareEarthWrapper recipe, IIngredients ingredients)
    {
        IGuiItemStackGroup guiItemStacks = layout.getItemStacks();
        
        // The input at (51,8) sits just above the charge picture at (52,28). The output at
        // (111,26) lies right of the arrow, which spans x 75 to 98.
        guiItemStacks.init(0, true, 51, 8);
        guiItemStacks.init(1, false, 111, 26);
        
        guiItemStacks.set(ingredients);
    }

    @Override
    public List<String> getTooltipStrings(int mouseX, int mouseY)
    {
        return Collections.emptyList();
    }

}
