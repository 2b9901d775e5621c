/*
 * Plugin that connects IC2 to The One Probe when that mod is loaded, handing off to ProbeModul
 * during init.
 */
package ic2.topIntigration;

import ic2.api.classic.addon.IC2Plugin;
import ic2.api.classic.addon.PluginBase;
import ic2.topIntigration.core.ProbeModul;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

@IC2Plugin(id = "top", name = "The One Probe", version = "1.0")
public class SubModul extends PluginBase {

	
	public boolean canLoad(Side side){
		// Loading depends on whether a mod with the id theoneprobe is present.
		return Loader.isModLoaded("theoneprobe");
	}
	
	public void init(FMLInitializationEvent init){
		ProbeModul.init();
	}
}
