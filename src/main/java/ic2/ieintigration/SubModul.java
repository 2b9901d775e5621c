/*
 * Declares the IC2 add-on for Immersive Engineering: it loads only when that mod is present, and
 * after post-init it hands off to IEHandler.load to add recipes and fuels.
 */
package ic2.ieintigration;

import ic2.api.classic.addon.IC2Plugin;
import ic2.api.classic.addon.PluginBase;
import ic2.ieintigration.core.IEHandler;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

@IC2Plugin(
        id = "immersiveengineering",
        name = "Immersiveengineering",
        version = "1.0"
)
public class SubModul extends PluginBase {

    @Override
    public boolean canLoad(Side side) {
        return Loader.isModLoaded("immersiveengineering");
    }

    @Override
    public void postInit(FMLPostInitializationEvent postinit) {
        // This runs in the post-init phase, so the other mod's items and fluids are already
        // registered when they are looked up.
        IEHandler.load();
    }
}
