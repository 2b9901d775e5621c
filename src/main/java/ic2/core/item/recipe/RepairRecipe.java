/*
 * Crafting recipe that changes the custom damage of one ICustomDamageItem by a fixed amount for
 * each qualifying material slot in the grid. getResult drives both matching and the result: it
 * finds exactly one target item, counts material slots, and either reports the match or returns an
 * adjusted copy clamped to the item's range. The remaining-items step walks the grid by the same
 * rules, takes the required amount from each counted material slot and hands back the rest. Only a
 * 3 by 3 grid fits.
 */
package ic2.core.item.recipe;

import ic2.api.classic.recipe.crafting.IAdvRecipe;
import ic2.api.classic.recipe.crafting.IRecipeObject;
import ic2.api.classic.recipe.crafting.RecipeObject;
import ic2.api.classic.recipe.crafting.RecipeOreObject;
import ic2.api.item.ICustomDamageItem;
import ic2.api.recipe.IRecipeInput;
import ic2.core.item.recipe.entry.RecipeInputItemStack;
import ic2.core.item.recipe.entry.RecipeInputOreDict;

import javax.annotation.Nullable;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.Ingredient;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class RepairRecipe extends AdvRecipeBase
{
    /**
     * Target item, compared by identity with each stack's item.
     */
    ICustomDamageItem input;
    /**
     * Required metadata, or WILDCARD_VALUE to accept any.
     */
    int metadata = 0;
    IRecipeInput material;
    /**
     * Custom damage change per counted material slot; the result is clamped to 0 and to the item's
     * maximum, so either sign works.
     */
    int change;
    IRecipeObject recipeItem;
    private int recipeCounter = 0;
    
    public static IAdvRecipe addAndGet(ICustomDamageItem item, int meta, IRecipeInput in, int amount)
    {
        return registerRecipe(new RepairRecipe(item, meta, in ,amount));
    }
	
    public RepairRecipe(ICustomDamageItem item, int meta, IRecipeInput in, int amount) 
    {
        // The id is built from the display name of a zero-size stack of the target at the given
        // metadata.
        this.recipeID = getRecipeID("recipeRepair_"+new ItemStack((Item)item,0,meta).func_82833_r(),0);
        this.setRegistryName(new ResourceLocation("ic2", this.recipeID));
        this.input = item;
        this.metadata = meta;
        this.material = in;
        this.change = amount;
        // Ore dictionary inputs keep their ore key and amount in a RecipeOreObject, and any other
        // input is stored as its listed stacks and amount.
        if (in instanceof RecipeInputOreDict) {
            RecipeInputOreDict obj = (RecipeInputOreDict)in;
            this.recipeItem = new RecipeOreObject(obj.input,-1,obj.getAmount());
        }
        else {
            this.recipeItem = new RecipeObject(-1,in.getInputs(),in.getAmount());
        }
        // Order matters: getTrueInput maps index 0 to the material and any other index to the
        // second object, the target item.
        this.objects.add(recipeItem);
        this.objects.add(new RecipeObject(-1, new ItemStack((Item)item,0,meta)));
    }
	
	@Override
	public IRecipeInput getTrueInput(int index) 
	{
		if(index == 0)
		{
			return this.material;
		}
		else
		{
			return new RecipeInputItemStack((ItemStack)objects.get(1).getItems().get(0));
		}
	}
	
	@Override
    public boolean func_77569_a(InventoryCrafting inv, World worldIn) 
	{
		// Only emptiness is checked, so the unmodified stack returned with doAdd false is enough.
		return !getResult(inv,false).func_190926_b();
    }
	
	@Nullable
	@Override
    public ItemStack func_77572_b(InventoryCrafting inv) 
	{
		return this.getResult(inv,true);
		
    }
	
	/**
	 * Finds the single item to repair and counts the material slots.
	 * With doAdd false the found item itself is returned as a match marker;
	 * with doAdd true a repaired copy is returned.
	 */
	public ItemStack getResult(InventoryCrafting inv, boolean doAdd)
	{
		ItemStack itemToCharge = ItemStack.field_190927_a;
		int amount = 0;
		for (int i = 0; i < inv.func_70302_i_(); i++) 
		{
			ItemStack stack = inv.func_70301_a(i);
			if (!stack.func_190926_b()) 
			{
				if (stack.func_77973_b() == this.input && (this.metadata == OreDictionary.WILDCARD_VALUE || this.metadata == stack.func_77960_j()) ) 
				{
					// A second target item makes the grid invalid, so two items are never repaired
					// at once.
					if(!itemToCharge.func_190926_b())
					{
						return ItemStack.field_190927_a;
					}
					itemToCharge = stack;
				}
				else if(this.material.matches(stack) && stack.func_190916_E() >= this.material.getAmount())
				{
					// A slot counts once if it holds at least the required amount, however much
					// more it holds; slots matching neither the target nor the material are
					// skipped and do not block the match.
					amount++;
				}
			}
		}
		if(amount > 0 && !itemToCharge.func_190926_b())
		{
			if(doAdd == false)
			{
				return itemToCharge;
			}
			ItemStack copy = itemToCharge.func_77946_l();
			int max = this.input.getMaxCustomDamage(copy);
			int current = this.input.getCustomDamage(copy);
			// Example: max 100, current 40, change 25 and three material slots give 40 + 75 = 115,
			// clamped to 100; with change -25 the total is -35, clamped to 0.
			current += (amount * this.change);
			if(current > max)
			{
				current = max;
			}
			else if (current < 0)
			{
				current = 0;
			}
			// Only the copy is changed; the stack in the grid keeps its damage until the
			// remaining-items step.
			this.input.setCustomDamage(copy, current);
			return copy;
		}
		return ItemStack.field_190927_a;
    }
	
    public boolean func_194133_a(int width, int height) 
	{
        // Length and height are both 3, so only a 3 by 3 grid fits.
        return width >= this.getRecipeLength() && height >= this.getRecipeHeight();
    }

	@Nullable
	@Override
	public ItemStack func_77571_b() 
	{
		// Display stack of one target; with a wildcard metadata it carries WILDCARD_VALUE as its
		// damage value.
		return new ItemStack((Item)this.input,1,this.metadata);
	}

	@Override
	public NonNullList<ItemStack> func_179532_b(InventoryCrafting inv) 
	{
		int toChargeSlot = -1;
		int amount = 0;
		// Marks which slots were counted as material, so the second pass treats only those as
		// material.
		boolean[] slots = new boolean[inv.func_70302_i_()];
		
	    for (int i = 0; i < inv.func_70302_i_(); i++) 
	    {
	      ItemStack current = inv.func_70301_a(i);
	      if (!current.func_190926_b()) 
	      {
			if (current.func_77973_b() == this.input && (this.metadata == OreDictionary.WILDCARD_VALUE || this.metadata == current.func_77960_j()) ) 
			{
				if(toChargeSlot != -1)
				{
					return null;
				}
				toChargeSlot = i;
			}
			else if(this.material.matches(current) && current.func_190916_E() >= this.material.getAmount())
			{
				amount++;
				slots[i] = true;
			}
	      }
	    }
	    if(amount > 0 && toChargeSlot != -1) {
	      NonNullList<ItemStack> array = NonNullList.func_191197_a(slots.length, ItemStack.field_190927_a);
	      for (int i = 0; i < array.size(); i++) 
	      {
				// The target's slot stays empty in the returned list, because the repaired copy is
				// the crafting result.
				if(i != toChargeSlot)
				{
					if(slots[i])
					{
						// Take the used material and hand back whatever is left in the slot
						inv.func_70298_a(i, this.material.getAmount());
						array.set(i, inv.func_70301_a(i).func_77946_l());
						inv.func_70299_a(i, ItemStack.field_190927_a);
					}
					else
					{
						// Slots that are neither the target nor counted material get whatever
						// AdvRecipe.getContainerItem returns.
						array.set(i, AdvRecipe.getContainerItem((inv.func_70301_a(i))));
					}
				}
	      }
	      
	      return array;
	    } 
	    
	    // Without a match the remaining items come from AdvRecipe.getDefaultItems.
	    return AdvRecipe.getDefaultItems(inv);
	}
	
	public int getEffect()
	{
		// Damage change per material slot, as passed to the constructor.
		return this.change;
	}

	@Override
	public IAdvRecipe.RecipeType getRecipeType() 
	{
		return IAdvRecipe.RecipeType.Repair;
	}

	@Override
	public int getRecipeHeight() 
	{
		return 3;
	}

	@Override
	public int getRecipeLength() 
	{
		return 3;
	}

	@Override
	public NonNullList<Ingredient> buildList() 
	{
		return NonNullList.func_191196_a();
	}

}
