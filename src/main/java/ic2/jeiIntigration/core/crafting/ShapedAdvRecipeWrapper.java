/*
 * Presents an AdvRecipe to JEI as a shaped grid of width length and height height. Inputs are
 * placed by each recipe object's slot index, and unused cells are padded so JEI positions match
 * the recipe shape. When the recipe is invisible and the "SecretRecipeHiding" flag is set, every
 * input and the output show a copy of the display icon at index 8. drawInfo then adds a gray
 * localized notice.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.core.IC2;
import ic2.core.item.recipe.AdvRecipe;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import mezz.jei.api.IJeiHelpers;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.wrapper.IShapedCraftingRecipeWrapper;
import mezz.jei.plugins.vanilla.crafting.ShapelessRecipeWrapper;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.item.ItemStack;

public class ShapedAdvRecipeWrapper extends ShapelessRecipeWrapper<AdvRecipe> implements IShapedCraftingRecipeWrapper
{
	AdvRecipe recipe;
	public ShapedAdvRecipeWrapper(IJeiHelpers guiHelper, AdvRecipe adv)
	{
		super(guiHelper, adv);
		this.recipe = adv;
	}

	@Override
	public void getIngredients(IIngredients ingridient) 
	{
		List<List<ItemStack>> inputs = new ArrayList<List<ItemStack>>();
		@SuppressWarnings("unchecked")
		List<ItemStack>[] array = new List[9];
		boolean hidden = this.recipe.isInvisible() && IC2.config.getFlag("SecretRecipeHiding");
		for(IRecipeObject obj : recipe.getRecipeInput())
		{
			if(hidden)
			{
				List<ItemStack> list = new ArrayList<ItemStack>();
				list.add(Ic2Items.displayIcons[8].func_77946_l());
				array[obj.getSlot()] = list;
			}	
			else
				array[obj.getSlot()] = copyList(obj);
		}
		// Only the first height*length cells are passed on, in index order; a 2 by 3 recipe gives
		// 6 lists, and any higher slot index is dropped.
		for(int i = 0, maxSlot = recipe.height * recipe.length ; i < maxSlot ; i++)
		{
			List<ItemStack> list = array[i];
			if(list == null)
				list = Collections.EMPTY_LIST;
			inputs.add(list);
		}
		ingridient.setInputLists(ItemStack.class, inputs);
		ingridient.setOutput(ItemStack.class, hidden ? Ic2Items.displayIcons[8].func_77946_l() : this.recipe.func_77571_b().func_77946_l());
	}

	/**
	 * Copies each alternative stack at the recipe object's required stack size.
	 */
	private List<ItemStack> copyList(IRecipeObject obj)
	{
		List<ItemStack> list = new ArrayList<ItemStack>();
		for(ItemStack stack : obj.getItems())
			list.add(StackUtil.copyWithSize(stack, obj.getStackSize()));
		return list;
	}
	
	@Override
	public int getHeight() 
	{
		return recipe.height;
	}

	@Override
	public int getWidth() 
	{
		return recipe.length;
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
	        // The text's right edge ends 20 pixels past recipeWidth, at height 2.
	        fontRendererObj.func_78276_b(hiddenString, recipeWidth -  stringWidth + 20, 2, Color.gray.getRGB());
		}
	}
	
}
