/*
 * Base for an add-on plugin. Only canLoad must be written: it takes the running side and answers
 * whether the plugin loads there. preInit (which also gets the override map), init and postInit do
 * nothing unless overridden.
 */
package ic2.api.classic.addon;

import ic2.api.classic.addon.misc.IOverrideObject;

import java.util.Map;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

public abstract class PluginBase {

    public abstract boolean canLoad(Side side);

    public void preInit(FMLPreInitializationEvent preinit, Map<String, IOverrideObject> overrides) {
    }

    public void init(FMLInitializationEvent init) {
    }

    public void postInit(FMLPostInitializationEvent postinit) {
    }
}
