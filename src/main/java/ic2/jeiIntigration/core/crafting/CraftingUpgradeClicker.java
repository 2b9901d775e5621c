/*
 * Exposes a JEI recipe-transfer handler for ContainerCraftingUpgrade that sends a recipe's grid
 * layout to the server as one custom packet. On a real transfer it reads the first listed stack of
 * each input at layout keys 1 to 9 and groups grid positions that share an equal stack. It writes
 * each group as the stack's compound plus a "Slots" int list, then sends it under "RecipeItems"
 * with packet id 1. Calls that only check a transfer send nothing. Every call returns null.
 */
package ic2.jeiIntigration.core.crafting;

import ic2.core.IC2;
import ic2.core.item.inv.container.ContainerCraftingUpgrade;
import ic2.core.network.packets.client.JEIRecipeButtonPacket;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import mezz.jei.api.gui.IGuiIngredient;
import mezz.jei.api.gui.IRecipeLayout;
import mezz.jei.api.recipe.transfer.IRecipeTransferError;
import mezz.jei.api.recipe.transfer.IRecipeTransferHandler;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagInt;
import net.minecraft.nbt.NBTTagList;

public class CraftingUpgradeClicker implements IRecipeTransferHandler<ContainerCraftingUpgrade>
{

	@Override
	public Class<ContainerCraftingUpgrade> getContainerClass() 
	{
		return ContainerCraftingUpgrade.class;
	}

	@Override
	public IRecipeTransferError transferRecipe(ContainerCraftingUpgrade container, IRecipeLayout recipeLayout, EntityPlayer player, boolean maxTransfer,
			boolean doTransfer)
	{
		// JEI also calls this with doTransfer false to check a transfer, so the packet is built
		// and sent only on a real transfer.
		if(doTransfer)
		{
			Map<Integer, ? extends IGuiIngredient<ItemStack>> ingridient = recipeLayout.getItemStacks().getGuiIngredients();
			// A LinkedHashMap keeps groups in first-seen order, so the packet lists them in grid
			// order.
			Map<ItemStack, List<Integer>> slots = new LinkedHashMap<ItemStack, List<Integer>>();
			// Keys 1 through 9 are shifted down by one into grid positions 0 to 8; for example,
			// key 5 becomes position 4.
			for(int i = 1 ; i < 10 ; i++)
			{
				IGuiIngredient<ItemStack> list = ingridient.get(i);
				if(list != null && list.isInput() && list.getAllIngredients().size() > 0)
				{
					// Only the first listed stack of each input is sent, even when the input
					// accepts several.
					ItemStack stack = list.getAllIngredients().get(0);
					getSlot(slots, stack).add(i-1);
				}
			}
			NBTTagList list = new NBTTagList();
			for(Map.Entry<ItemStack, List<Integer>> entry : slots.entrySet())
			{
				NBTTagCompound data = entry.getKey().func_77955_b(new NBTTagCompound());
				NBTTagList slotList = new NBTTagList();
				for(Integer slot : entry.getValue())
					slotList.func_74742_a(new NBTTagInt(slot));
				data.func_74782_a("Slots", slotList);
				list.func_74742_a(data);
			}
			NBTTagCompound nbt = new NBTTagCompound();
			nbt.func_74782_a("RecipeItems", list);
			// Packet id 1 tells the receiver to read "RecipeItems"; the player's func_110124_au
			// value goes with it.
			IC2.network.get().sendCustomPacket(new JEIRecipeButtonPacket(1, nbt, IC2.platform.getPlayerInstance().func_110124_au()));
		}
		return null;
	}

	/**
	 * Searches the groups in order for an equal stack, because the map's own lookup would not find
	 * a different ItemStack instance. Equality uses StackUtil.isStackEqual with both flags false,
	 * and the func_190916_E values must also match. Without a match, the given stack becomes a new
	 * key with an empty list. For example, equal stacks at positions 0 and 1 yield one entry
	 * holding [0, 1].
	 */
	public List<Integer> getSlot(Map<ItemStack, List<Integer>> slots, ItemStack stack)
	{
		for(Map.Entry<ItemStack, List<Integer>> entry : slots.entrySet())
			if(StackUtil.isStackEqual(entry.getKey(), stack, false, false) && entry.getKey().func_190916_E() == stack.func_190916_E())
				return entry.getValue();

		List<Integer> set = new ArrayList<Integer>();
		slots.put(stack, set);
		return set;
	}
}
