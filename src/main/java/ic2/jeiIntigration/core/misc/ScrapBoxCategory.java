/*
 * Defines the JEI category that shows one scrap box drop per recipe. The constructor cuts a
 * background, a slot frame and an arrow out of one IC2 texture. setRecipe places the input and
 * output stacks, and drawExtras paints the frames and the arrow at those same positions.
 */
package ic2.jeiIntigration.core.misc;

import ic2.core.platform.registry.Ic2Items;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import mezz.jei.api.IGuiHelper;
import mezz.jei.api.gui.IDrawable;
import mezz.jei.api.gui.IGuiItemStackGroup;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.ingredients.IIngredients;
import mezz.jei.api.recipe.IRecipeCategory;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class ScrapBoxCategory implements IRecipeCategory<ScrapBoxWrapper>{
	
	/**
	 * The title is read from this scrap box stack's display name.
	 */
	ItemStack displayName = Ic2Items.scrapBox.func_77946_l();
	IDrawable draw,slot,arrow;
	
	public ScrapBoxCategory(IGuiHelper helper){
		ResourceLocation texture = new ResourceLocation("ic2", "textures/guiSprites/GUIJEI.png");
		// Each region is u, v, width and height inside the texture, so the background is 80 by 30
		// pixels.
		draw = helper.createDrawable(texture, 10, 10, 80, 30);
		slot = helper.createDrawable(texture, 176, 0, 18, 18);
		arrow = helper.createDrawable(texture, 176, 19, 21, 14);
	}
	
	public void drawExtras(Minecraft minecraft){
		// Frames at x 0 and 60, y 12, line up with the stack slots set in setRecipe, and the arrow
		// sits between them.
		slot.draw(minecraft, 0, 12);
		slot.draw(minecraft, 60, 12);
		arrow.draw(minecraft, 27, 14);
	}

	@Override
	public IDrawable getBackground() {
		return draw;
	}

	@Nullable
	@Override
	public IDrawable getIcon() {
		return null;
	}

	@Override
	public String getTitle() {
		return displayName.func_82833_r();
	}

	@Override
	public String getUid() {
		return "scrapbox";
	}

	@Override
	public String getModName() {
		return "ic2";
	}

	@Override
	public void setRecipe(IRecipeLayout layout, ScrapBoxWrapper recipeWrapper, IIngredients ing) {
		IGuiItemStackGroup guiItemStacks = layout.getItemStacks();
		// Slot 0 is the single input and slot 1 the single output. set(ing) then fills them from
		// the wrapper's ingredients.
		guiItemStacks.init(0, true, 0, 12);
		guiItemStacks.init(1, false, 60, 12);
		guiItemStacks.set(ing);
	}

	@Override
	public List<String> getTooltipStrings(int mouseX, int mouseY) {
		return Collections.emptyList();
	}

}
