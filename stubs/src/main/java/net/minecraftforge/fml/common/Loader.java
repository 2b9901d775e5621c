// Stands in for FML's Loader: finds the @Mod classes on the class path, builds their containers
// and hands them the lifecycle events.
package net.minecraftforge.fml.common;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.crafting.IRecipe;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.energy.CapabilityEnergy;
import net.minecraftforge.fml.common.discovery.ASMDataTable;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.registries.ForgeRegistry;

public class Loader {

    private static Loader instance = new Loader();

    private final List<FMLModContainer> mods = new ArrayList<>();
    private final List<ModContainer> activeMods = new ArrayList<>();
    private ModContainer active;

    public static Loader instance() {
        return instance;
    }

    public static boolean isModLoaded(String modid) {
        for (ModContainer container : instance.activeMods) {
            if (container.getModId().equals(modid)) {
                return true;
            }
        }
        return false;
    }

    public List<ModContainer> getActiveModList() {
        return this.activeMods;
    }

    // Loads every mod found on the class path and runs pre-init, init and post-init
    public static Loader loadMods(File gameDir, Side side) {
        // Each call builds a fresh loader and clears the recipe, game and fluid registries, so
        // mods can be loaded again in one JVM, whereas Forge loads mods once per run.
        instance = new Loader();
        // a new game: its registries start empty
        ((ForgeRegistry<IRecipe>) ForgeRegistries.RECIPES).clear();
        net.minecraft.item.crafting.CraftingManager.init();
        GameRegistry.clear();
        FluidRegistry.clear();
        ASMDataTable table = new ASMDataTable();
        CapabilityManager.INSTANCE.injectCapabilities(table.getClassesNaming(CapabilityInject.class.getName()));
        CapabilityItemHandler.register();
        CapabilityFluidHandler.register();
        CapabilityEnergy.register();
        for (ASMDataTable.ASMData data : table.getAll(Mod.class.getName())) {
            try {
                FMLModContainer container = new FMLModContainer(Class.forName(data.getClassName(), true, Thread.currentThread().getContextClassLoader()), data.getSource());
                instance.mods.add(container);
                instance.activeMods.add(container);
            } catch (ReflectiveOperationException e) {
                throw new LoaderException(data.getClassName(), e);
            }
        }
        File configDir = new File(gameDir, "config");
        configDir.mkdirs();
        // Pre-init comes first here, whereas Forge sends a construction event before it, which no
        // mod receives in this stub.
        for (FMLModContainer container : instance.mods) {
            container.handle(new FMLPreInitializationEvent(side, container, configDir, table));
        }
        instance.fire(new FMLInitializationEvent(side));
        for (FMLModContainer container : instance.mods) {
            container.handle(new FMLInterModComms.IMCEvent(side, FMLInterModComms.fetchMessages(container.getModId())));
        }
        instance.fire(new FMLPostInitializationEvent(side));
        return instance;
    }

    public void fire(Object event) {
        for (FMLModContainer container : this.mods) {
            container.handle(event);
        }
    }

    public ModContainer activeModContainer() {
        return this.active;
    }

    public void setActiveModContainer(ModContainer container) {
        this.active = container;
    }
}
