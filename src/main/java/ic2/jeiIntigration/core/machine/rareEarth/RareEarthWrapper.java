/*
 * Adapts one rare earth extractor entry to JEI. Each entry's own item maps to the same rare earth
 * dust output. drawInfo prints the item's point value and how many of that item would be needed.
 */
package ic2.jeiIntigration.core.machine.rareEarth;

import ic2.api.classic.recipe.machine.IRareEarthExtractorRecipeList;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Formatters;
import ic2.core.platform.registry.Ic2Items;

import java.awt.Color;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class RareEarthWrapper extends BlankRecipeWrapper
{
    IRareEarthExtractorRecipeList.EarthEntry entry;
    
    public RareEarthWrapper(IRareEarthExtractorRecipeList.EarthEntry earth)
    {
        entry = earth;
    }

    @Override
    public void getIngredients(IIngredients ingredients)
    {
        ingredients.setInput(ItemStack.class, entry.getItem().func_77946_l());
        // Only the input differs between entries, and every wrapper reports the same dust output.
        ingredients.setOutput(ItemStack.class, Ic2Items.rareEarthDust.func_77946_l());
    }

    @Override
    public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY)
    {
        FontRenderer font = minecraft.field_71466_p;
        
        // The point value goes through stackFormat and is drawn at (100,10), right of the input
        // slot.
        font.func_78276_b(Ic2InfoLang.points.getLocalizedFormatted(Ic2Formatters.stackFormat.format(entry.getEarthValue())), 100, 10, Color.gray.getRGB());
        
        // 1000 divided by the earth value, truncated toward zero. A value of 30 gives 33.33, shown
        // as 33. A value of 0 makes the float division infinite, and the cast then yields
        // Integer.MAX_VALUE.
        int items = (int) (1000.0f / entry.getEarthValue());
        font.func_78276_b(Ic2InfoLang.needed.getLocalizedFormatted(items), 80, 50, Color.gray.getRGB());
    }

}
