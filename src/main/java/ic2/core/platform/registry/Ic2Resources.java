/*
 * Holds shared texture locations as constants, built once when the class loads. All but one are
 * GUI screen images built by gui() under ic2:textures/guiSprites. nanoShield is built directly and
 * points into textures/models. Every field is public, static and final, so each constant is a
 * single ResourceLocation object that all readers share. rareEarthExtactor is not a texture of its
 * own; it is the rareEarthExtractor object under a second name.
 */
package ic2.core.platform.registry;

import net.minecraft.util.ResourceLocation;

public class Ic2Resources {

    /**
     * Static fields initialise in textual order. gui() reads no static state, so its calls work
     * from any position in this list.
     */
    public static final ResourceLocation electricFurnace = gui("GUIElecFurnace");
    public static final ResourceLocation recycler = gui("GUIRecycler");
    public static final ResourceLocation inductionFurnace = gui("GUIInduction");
    public static final ResourceLocation rotaryMacerator = gui("GUIRotary");
    public static final ResourceLocation singularityCompressor = gui("GUISingularity");
    public static final ResourceLocation compressor = gui("GUICompressor");
    public static final ResourceLocation macerator = gui("GUIMacerator");
    public static final ResourceLocation extractor = gui("GUIExtractor");
    public static final ResourceLocation reactorPlanner = gui("GUIReactorPlanner");
    public static final ResourceLocation pump = gui("GUIPump");
    public static final ResourceLocation scannerTool = gui("GUIScannerTool");
    public static final ResourceLocation craftingUpgrade = gui("GUICraftingUpgrade");
    public static final ResourceLocation uraniumEnricher = gui("GUIUraniumEnricher");
    public static final ResourceLocation electricEnchanter = gui("GUIElectricEnchanter");
    public static final ResourceLocation massFabricator = gui("GUIMassFabricator");
    public static final ResourceLocation canner = gui("GUICanner");
    public static final ResourceLocation sawmill = gui("GUISawmill");
    public static final ResourceLocation industrialWorktable = gui("GUIIndustrialWorktable");
    public static final ResourceLocation electricBlock = gui("GUIElectricBlock");
    /**
     * This is the one location not built by gui(), which is why its path names textures/models and
     * ends with .png itself.
     */
    public static final ResourceLocation nanoShield = new ResourceLocation("ic2", "textures/models/nanoShield.png");
    public static final ResourceLocation generator = gui("GUIGenerator");
    public static final ResourceLocation geothermalGenerator = gui("GUIGeoGenerator");
    public static final ResourceLocation solarPanel = gui("GUISolarGenerator");
    public static final ResourceLocation waterMill = gui("GUIWaterGenerator");
    public static final ResourceLocation windMill = gui("GUIWindGenerator");
    public static final ResourceLocation thermalGenerator = gui("GUIThermalGenerator");
    public static final ResourceLocation solarTurbine = gui("GUISolarTurbine");
    public static final ResourceLocation slagGenerator = gui("GUISlagGenerator");
    public static final ResourceLocation liquidFuelGenerator = gui("GUILiquidFuelGenerator");
    public static final ResourceLocation fuelBoiler = gui("GUIFuelBoiler");
    public static final ResourceLocation cropAnalyzerBlock = gui("GUICropAnalyzer");
    public static final ResourceLocation cropmatron = gui("GUICropmatron");
    public static final ResourceLocation cropHarvester = gui("GUICropHarvester");
    public static final ResourceLocation seedManager = gui("GUISeedManager");
    public static final ResourceLocation woodGasser = gui("GUIWoodGasser");
    public static final ResourceLocation electricWoodGasser = gui("GUIElectricWoodGasser");
    public static final ResourceLocation rareEarthExtractor = gui("GUIRareEarthExtractor");
    /**
     * Must stay below rareEarthExtractor. Static initialisers run top to bottom, so if this line
     * were placed above, it would copy that field's still-null value.
     */
    public static final ResourceLocation rareEarthExtactor = rareEarthExtractor;
    public static final ResourceLocation electrolyzer = gui("GUIElectrolyzer");
    public static final ResourceLocation teleporterHub = gui("GUITeleporterHub");
    public static final ResourceLocation oreScanner = gui("GUIOreScanner");
    public static final ResourceLocation batteryStation = gui("GUIBatteryStation");
    public static final ResourceLocation creativeEnergyStorage = gui("GUICreativeEnergyStorage");
    public static final ResourceLocation adjustableTransformer = gui("GUIAdjustableTransformer");
    public static final ResourceLocation chargePad = gui("GUIChargePad");

    public static final ResourceLocation personalChest = gui("GUIPersonalChest");
    public static final ResourceLocation personalEnergyStorage = gui("GUIPersonalEnergyStorage");
    public static final ResourceLocation tradeOMatOpen = gui("GUITradeOMatOpen");
    public static final ResourceLocation tradeOMatClosed = gui("GUITradeOMatClosed");
    public static final ResourceLocation inventoryUpgrade = gui("GUIInventoryUpgrade");
    public static final ResourceLocation machineToolCompare = gui("GUIMachineToolCompare");
    public static final ResourceLocation machineToolInventory = gui("GUIMachineToolInventory");
    public static final ResourceLocation toolBox = gui("GUIToolBox");
    public static final ResourceLocation upgradeContainer = gui("GUIUpgradeContainer");
    public static final ResourceLocation stackLimiter = gui("GUIStackLimiter");
    public static final ResourceLocation nuclearJetpack = gui("GUINuclearJetpack");
    /**
     * gui() adds only the folder and .png, so this resolves to
     * textures/guiSprites/GUICropnalyzer.png, and the image must carry exactly that name.
     */
    public static final ResourceLocation cropanalyzer = gui("GUICropnalyzer");
    public static final ResourceLocation cropBreeder = gui("GUICropBreeder");

    /**
     * Uses the same guiSprites folder as the block screens, under a field name that ends in GUI.
     */
    public static final ResourceLocation electricBoatGUI = gui("GUIElectricBoat");

    /**
     * Adds the ic2 namespace and the guiSprites folder in front of the name, then .png after it.
     * For example, gui("GUIPump") gives ic2:textures/guiSprites/GUIPump.png. The name is used as
     * given, with no check, so its spelling must match the texture file.
     */
    static ResourceLocation gui(String name) {
        return new ResourceLocation("ic2", "textures/guiSprites/" + name + ".png");
    }
}
