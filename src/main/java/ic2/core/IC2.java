/*
 * The Forge mod entry point that wires the mod together across its loading phases and world
 * events. preInit loads the config, sets up capabilities, saveables, recipe registries, items,
 * blocks and entities, then registers this object and the energy net on the event bus. init adds
 * recipes and the client's visuals, and postInit loads custom recipes and boxable items. Static
 * fields give other code shared access to the logger, config, random source, platform, network and
 * managers. The world event handlers pass loads, saves, ticks and unloads on to those managers.
 */
package ic2.core;

import ic2.api.classic.trading.ITradeManager;
import ic2.api.energy.EnergyNet;
import ic2.api.info.Info;
import ic2.core.audio.AudioManager;
import ic2.core.block.personal.base.trades.TradeManager;
import ic2.core.energy.EnergyNetGlobal;
import ic2.core.energy.EnergyNetLocal;
import ic2.core.entity.IC2DamageSource;
import ic2.core.entity.boat.EntityCarbonBoat;
import ic2.core.entity.boat.EntityElectricBoat;
import ic2.core.entity.boat.EntityRubberBoat;
import ic2.core.entity.explosion.EntityITNT;
import ic2.core.entity.explosion.EntityNuke;
import ic2.core.item.recipe.BoxableItems;
import ic2.core.network.NetworkManager;
import ic2.core.network.NetworkManagerClient;
import ic2.core.platform.Keyboard;
import ic2.core.platform.config.IC2Config;
import ic2.core.platform.player.CraftingHandler;
import ic2.core.platform.player.TeamManager;
import ic2.core.platform.registry.IMCManager;
import ic2.core.platform.registry.Ic2Achievements;
import ic2.core.platform.registry.Ic2Capabilities;
import ic2.core.platform.registry.Ic2Machines;
import ic2.core.platform.registry.Ic2Recipes;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.saveables.SaveableManager;
import ic2.core.platform.wind.WindManager;
import ic2.core.util.helpers.ToolHelper;
import ic2.core.util.misc.IC2Command;
import ic2.core.util.misc.ItemInfo;
import ic2.core.util.misc.ModulLoader;
import ic2.core.util.misc.SideGateway;
import ic2.core.util.misc.WorldCallbacks;

import java.io.File;
import java.util.Random;

import org.apache.logging.log4j.Logger;

import net.minecraft.entity.item.EntityBoat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLInterModComms;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.common.registry.EntityRegistry;
import net.minecraftforge.fml.common.registry.GameRegistry;

/**
 * Forge uses the guiFactory string as the class name of the in-game config screen.
 */
@Mod(modid = "ic2", name = "IndustrialCraft 2 Classic", version = "1.12.2", acceptedMinecraftVersions = "[1.12.2]", guiFactory = "ic2.core.platform.config.IC2GuiFactory")
public class IC2 {

    /**
     * Forge fills this with the mod's loaded instance.
     */
    @Mod.Instance("ic2")
    public static IC2 instance;

    /**
     * log and config stay null until preInit sets them, so any code that runs earlier cannot use
     * them.
     */
    public static Logger log;
    public static IC2Config config;
    public static Random random = new Random();
    public static Platform platform = new Platform();
    /**
     * Holds a plain NetworkManager and a NetworkManagerClient together in one SideGateway.
     */
    public static SideGateway<NetworkManager> network = new SideGateway<>(new NetworkManager(), new NetworkManagerClient());
    public static Keyboard keyboard = new Keyboard();
    public static AudioManager audioManager = new AudioManager();
    public static Ic2Achievements achievements = new Ic2Achievements();
    /**
     * saveManager and windManager are built only in preInit. The world event handlers dereference
     * them, so those handlers depend on preInit having run first.
     */
    public static SaveableManager saveManager;
    public static WindManager windManager;
    public static WorldCallbacks callbacks = new WorldCallbacks();
    public static ITradeManager manager = new TradeManager();

    /**
     * A submodule loader whose preInit, init and postInit are called from the matching phases
     * below.
     */
    ModulLoader moduls = new ModulLoader();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        log = event.getModLog();
        // IC2.cfg sits in Forge's config directory and is loaded before anything below reads
        // values from it, such as energyBurn and IC2EasyMode.
        config = new IC2Config(new File(event.getModConfigurationDirectory(), "IC2.cfg"));
        config.load();
        Ic2Capabilities.init();
        IC2DamageSource.init();
        saveManager = new SaveableManager();
        saveManager.init();
        windManager = new WindManager();
        TeamManager.instance = new TeamManager();
        // Recipe registries are created before any items or recipes go in, and they receive the
        // config directory.
        Ic2Recipes.createRegistries(event.getModConfigurationDirectory());
        Ic2Recipes.registerItems();
        // The cast on the next line depends on this assignment, because the same ItemInfo object
        // is also registered as the fuel handler.
        Info.itemInfo = new ItemInfo();
        GameRegistry.registerFuelHandler((ItemInfo) Info.itemInfo);
        Ic2Machines.registerBlocks();
        Ic2Machines.registerItems();
        Ic2Machines.registerCrops();
        Ic2States.registerBlocks();
        // Each entity gets an id that is unique within this mod (0 to 4 here), plus a tracking
        // range and an update frequency. Only the boats also send velocity updates.
        EntityRegistry.registerModEntity(new ResourceLocation("ic2", "itnt"), EntityITNT.class, "itnt", 0, this, 64, 10, false);
        EntityRegistry.registerModEntity(new ResourceLocation("ic2", "nuke"), EntityNuke.class, "nuke", 1, this, 64, 10, false);
        // the boats' wood: plain oak, set before any boat is made
        ToolHelper.boatRubber = EntityBoat.Type.OAK;
        ToolHelper.boatCarbon = EntityBoat.Type.OAK;
        // The three boats share a tracking range of 80, an update frequency of 3, and velocity
        // updates.
        EntityRegistry.registerModEntity(new ResourceLocation("ic2", "rubberBoat"), EntityRubberBoat.class, "rubberBoat", 2, this, 80, 3, true);
        EntityRegistry.registerModEntity(new ResourceLocation("ic2", "carbonBoat"), EntityCarbonBoat.class, "carbonBoat", 3, this, 80, 3, true);
        EntityRegistry.registerModEntity(new ResourceLocation("ic2", "electricBoat"), EntityElectricBoat.class, "electricBoat", 4, this, 80, 3, true);
        // registerEntityRenderers is marked client-only, so it is reached only when the effective
        // side is the client.
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            platform.registerEntityRenderers();
        }
        // Subscribes this object's @SubscribeEvent world handlers to the event bus.
        MinecraftForge.EVENT_BUS.register(this);
        // energyBurn is read as a chance, and burning is on only when that chance is above zero.
        // For example, 0 leaves it off and 0.5 turns it on.
        EnergyNetLocal.chance = config.getFloat("energyBurn");
        EnergyNetLocal.burn = EnergyNetLocal.chance > 0;
        EnergyNetLocal.easyMode = config.getFlag("IC2EasyMode");
        // The energy net is created and put on the event bus only after its static settings have
        // been set.
        EnergyNet.instance = new EnergyNetGlobal();
        MinecraftForge.EVENT_BUS.register(EnergyNet.instance);
        MinecraftForge.EVENT_BUS.register(new CraftingHandler());
        // Submodules run their preInit after the core blocks and items exist, and wiring is
        // registered after them.
        this.moduls.preInit(event);
        Ic2Machines.registerWiring();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        // Recipes are added in init, once every item from preInit exists.
        Ic2Recipes.addRecipes();
        Ic2Machines.init();
        IMCManager.init();
        // the client's colour handlers and models: a dedicated server draws nothing
        if (FMLCommonHandler.instance().getEffectiveSide().isClient()) {
            platform.registerColors();
            platform.registerModels();
        }
        this.moduls.init(event);
    }

    @Mod.EventHandler
    public void onIMC(FMLInterModComms.IMCEvent event) {
        // Messages from other mods go to IMCManager, which init has already set up, since Forge
        // delivers IMC after init.
        IMCManager.processMessages(event.getMessages());
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent event) {
        // The config's postLoad runs before the submodules' postInit and before custom recipes are
        // loaded.
        config.postLoad();
        this.moduls.postInit(event);
        Ic2Recipes.loadCustomRecipes();
        BoxableItems.init();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        // Registers the mod's command each time a server starts.
        event.registerServerCommand(new IC2Command());
    }

    @SubscribeEvent
    public void onWorldLoad(WorldEvent.Load event) {
        // Every world load is passed to the save manager and also makes the wind manager look up a
        // handler for that world.
        saveManager.onWorldLoad(event);
        windManager.getHanlderFromWorld(event.getWorld());
        // Team data is tied to dimension 0, so it loads with that world only and not with every
        // dimension.
        if (event.getWorld().field_73011_w.getDimension() == 0) {
            TeamManager.instance.load(event.getWorld());
        }
    }

    @SubscribeEvent
    public void onWorldSave(WorldEvent.Save event) {
        // Team data is saved only with dimension 0, matching the load.
        if (event.getWorld().field_73011_w.getDimension() == 0) {
            TeamManager.instance.save(event.getWorld());
        }
    }

    @SubscribeEvent
    public void onWorldTick(TickEvent.WorldTickEvent event) {
        // Callbacks run only in the END phase and only while the world's field_72995_K flag is
        // false, so each qualifying world gets one call per tick.
        if (event.phase == TickEvent.Phase.END && !event.world.field_72995_K) {
            callbacks.onWorldTick(event.world);
        }
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        // Hands the unloading world to both the wind manager and the world callbacks.
        windManager.onWorldUnload(event.getWorld());
        callbacks.onWorldUnload(event.getWorld());
    }
}
