/*
 * Two @IC2Plugin classes that record each lifecycle call they receive in one shared list, so a
 * test can read back which plug-ins loaded and the order their phases ran in. The first loads only
 * on the server side and records all three phases; the second loads only on the client and records
 * just init.
 */
package ic2.core.util.misc;

import ic2.api.classic.addon.IC2Plugin;
import ic2.api.classic.addon.PluginBase;
import ic2.api.classic.addon.misc.IOverrideObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.relauncher.Side;

public class TestPlugins {

    /**
     * Static and shared by both plug-ins, so entries build up across loads; nothing here ever
     * clears it.
     */
    public static List<String> calls = new ArrayList<>();

    @IC2Plugin(id = "testplugin", name = "Test Plugin", version = "1.0")
    public static class Loaded extends PluginBase {

        @Override
        public boolean canLoad(Side side) {
            return side.isServer();
        }

        @Override
        public void preInit(FMLPreInitializationEvent preinit, Map<String, IOverrideObject> overrides) {
            calls.add("preInit");
        }

        @Override
        public void init(FMLInitializationEvent init) {
            calls.add("init");
        }

        @Override
        public void postInit(FMLPostInitializationEvent postinit) {
            calls.add("postInit");
        }
    }

    /**
     * Overrides only init among the phases, so when it loads its one entry in calls is "client
     * init".
     */
    @IC2Plugin(id = "clientplugin", name = "Client Plugin", version = "1.0")
    public static class ClientOnly extends PluginBase {

        @Override
        public boolean canLoad(Side side) {
            return side.isClient();
        }

        @Override
        public void init(FMLInitializationEvent init) {
            calls.add("client init");
        }
    }
}
