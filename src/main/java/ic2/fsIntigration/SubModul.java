/*
 * Declares the Forestry integration as an IC2 addon that loads only when the forestry mod is
 * present. During Forge initialization it hands off to ForestryPlugin.load, which does all the
 * registration.
 */
package ic2.fsIntigration;

import ic2.api.classic.addon.IC2Plugin;
import ic2.api.classic.addon.PluginBase;
import ic2.fsIntigration.core.ForestryPlugin;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

@IC2Plugin(id = "forestry", name = "Forestry", version = "1.0")
public class SubModul extends PluginBase {
    @Override
    public boolean canLoad(Side side) {
        return Loader.isModLoaded("forestry");
    }

    @Override
    public void init(FMLInitializationEvent init) {
        ForestryPlugin.load();
    }
}
