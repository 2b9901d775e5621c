/*
 * Finds classes annotated as IC2 plugins in FML's ASM data, builds and keeps those that the config
 * and side allow, then forwards the three FML load phases to them. preInit fills the list, so init
 * and postInit reach only plugins that an earlier preInit kept. Each phase visits the plugins in
 * discovery order.
 */
package ic2.core.util.misc;

import ic2.api.classic.addon.IC2Plugin;
import ic2.api.classic.addon.PluginBase;
import ic2.api.classic.addon.misc.IOverrideObject;
import ic2.core.IC2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.common.ModMetadata;
import net.minecraftforge.fml.common.discovery.ASMDataTable.ASMData;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ModulLoader {

    List<Modul> moduls = new ArrayList<>();
    /**
     * The same map instance goes to every plugin's preInit, so a later plugin receives whatever
     * earlier plugins put into it.
     */
    Map<String, IOverrideObject> overrides = new HashMap<>();

    public void preInit(FMLPreInitializationEvent event) {
        for (ASMData data : event.getAsmData().getAll(IC2Plugin.class.getName())) {
            try {
                Class<?> clz = Class.forName(data.getClassName());
                IC2Plugin plugin = clz.getAnnotation(IC2Plugin.class);
                // The config check comes before the constructor, so a plugin disabled in the
                // config is never instantiated.
                if (!IC2.config.canLoadPlugin(plugin.id())) {
                    continue;
                }
                // Needs a public no-argument constructor. Any failure in this block, such as a
                // missing class or constructor, is caught below, and only that plugin is skipped.
                PluginBase base = (PluginBase) clz.getConstructor().newInstance();
                if (!base.canLoad(event.getSide())) {
                    continue;
                }
                Modul modul = new Modul(base, plugin, data.getSource());
                ModMetadata meta = new ModMetadata();
                meta.modId = plugin.id();
                meta.name = plugin.name();
                meta.version = plugin.version();
                modul.container = new IC2Addon(modul, meta);
                this.moduls.add(modul);
                IC2.log.info("Loaded Plugin: " + plugin.name());
            } catch (Exception e) {
                IC2.log.warn("Plugin " + data.getClassName() + " failed to load: " + e);
            }
        }
        // Runs only after discovery ends, so every kept plugin exists before any plugin's preInit
        // is called.
        for (Modul modul : this.moduls) {
            modul.getModul().preInit(event, this.overrides);
        }
    }

    public void init(FMLInitializationEvent event) {
        for (Modul modul : this.moduls) {
            modul.getModul().init(event);
        }
    }

    public void postInit(FMLPostInitializationEvent event) {
        for (Modul modul : this.moduls) {
            modul.getModul().postInit(event);
        }
    }

    public static class Modul {

        PluginBase modul;
        IC2Plugin plugin;
        File source;
        IC2Addon container;

        public Modul(PluginBase modul, IC2Plugin plugin, File source) {
            this.modul = modul;
            this.plugin = plugin;
            this.source = source;
        }

        public PluginBase getModul() {
            return this.modul;
        }

        public IC2Plugin getPlugin() {
            return this.plugin;
        }

        public File getSource() {
            return this.source;
        }
    }
}
