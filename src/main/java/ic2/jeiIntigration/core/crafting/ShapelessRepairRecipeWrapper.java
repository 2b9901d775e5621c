/*
 * Shows a RepairRecipe in JEI as a two-input shapeless recipe. The inputs are the alternatives of
 * the recipe's first input object plus a copy of its own result item, and the output is that
 * result. drawInfo always adds a gray localized line showing the repair effect.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.core.item.recipe.RepairRecipe;
import ic2.core.platform.lang.storage.Ic2InfoLang;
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

public class ShapelessRepairRecipeWrapper extends ShapelessRecipeWrapper<RepairRecipe> implements ICraftingRecipeWrapper
{
	RepairRecipe theRecipe;
	public ShapelessRepairRecipeWrapper(IJeiHelpers guiHelper, RepairRecipe recipe) 
	{
		super(guiHelper, recipe);
		this.theRecipe = recipe;
	}

	@Override
	public void getIngredients(IIngredients comp) 
	{
		List<List<ItemStack>> inputs = new ArrayList<List<ItemStack>>();
		// Only the first recipe input is shown, so getRecipeInput() must not be empty or get(0)
		// throws.
		inputs.add(copyList(theRecipe.getRecipeInput().get(0)));
		List<ItemStack> list = new ArrayList<ItemStack>();
		// The result item also appears as an input, so JEI lists it both as consumed and as
		// produced.
		list.add(theRecipe.func_77571_b().func_77946_l());
		inputs.add(list);
		comp.setInputLists(ItemStack.class, inputs);
		// Unlike the input entry, the output passes the recipe's result stack itself rather than a
		// copy.
		comp.setOutput(ItemStack.class, theRecipe.func_77571_b());
	}

	/**
	 * Copies each alternative stack at the object's required stack size.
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
		// The effect is negated before formatting; for example, a getEffect() of -20 is shown as
		// 20.
		String hiddenString = Ic2InfoLang.repairEffect.getLocalizedFormatted(-this.theRecipe.getEffect());
		FontRenderer fontRendererObj = minecraft.field_71466_p;
        int stringWidth = fontRendererObj.func_78256_a(hiddenString);
        // Drawn at height 45, lower than the notice used by the other wrappers, with its right
        // edge 20 pixels past recipeWidth.
        fontRendererObj.func_78276_b(hiddenString, recipeWidth -  stringWidth + 20, 45, Color.gray.getRGB());
	}
	
}
