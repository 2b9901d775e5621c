/*
 * Adapts one electrolyzer RecipeEntry to JEI. getIngredients hands the entry's input and output
 * stacks to JEI, and the category then places them into its two slots. drawInfo writes the energy
 * cost and a label naming the recipe's kind onto the recipe page. The nested factory builds one
 * wrapper per entry.
 */
package ic2.jeiIntigration.core.machine.electrolyzer;

import ic2.api.classic.recipe.machine.IElectrolyzerRecipeList.RecipeEntry;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import java.awt.Color;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;
import mezz.jei.api.recipe.IRecipeWrapper;
import mezz.jei.api.recipe.IRecipeWrapperFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class ElectrolyzerRecipeWrapper extends BlankRecipeWrapper 
{
    RecipeEntry entry;
    
    public ElectrolyzerRecipeWrapper(RecipeEntry realEntry)
    {
        entry = realEntry;
    }       
    
    @Override
    public void getIngredients(IIngredients ingredients)
    {
        ingredients.setInput(ItemStack.class, entry.getInput().func_77946_l());      
        ingredients.setOutput(ItemStack.class, entry.getOutput().func_77946_l());
    }

    @Override
    public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY)
    {
        super.drawInfo(minecraft, recipeWidth, recipeHeight, mouseX, mouseY);
        
        String energy = Ic2InfoLang.eUNeeded.getLocalizedFormatted(entry.getEnergy());
        FontRenderer fontRendererObj = minecraft.field_71466_p;        
        int stringWidth = fontRendererObj.func_78256_a(energy);
        // Right-aligns the energy text at y=2 with x = recipeWidth - stringWidth, so for a
        // recipeWidth of 80 and a 50-pixel string it starts at x=30.
        fontRendererObj.func_78276_b(energy, recipeWidth - stringWidth, 2, Color.gray.getRGB());
       
        // Dual is tested first, so an entry that is both dual and charge shows only the dual
        // label, and an entry that is neither falls through to the discharge label.
        if(entry.isDualRecipe())
        {    
            energy = Ic2InfoLang.dualRecipe.getLocalized();            
            stringWidth = fontRendererObj.func_78256_a(energy);
            // The +30 shifts the label 30 pixels right of the right-aligned position: with
            // recipeWidth 80 and a 40-pixel label, x = 80 - 40 + 30 = 70. y=35 places it below the
            // slots, which end at y=32.
            fontRendererObj.func_78276_b(energy, recipeWidth - stringWidth + 30, 35, Color.gray.getRGB());
        }
        else if(entry.isChargeRecipe())
        {
            energy = Ic2InfoLang.chargeRecipe.getLocalized();     
            stringWidth = fontRendererObj.func_78256_a(energy);
            fontRendererObj.func_78276_b(energy, recipeWidth - stringWidth + 30, 35, Color.gray.getRGB());
        }
        else
        {
            energy = Ic2InfoLang.dischargeRecipe.getLocalized(); 
            stringWidth = fontRendererObj.func_78256_a(energy);
            fontRendererObj.func_78276_b(energy, recipeWidth - stringWidth + 30, 35, Color.gray.getRGB());
        }
        
    }
    
    
    /**
     * Returns a new wrapper on every call and keeps no state of its own.
     */
    public static class Wrapper implements IRecipeWrapperFactory<RecipeEntry>
    {

        @Override
        public IRecipeWrapper getRecipeWrapper(RecipeEntry recipeEntry)
        {
            return new ElectrolyzerRecipeWrapper(recipeEntry);
        }
        
    }
}
