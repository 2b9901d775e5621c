/*
 * Keeps class lists of tile entities the teleporter may treat as inventories or as tanks. A tile
 * qualifies when it is an instance of any registered class, so subclasses count too.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.custom.ITeleporterRegistry;
import ic2.core.util.helpers.FilteredList;

import java.util.List;

import net.minecraft.tileentity.TileEntity;

public class TeleporterRegistry implements ITeleporterRegistry {
	List<Class> inventories=new FilteredList<Class>();
	List<Class> tanks=new FilteredList<Class>();
	
	public TeleporterRegistry(){}
	
	@Override
	public boolean isValidInventory(TileEntity tile) {
		if(tile==null)return false;
		for(Class clz:inventories)if(clz.isInstance(tile))return true;
		return false;
	}

	@Override
	public boolean isValidTank(TileEntity tile) {
		if(tile==null)return false;
		for(Class clz:tanks)if(clz.isInstance(tile))return true;
		return false;
	}

	@Override
	public void registerInventory(Class tile) {
		// Null classes are dropped before they reach the list.
		if(tile==null)return;
		inventories.add(tile);
	}

	@Override
	public void registerTank(Class tile) {
		if(tile==null)return;

		tanks.add(tile);	
	}

	@Override
	public List<Class> getInventoryRegistry() {
		return inventories;
	}

	@Override
	public List<Class> getFluidRegistry() {
		return tanks;
	}
	
}
