/*
 * Presents an AdvShapelessRecipe to JEI as a shapeless crafting recipe with one input list per
 * recipe object, in input order. When the recipe is invisible and the "SecretRecipeHiding" flag is
 * set, each input and the output are replaced by a copy of the display icon at index 8. drawInfo
 * then draws a gray localized notice near the top right.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.core.IC2;
import ic2.core.item.recipe.AdvShapelessRecipe;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;

import mezz.jei.api.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.wrapper.ICraftingRecipeWrapper;
import mezz.jei.plugins.vanilla.crafting.ShapelessRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class ShapelessAdvRecipeWrapper extends ShapelessRecipeWrapper<AdvShapelessRecipe> implements ICraftingRecipeWrapper
{

	AdvShapelessRecipe recipe;
	public ShapelessAdvRecipeWrapper(IJeiHelpers helper, AdvShapelessRecipe adv) 
	{
		super(helper, adv);
		this.recipe = adv;
	}

	@Override
	public void getIngredients(IIngredients ingridient) 
	{
		List<List<ItemStack>> inputs = new ArrayList<List<ItemStack>>();
		// The flag is read on each call, so a config change shows without rebuilding the wrapper.
		boolean hidden = this.recipe.isInvisible() && IC2.config.getFlag("SecretRecipeHiding");
		for(IRecipeObject obj : recipe.getRecipeInput())
		{
			// Hidden inputs still add one entry per recipe object, so the number of ingredients
			// stays visible.
			if(hidden)
			{
				List<ItemStack> list = new ArrayList<ItemStack>();
				list.add(Ic2Items.displayIcons[8].func_77946_l());
				inputs.add(list);
			}	
			else
				inputs.add(copyList(obj));
		}
		ingridient.setInputLists(ItemStack.class, inputs);
		// The output is copied, so JEI never holds the recipe's own result stack.
		ingridient.setOutput(ItemStack.class, hidden ? Ic2Items.displayIcons[8].func_77946_l() : this.recipe.func_77571_b().func_77946_l());

	}

	/**
	 * Gives every alternative stack the object's getStackSize(), so JEI shows the quantity each
	 * input takes.
	 */
	private List<ItemStack> copyList(IRecipeObject obj)
	{
		List<ItemStack> list = new ArrayList<ItemStack>();
		for(ItemStack stack : obj.getItems())
			list.add(StackUtil.copyWithSize(stack, obj.getStackSize()));
		return list;
	}
	
	@Override
	public void drawInfo(Minecraft minecraft, int recipeWidth, int recipeHeight, int mouseX, int mouseY) 
	{
		super.drawInfo(minecraft, recipeWidth, recipeHeight, mouseX, mouseY);
		if(recipe.isInvisible() && IC2.config.getFlag("SecretRecipeHiding"))
		{
			String hiddenString = Ic2InfoLang.hiddenRecipe.getLocalized();
			FontRenderer fontRendererObj = minecraft.field_71466_p;
	        int stringWidth = fontRendererObj.func_78256_a(hiddenString);
	        // The text ends 20 pixels past recipeWidth at height 2, the same spot as the shaped
	        // wrapper uses.
	        fontRendererObj.func_78276_b(hiddenString, recipeWidth -  stringWidth + 20, 2, Color.gray.getRGB());
		}
	}
	
}
