/*
 * Recycler recipe list in which any item the filter allows can be recycled. Explicit recipes from
 * BasicMachineRecipeList take priority, and every other allowed item falls back to a one-item
 * scrap or scrap metal output. isMetal decides between the two fallbacks, with a growing cache of
 * ore IDs.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.machine.IMachineFilter;
import ic2.api.classic.recipe.machine.IMachineRecipeList;
import ic2.api.classic.recipe.machine.IRecyclerRecipeList;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.block.machine.recipes.entries.ScrapMetalOutput;
import ic2.core.block.machine.recipes.entries.ScrapOutput;
import ic2.core.item.recipe.entry.RecipeInputItemStack;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class RecyclerRecipeList extends BasicMachineRecipeList implements IRecyclerRecipeList{
	public IMachineFilter filter;
	public MachineOutput scrap,scrapMetal;
	
	/**
	 * Ore dictionary IDs already found to be metal, so repeat checks skip the name lookup. The set
	 * only grows.
	 */
	private Set<Integer> metalIDs=new HashSet<Integer>();

    public RecyclerRecipeList() {
    	super("recycler");
        this.filter=new BasicMachineFilter();
        this.scrap=new ScrapOutput();
        this.scrapMetal=new ScrapMetalOutput();
    }
    @Override
	public IMachineRecipeList.RecipeEntry getRecipeInAndOutput(ItemStack input,boolean ignore){
        if (input.func_190926_b()) return null;
        if(filter.isItemAllowed(input)){
        	IMachineRecipeList.RecipeEntry entry=super.getRecipeInAndOutput(input, true);
        	if(entry==null)entry=isMetal(input)?new IMachineRecipeList.RecipeEntry(new RecipeInputItemStack(input, 1),scrapMetal,"ScrapMetal"):new IMachineRecipeList.RecipeEntry(new RecipeInputItemStack(input, 1),scrap,"Scrap");
        	if(!ignore && input.func_190916_E()<entry.getInput().getAmount())return null;
        	return entry;
        }
        return null;
    }

    /**
     * An item counts as metal when any of its ore names starts with ingot or metal, checked in the
     * order getOreIDs returns them.
     */
    public boolean isMetal(ItemStack stack){
        for (int oreEntry : OreDictionary.getOreIDs(stack)) {
            if(this.metalIDs.contains(oreEntry)){
            	return true;
            }
            String name=OreDictionary.getOreName(oreEntry);
            if(name.startsWith("ingot") || name.startsWith("metal")){
            	this.metalIDs.add(oreEntry);
            	return true;
            }
        }
        return false;
    }

	@Override
	public IMachineFilter getFilter() {
		return filter;
	}
}
