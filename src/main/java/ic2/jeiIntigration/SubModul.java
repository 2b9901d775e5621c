/*
 * Gates the JEI integration. The add-on may load only on the client side with JEI present, and its
 * pre-init sets the static load flag that JeiPlugin.register checks before it registers anything.
 */
package ic2.jeiIntigration;

import ic2.api.classic.addon.IC2Plugin;
import ic2.api.classic.addon.PluginBase;
import ic2.api.classic.addon.misc.IOverrideObject;

import java.util.Map;

import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

@IC2Plugin(id = "jei",name = "JustEnoughItems",version = "1.0")
public class SubModul extends PluginBase {

    /**
     * Static so that JeiPlugin, which JEI creates on its own, can read it; it stays false unless
     * preInit has run.
     */
    public static boolean load = false;

    @Override
    public boolean canLoad(Side side) {
        return Loader.isModLoaded("jei") && side.isClient();
    }

    @Override
    public void preInit(FMLPreInitializationEvent preinit, Map<String, IOverrideObject> map) {
        load=true;
    }
}
