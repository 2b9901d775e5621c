/*
 * Exposes a JEI recipe-transfer handler for ContainerIndustrialWorktable that sends a recipe's
 * nine grid cells to the server in one packet. Each cell becomes a compound holding "SlotID" 0 to
 * 8, and a filled cell's first listed stack is written into that same compound. The list goes out
 * under "RecipeData" with packet id 2, only when doTransfer is true. Every call returns null.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.core.IC2;
import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.network.packets.client.JEIRecipeButtonPacket;

import java.util.Map;

import mezz.jei.api.gui.IGuiIngredient;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class IndustrialWorkbenchClicker implements IRecipeTransferHandler<ContainerIndustrialWorktable>
{

	@Override
	public Class<ContainerIndustrialWorktable> getContainerClass()
	{
		return ContainerIndustrialWorktable.class;
	}

	@Override
	public IRecipeTransferError transferRecipe(ContainerIndustrialWorktable container, IRecipeLayout recipeLayout, EntityPlayer player,
			boolean maxTransfer, boolean doTransfer)
	{
		if(doTransfer)
		{
			NBTTagList list = new NBTTagList();
			Map<Integer, ? extends IGuiIngredient<ItemStack>> ingridient = recipeLayout.getItemStacks().getGuiIngredients();
			// Unlike the crafting upgrade, this adds an entry for every cell, so the list always
			// has nine compounds in grid order.
			for(int i = 1 ; i < 10 ; i++)
			{
				IGuiIngredient<ItemStack> ingridientList = ingridient.get(i);
				NBTTagCompound nbt = new NBTTagCompound();
				// SlotID is the layout key minus one; key 1 maps to cell 0.
				nbt.func_74768_a("SlotID", i-1);
				if(ingridientList != null && ingridientList.isInput() && ingridientList.getAllIngredients().size() > 0)
				{
					ItemStack stack = ingridientList.getAllIngredients().get(0);
					// The stack is written into the compound that already carries SlotID, so an
					// empty cell's entry holds only SlotID.
					stack.func_77955_b(nbt);
				}
				list.func_74742_a(nbt);
			}
			NBTTagCompound nbt = new NBTTagCompound();
			nbt.func_74782_a("RecipeData", list);
			IC2.network.get().sendCustomPacket(new JEIRecipeButtonPacket(2, nbt, IC2.platform.getPlayerInstance().func_110124_au()));
		}
		return null;
	}

}
