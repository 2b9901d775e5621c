/*
 * Registers classes from other mods with the teleporter registry during post-initialization, but
 * only when those classes can be found. Names in inventoryIds are registered as inventories and
 * names in fluidIds as tanks.
 */
package ic2.teleIntigration;

import ic2.api.classic.addon.IC2Plugin;
import ic2.api.classic.addon.PluginBase;
import ic2.api.classic.recipe.ClassicRecipes;

import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

@IC2Plugin(id = "telecompat", name = "Teleporter Compat", version = "1.0")
public class SubModul extends PluginBase {
	
	/**
	 * These are fully qualified names resolved by reflection, so the code needs no compile-time
	 * dependency on the mods that own them.
	 */
	public static String[] inventoryIds = new String[]{
	"com.jaquadro.minecraft.storagedrawers.api.storage.IDrawerGroup", 
	"cpw.mods.ironchest.TileEntityIronChest",
	};
	
	public static String[] fluidIds = new String[]{
	"mods.railcraft.common.blocks.machine.beta.TileTankIronGauge", 
	"com.rwtema.extrautils2.tile.TileDrum"
	};
	
	public boolean canLoad(Side side){
		return true;
	}
	
	public void postInit(FMLPostInitializationEvent postinit){
		for(int i = 0 ; i< inventoryIds.length;i++){
			String id = inventoryIds[i];
			try{
				// An absent class makes Class.forName throw ClassNotFoundException. The empty
				// catch swallows it, and the loop goes on to the next name.
				Class clz = Class.forName(id);
				if(clz!=null)ClassicRecipes.teleRegistry.registerInventory(clz);
			}catch(Exception e){}
		}
		for(int i = 0 ; i< fluidIds.length;i++){
			String id = fluidIds[i];
			try{
				Class clz = Class.forName(id);
				if(clz!=null)ClassicRecipes.teleRegistry.registerTank(clz);
			}catch(Exception e){}
		}
	}

}
