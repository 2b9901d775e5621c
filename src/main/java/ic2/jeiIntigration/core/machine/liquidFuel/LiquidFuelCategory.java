/*
 * Defines the JEI category for the liquid fuel generator, whose recipes have a single fluid input
 * and no output. The constructor cuts a 40x63 background, a tank overlay and a charge picture from
 * the generator texture. JEI draws the background first, then drawExtras adds the animated charge
 * picture. setRecipe builds one fluid tank and fills it from the wrapper's ingredients.
 */
package ic2.jeiIntigration.core.machine.liquidFuel;

import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Resources;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IDrawableAnimated;
import mezz.jei.api.gui.IDrawableStatic;
import mezz.jei.api.gui.IGuiFluidStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

import net.minecraft.client.Minecraft;

public class LiquidFuelCategory implements IRecipeCategory<LiquidFuelWrapper>
{
    IDrawable texture;
    IDrawable overlay;
    IDrawable fuel;

    public LiquidFuelCategory(IGuiHelper helper)
    {
        texture = helper.createDrawable(Ic2Resources.liquidFuelGenerator, 45, 12, 40, 63);
        // A 15x57 strip at (176,31), passed to the fluid tank below and drawn over its fluid.
        overlay = helper.createDrawable(Ic2Resources.liquidFuelGenerator, 176, 31, 15, 57);
        
        IDrawableStatic chargePic = helper.createDrawable(Ic2Resources.liquidFuelGenerator, 176, 0, 14, 14);
        // Cycles every 1000 ticks, starting from the top edge, with inversion on.
        fuel = helper.createAnimatedDrawable(chargePic, 1000, IDrawableAnimated.StartDirection.TOP, true);
    }

    @Override
    public String getModName()
    {
        return "ic2";
    }
   
    @Override
    public void drawExtras(Minecraft minecraft)
    {
        // At (25,23) the 14x14 picture sits to the right of the tank, which spans x 3 to 19.
        fuel.draw(minecraft, 25, 23);
    }
    
    @Override
    public IDrawable getBackground()
    {
        return texture;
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
        return Ic2BlockLang.liquidFuelGenerator.getLocalized();
    }

    @Override
    public String getUid()
    {   
        return "ic2:liquidFuel";
        
    }

    @Override
    public void setRecipe(IRecipeLayout layout, LiquidFuelWrapper recipe, IIngredients ingredients)
    {
        IGuiFluidStackGroup group = layout.getFluidStacks();
                
        // Places a 16x58 tank at (3,3) with a capacity of 16000 and capacity display on. The
        // wrapper's fixed 1000-unit stack therefore fills 1000/16000 of 58, about 3.6 pixels of
        // its height.
        group.init(0, true, 3, 3, 16, 58, 16000, true, overlay);        
        group.set(ingredients);
    }

    @Override
    public List<String> getTooltipStrings(int mouseX, int mouseY)
    {
        return Collections.emptyList();
    }

}
