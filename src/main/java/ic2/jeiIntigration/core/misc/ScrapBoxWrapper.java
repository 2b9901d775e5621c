/*
 * Wraps one scrap box drop as a JEI recipe, with a scrap box as input and the drop's item as
 * output. The drop's chance is printed at the top right of the recipe area.
 */
package ic2.jeiIntigration.core.misc;

import ic2.api.classic.recipe.custom.IClassicScrapBoxManager;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Items;

import java.awt.Color;
import java.text.DecimalFormat;

import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.BlankRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class ScrapBoxWrapper extends BlankRecipeWrapper {
	
	public static final DecimalFormat format = new DecimalFormat("#.####");
	/**
	 * This drop supplies both the output stack and the chance, and it is set once in the
	 * constructor.
	 */
	IClassicScrapBoxManager.IDrop realDrop;
	
	public ScrapBoxWrapper(IClassicScrapBoxManager.IDrop drop){
		this.realDrop = drop;
	}
	
	public void getIngredients(IIngredients ingredients){
		ingredients.setInput(ItemStack.class, Ic2Items.scrapBox.func_77946_l());
		ingredients.setOutput(ItemStack.class, realDrop.getDrop().func_77946_l());
	}
	 
	@Override
	public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) {
		super.drawInfo(minecraft, recipeWidth, recipeHeight, mouseX, mouseY);
		 float chance = realDrop.getChance();
		 // The chance is scaled to a percent and formatted with at most four decimals, so 0.0125
		 // is shown as 1.25%.
		 String chanceString = Ic2InfoLang.scrapboxChance.getLocalizedFormatted(format.format(chance * 100.0F) + "%");
	      FontRenderer fontRendererObj = minecraft.field_71466_p;
	      int stringWidth = fontRendererObj.func_78256_a(chanceString);
	      // Subtracting the string width right-aligns the text on the recipe's right edge, and y
	      // -2 lifts it two pixels above the top.
	      fontRendererObj.func_78276_b(chanceString, recipeWidth - stringWidth, -2, Color.gray.getRGB());
	}
	
}
