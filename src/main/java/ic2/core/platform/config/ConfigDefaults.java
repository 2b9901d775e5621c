/*
 * Builds the list of default settings as ConfigEntry objects, each carrying its value type,
 * category, lookup keys, comment text, default value and optional builder marks. The constructor
 * runs init once; init appends every entry through add in source order and then registers a
 * MainNotify on the passed config, so building this class also changes that config. Nothing is
 * removed or reordered afterwards, so list order is the order of the add calls. Callers read the
 * entries through getDefaults, which returns a copy of the list rather than the list itself.
 */
package ic2.core.platform.config;

import ic2.core.platform.config.IC2Config.ConfigType;
import ic2.core.platform.config.components.callbacks.SteelCallback;
import ic2.core.platform.config.components.checker.RangeChecker;
import ic2.core.platform.config.components.checker.RangeCheckerFloat;
import ic2.core.platform.config.components.checker.SesonalChecker;
import ic2.core.platform.config.components.checker.SuddenHoeChecker;
import ic2.core.platform.config.components.notifies.MainNotify;

import java.util.ArrayList;
import java.util.List;

class ConfigDefaults {

    /**
     * Filled only by add during init; ArrayList keeps insertion order, and add does no
     * duplicate-key check, so a second entry with an existing key would sit beside the first.
     */
    List<ConfigEntry> defaults = new ArrayList();

    /**
     * init runs eagerly here, so the list is complete before getDefaults can be called and the
     * notify is registered on config once per instance.
     */
    ConfigDefaults(IC2Config config) {
        this.init(config);
    }

    /**
     * Each entry passes, in order, the value type, category, configKey, comment, key and default;
     * the static type of the default (boolean, String, or a number that boxes to Number) picks the
     * ConfigEntry constructor and so which default field is filled.
     */
    private void init(IC2Config config) {
        ConfigType TYPE_FLAG = ConfigType.Boolean;
        ConfigType TYPE_INT = ConfigType.Integer;
        ConfigType TYPE_FLOAT = ConfigType.Float;
        ConfigType TYPE_TEXT = ConfigType.String;

        // CRAFTING
        this.add(new ConfigEntry(TYPE_FLAG, "crafting", "enableCraftingBucket", "Enable crafting of buckets out of tin", "CraftingBucket", true).setGameRestart().setServerSync());
        // setGameRestart also sets the world-restart mark, so when readValue sees a changed value
        // for one of these synced crafting flags it returns 3.
        this.add(new ConfigEntry(TYPE_FLAG, "crafting", "enableCraftingGlowstoneDust", "Enable crafting of glowstone dust out of dusts", "CraftingGlowstoneDust", true).setGameRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_FLAG, "crafting", "enableCraftingGunpowder", "Enable crafting of gunpowder out of dusts", "CraftingGunpowder", true).setGameRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_FLAG, "crafting", "enableCraftingITnt", "Enable crafting of ITNT", "CraftingITNT", true).setGameRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_FLAG, "crafting", "enableCraftingNuke", "Enable crafting of nukes", "CraftingNuke", true).setGameRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_FLAG, "crafting", "enableCraftingRail", "Enable crafting of rails out of bronze", "CraftingRail", true).setGameRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_FLAG, "crafting", "enableCraftingPiston", "Enable crafting of Piston out of bronze or silver", "CraftingPiston", true).setGameRestart().setServerSync());
        // Carries no builder marks, so isSynchronized, requireWorldRestart and requireGameRestart
        // all return false for this entry.
        this.add(new ConfigEntry(TYPE_FLAG, "crafting", "enableSecretRecipeHiding", "Enable hiding of secret recipes in CraftGuide/NEI/Jei", "SecretRecipeHiding", true));
        this.add(new ConfigEntry(TYPE_FLAG, "crafting", "enableFurnaceRecipeVanillaShare", "Enable that Furnace Recipes that get added by the IC2 api get automaticly applied to Vanilla", "enableFurnaceRecipeVanillaShare", false).setGameRestart().setServerSync());
        // A TYPE_TEXT entry, so the String constructor stores the whole comma-separated default as
        // one string in defaultText.
        this.add(new ConfigEntry(TYPE_TEXT, "crafting", "recyclerBlacklist", "List of blocks and items which should not be turned into scrap by the recycler. Comma separated, format is id(Block/ItemName)-metadata or use ore:oreID to exclude OreDictionary Entries", "recyclerBlacklist", "minecraft:glass_pane, minecraft:stick, minecraft:snowball, IC2:scaffold").setGameRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_FLAG, "crafting", "disableBronzeTools", "Disable the Recipes From Bronze Tools and Armors", "dissableBronzeTools", false).setGameRestart().setServerSync());
        // Only this entry gets a callback; each builder call sets its own field, so the chain
        // order does not matter, though a second addCallback would be ignored.
        this.add((new ConfigEntry(TYPE_FLAG, "crafting", "enableSteelRecipes", "Enable that Refined Iron gets replaced with Steel in Recipes", "SteelRecipes", false)).addCallback(new SteelCallback()).setGameRestart().setServerSync());

        // WORLDGEN
        this.add(new ConfigEntry(TYPE_FLAG, "worldgen", "enableWorldGenTreeRubber", "Enable generation of rubber trees in the world", "WorldGenTreeRubber", true));
        // The worldgen flags set no builder marks, so they are neither synced nor flagged as
        // needing a restart.
        this.add(new ConfigEntry(TYPE_FLAG, "worldgen", "enableWorldGenOreCopper", "Enable generation of copper in the world", "WorldGenOreCopper", true));
        this.add(new ConfigEntry(TYPE_FLAG, "worldgen", "enableWorldGenOreSilver", "Enable generation of silver in the world", "WorldGenOreSilver", true));
        this.add(new ConfigEntry(TYPE_FLAG, "worldgen", "enableWorldGenOreTin", "Enable generation of tin in the world", "WorldGenOreTin", true));
        this.add(new ConfigEntry(TYPE_FLAG, "worldgen", "enableWorldGenOreUranium", "Enable generation of uranium in the world", "WorldGenOreUranium", true));

        // The float literal boxes to Float and goes through the Number constructor, so
        // getDefaultNumber returns it while defaultText stays null and defaultFlag false.
        this.add(new ConfigEntry(TYPE_FLOAT, "worldgen", "oreDensityFactor", "Factor to adjust the ore generation rate", "oreDensityFactor", 1.0F));

        // FEATURES
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableQuantumSpeedOnSprint", "Enable activation of the quantum leggings' speed boost when sprinting instead of holding the boost key", "QuantumSpeedOnSprint", true));
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableChargePadUpgradeAnySide", "Enable that you can upgrade Chargepads from any side", "ChargePadUpgradeAnySide", false));
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableTeleporterInventory", "Enable calculation of inventory weight when going through a teleporter", "TeleporterInventory", true));
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableIC2EasyMode", "Enable IC2 easy mode dissables explosions of Machines and melting of cables", "IC2EasyMode", false));
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableSpecialElectricArmor", "Enables the feature that electric armor absorbs Electric Damage", "SpecialElectricArmor", true));
        // Synced but with no restart mark, so a changed value read from the buffer makes readValue
        // return 1.
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableMinerLapotron", "Enable usage of lapotron crystals on miners",  "MinerLapotron", true).setServerSync());
        // setWorldRestart alone leaves gameRestart false, so a change here makes readValue return
        // 2, not 3.
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableBurningScrap", "Enable burning of scrap in a generator", "BurningScrap", true).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableHardEnrichedUran", "Enable Harder Enriched Uranium Processing. Making it not so easy to create", "HardEnrichedUran", false).setGameRestart().setServerSync());
        // This pair is not synced; the first needs a game restart and the second only a world
        // restart.
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableElytraWindEffect", "Enables on the ServerSide that Wind Can Effect EytraFlight", "ElytraServer", false).setGameRestart());
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableElytraPlayerEffect", "Enables for the Player to be Effected by the WindEffect", "ElytraClient", false).setWorldRestart());
        // addLimiter keeps only the first checker, so a later addLimiter on this entry would be
        // ignored.
        this.add(new ConfigEntry(TYPE_INT, "features", "reactorPlannerMaxTicks", "Sets the max tick per tick config in the ReactorPlanner", "reactorPlannerMaxTicks", 1000).addLimiter(new RangeChecker(10, false)));
        // Stored under the key energyBurn although its configKey starts with enable; the float
        // checker gets 0 and 1, the same range the comment text states.
        this.add(new ConfigEntry(TYPE_FLOAT, "features", "enableEnergyBurn", "Enables that whenever a cable burns or a machine explodes a fire can spawn. Range: 0-1. 0 = Dissabled (0%) 1 = 100%", "energyBurn", 0.0F).addLimiter(new RangeCheckerFloat(0,1)));
        this.add(new ConfigEntry(TYPE_INT, "features", "enetRenderLimit", "Sets the Render Limit for the Enet Renderer. Increasing can cause more lag when activly used default: 5", "renderLimit", 5).addLimiter(new RangeChecker(5, false)));
        this.add(new ConfigEntry(TYPE_FLAG, "features", "forcePlateEntries", "Registers IC2Classic Ingots as IC2Exps Plate Entries if there is no other entries. This is basically the override to force the entries in even so there are other entries present", "plateOverride", false).setGameRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_FLAG, "features", "enableBeaconJoke", "Enables that beacons have a surprise if you use uranium as base. Checkt client & server side. So every player has control over it", "nukeStuff", true));
        // Hidden entries with an empty comment; setHiddingConfig only sets the flag that
        // isHiddenConfig reports, and each entry gets its own checker.
        this.add(new ConfigEntry(TYPE_FLAG, "gags", "enableSuddenlyHoes", "", "SuddenlyHoes", false).setHiddingConfig().addLimiter(new SuddenHoeChecker()));
        this.add(new ConfigEntry(TYPE_FLAG, "gags", "enableSeasonal", "", "Seasonal", false).setHiddingConfig().addLimiter(new SesonalChecker()));
        // The generator values in this block are synced and each needs a world restart.
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorBase", "Base energy generation values - increase those for higher energy yield", "energyGeneratorBase", 10).setWorldRestart().setServerSync());
        // 12.5F boxes to Float while most neighbours are int literals boxing to Integer, so
        // getDefaultNumber returns different Number subclasses across this block.
        this.add(new ConfigEntry(TYPE_FLOAT, "balance", "energyGeneratorScrap", "", "ScrapGenerator", 12.5F).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorLiquid", "", "liquidGenerator", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorGeo", "", "energyGeneratorGeo", 20).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorThermal", "", "thermalEnergy", 25).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_FLOAT, "balance", "energyGeneratorThermalPassive", "", "thermalEnergyPassive", 1F).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorWater", "", "energyGeneratorWater", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorWaterLV", "", "energyGeneratorWaterLV", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorWaterMV", "", "energyGeneratorWaterMV", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorWaterHV", "", "energyGeneratorWaterHV", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorSolar", "", "energyGeneratorSolar", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorSolarLV", "", "energyGeneratorSolarLV", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorSolarMV", "", "energyGeneratorSolarMV", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorSolarHV", "", "energyGeneratorSolarHV", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorSolarTurbine", "", "energyGeneratorSolarTurbine", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorWind", "", "energyGeneratorWind", 100).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_INT, "balance", "energyGeneratorNuclear", "", "energyGeneratorNuclear", 5).setWorldRestart().setServerSync());

        this.add(new ConfigEntry(TYPE_FLOAT, "balance", "electricSuitAbsorbtionScale", "Sets the Absorbtion Ratio of Electric Armor", "electricSuitAbsorbtionScale", 1F).addLimiter(new RangeCheckerFloat(0.1F, false)));
        this.add(new ConfigEntry(TYPE_FLOAT, "balance", "electricSuitEnergyCostModifier", "Modifies the Energy Cost per damage", "electricSuitEnergyCostModifier", 1F).addLimiter(new RangeCheckerFloat(0, false)));

        // Checker bounds 0 and 3 match the four difficulty levels named in the comment text, with
        // 2 as default; this one needs a world restart but is not synced.
        this.add(new ConfigEntry(TYPE_INT, "balance", "cropDifficulty", "Defines the Difficulty Level of Crops. 0 = Very Easy, 1 = Easy, 2 = Normal, 3 = Hard. This effects CropGrowth, Breeding, And StatBreeding", "CropDifficulty", 2).addLimiter(new RangeChecker(0, 3)).setWorldRestart());
        this.add(new ConfigEntry(TYPE_INT, "balance", "RFPerEU", "This config defines how much RF you get per EU. Default = 8", "RFPerEU", 8).addLimiter(new RangeChecker(0, false)).setWorldRestart().setServerSync());
        // Declared TYPE_FLOAT, yet the default is the int literal 1, which boxes to Integer
        // through the Number constructor; the float checker receives 0.01F.
        this.add(new ConfigEntry(TYPE_FLOAT, "balance", "EUPerUU", "This config is a multiplier that allows you to modify the cost of EU per UUMatter. Needs to be synced between client & server else progress issues come up. Default: 1, range: min: 0.01 - max: 1900", "uuEU", 1).addLimiter(new RangeCheckerFloat(0.01F, false)).setWorldRestart().setServerSync());
        this.add(new ConfigEntry(TYPE_FLAG, "balance", "UUNeedsScrap", "This config sets the massfabricator to require amplifier to produce UUMatter. The cheapining Rules apply still. +5Progress per Amplifier", "UUScrap", false).setWorldRestart().setServerSync());

        // WORLD
        this.add(new ConfigEntry(TYPE_FLOAT, "world", "explosionPowerNuke", "Explosion power of a nuke, where TNT is 4", "explosionPowerNuke", 35F));
        // No checker is attached to the explosion entries, so getConfigChecker returns null for
        // them.
        this.add(new ConfigEntry(TYPE_FLOAT, "world", "explosionPowerReactorMax", "Maximum explosion power of a nuclear reactor, where TNT is 4", "explosionPowerReactorMax", 45F));
        this.add(new ConfigEntry(TYPE_INT, "world", "maxWindChangeDelay", "Sets the Maxium Time for the WindSimulator to Update.", "maxWindChangeDelay", 6000));
        // Checker bounds 1 and 20 match the range in the comment text.
        this.add(new ConfigEntry(TYPE_INT, "world", "maxWindStreams", "change how many wind streams exist, nr between 1-20", "maxWindStreams", 5).addLimiter(new RangeChecker(1, 20)).setWorldRestart());
        this.add(new ConfigEntry(TYPE_FLAG, "world", "useRealisticWind", "enables the Realistic Wind Simulator. Makes the Classic Windmills anywhere efficent but less worth", "useRealisticWind", false).setWorldRestart());
        //SoundConfig
        this.add(new ConfigEntry(TYPE_FLAG, "sounds", "enableSounds", "", "enableSounds", true));
        // The configKeys of the sound volumes contain spaces while their keys do not; each volume
        // gets a float checker with bounds 0 and 1.
        this.add(new ConfigEntry(TYPE_FLOAT, "sounds", "Master Sound Volume", "Master Volume that you can change ingame. Please do not change it. If you really want to then do a number between 0-1", "masterVolume", 0.5F).addLimiter(new RangeCheckerFloat(0, 1.0F)));
        this.add(new ConfigEntry(TYPE_FLOAT, "sounds", "Tile Sound Volume", "Master Volume for all Machines from IC2. Please do not change it. If you really want to then do a number between 0-1", "blockMasterVolume", 1F).addLimiter(new RangeCheckerFloat(0, 1.0F)));
        this.add(new ConfigEntry(TYPE_FLOAT, "sounds", "Equippet Item Sound Volume", "Master Volume for all Items that play Sounds in your Hand from IC2. Please do not change it. If you really want to then do a number between 0-1", "currentItemMasterVolume", 1F).addLimiter(new RangeCheckerFloat(0, 1.0F)));
        this.add(new ConfigEntry(TYPE_FLOAT, "sounds", "Backpack Sound Volume", "Master Volume for all Backpack Items that play Sounds from IC2. Please do not change it. If you really want to then do a number between 0-1", "currentBackpackMasterVolume", 1F).addLimiter(new RangeCheckerFloat(0, 1.0F)));

        //Client
        this.add(new ConfigEntry(TYPE_FLAG, "client", "enableKeysInGuis", "Enable IC2 Keybinding Detection is active even if a gui is Open", "KeysInGuis", true));
        // Bounds 0 and 2 cover the three render modes the comment text lists.
        this.add(new ConfigEntry(TYPE_INT, "client", "cropRenderMode", "Custom Config to ensure a CropRendering mode, 0 = Fancy, 1 = MCRenderSettings, 2 = Fast. IC2Classic does not change anything there at the moment. But if a addon changes crop Renderring that is here to control it", "cropRenderMode", 1).addLimiter(new RangeChecker(0, 2)));

        //Config Register Notify
        config.addConfigNotify(new MainNotify());
    }

    /**
     * Appends the entry as given, with no null or duplicate check.
     */
    private void add(ConfigEntry config) {
        this.defaults.add(config);
    }

    /**
     * A new ArrayList on each call, so callers can add or remove without touching defaults; the
     * ConfigEntry objects inside are the same instances, so builder calls on them change the
     * stored entries.
     */
    public List<ConfigEntry> getDefaults() {
        return new ArrayList<ConfigEntry>(this.defaults);
    }

}
