/*
 * Adapts one liquid fuel BurnEntry to JEI. getIngredients offers a fixed 1000-unit stack of the
 * entry's fluid as the only input. drawInfo prints the burn time and the production per tick
 * beside the tank the category draws.
 */
package ic2.jeiIntigration.core.machine.liquidFuel;

import ic2.api.classic.recipe.custom.ILiquidFuelGeneratorRegistry.BurnEntry;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Formatters;

import java.awt.Color;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraftforge.fluids.FluidStack;

public class LiquidFuelWrapper extends BlankRecipeWrapper
{
    BurnEntry entry;
    
    public LiquidFuelWrapper(BurnEntry key)
    {
        entry = key;
    }
    
    @Override
    public void getIngredients(IIngredients ingredients)
    { 
        // The amount is 1000 for every entry, while the figures printed by drawInfo come straight
        // from the entry and are not scaled to this amount.
        ingredients.setInput(FluidStack.class, new FluidStack(entry.getFluid(), 1000));
    }
    
    @Override
    public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY)
    {
        FontRenderer font = minecraft.field_71466_p;
        
        font.func_78276_b(Ic2InfoLang.burnTime.getLocalized(), 25, 3, Color.gray.getRGB());       
        // Ticks pass through bigFormat and production through floatFormat before going into the
        // localized templates. At y=3, 12 and 40, the lines run down the 63-pixel background at
        // x=25, clear of the tank.
        font.func_78276_b(Ic2InfoLang.ticks.getLocalizedFormatted(Ic2Formatters.bigFormat.format(entry.getTicksLast())), 25, 12, Color.gray.getRGB());
        font.func_78276_b(Ic2GuiLang.euATick.getLocalizedFormatted(Ic2Formatters.floatFormat.format(entry.getProduction())), 25, 40, Color.gray.getRGB());  
    }
    
    
}
