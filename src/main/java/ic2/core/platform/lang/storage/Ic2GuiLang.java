/*
 * Holds the GUI's text handles as shared constants and builds labels that put a modifier key's
 * text before a caller's value. Each constant is a LocaleGuiComp whose key is "gui.ic2." followed
 * by the field's own name, so its text is that key unchanged. getCombined joins the current texts
 * of its parts into a fixed DisplayLocaleComp, and the three key helpers are thin wrappers over
 * it.
 */
package ic2.core.platform.lang.storage;

import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.components.special.DisplayLocaleComp;

public class Ic2GuiLang {

    /**
     * LocaleGuiComp keeps the base getUnlocalizedFully, so addXP.getLocalized() and
     * addXP.toString() both give "gui.ic2.addXP", with no ".name" suffix.
     */
    public static final LocaleComp addXP = new LangComponentHolder.LocaleGuiComp("gui.ic2.addXP");
    /**
     * buttonAlt, buttonCtrl and buttonShift are the prefixes that getAltKey, getCtrlKey and
     * getShiftKey put in front of a value.
     */
    public static final LocaleComp buttonAlt = new LangComponentHolder.LocaleGuiComp("gui.ic2.buttonAlt");
    public static final LocaleComp buttonCtrl = new LangComponentHolder.LocaleGuiComp("gui.ic2.buttonCtrl");
    public static final LocaleComp buttonShift = new LangComponentHolder.LocaleGuiComp("gui.ic2.buttonShift");
    public static final LocaleComp byteValue = new LangComponentHolder.LocaleGuiComp("gui.ic2.byteValue");
    public static final LocaleComp catAll = new LangComponentHolder.LocaleGuiComp("gui.ic2.catAll");
    public static final LocaleComp center = new LangComponentHolder.LocaleGuiComp("gui.ic2.center");
    public static final LocaleComp comparatorInfo = new LangComponentHolder.LocaleGuiComp("gui.ic2.comparatorInfo");
    /**
     * Being static final, each handle is built once when the class initialises, and the same
     * object is shared by every caller; building one only stores its key.
     */
    public static final LocaleComp cropGain = new LangComponentHolder.LocaleGuiComp("gui.ic2.cropGain");
    public static final LocaleComp cropGrowth = new LangComponentHolder.LocaleGuiComp("gui.ic2.cropGrowth");
    public static final LocaleComp cropOwner = new LangComponentHolder.LocaleGuiComp("gui.ic2.cropOwner");
    public static final LocaleComp cropResistance = new LangComponentHolder.LocaleGuiComp("gui.ic2.cropResistance");
    public static final LocaleComp cropTier = new LangComponentHolder.LocaleGuiComp("gui.ic2.cropTier");
    public static final LocaleComp cropUnknown = new LangComponentHolder.LocaleGuiComp("gui.ic2.cropUnknown");
    /**
     * Formatting appends the arguments, so day.getLocalizedFormatted(3) gives "gui.ic2.day [3]",
     * and with no arguments just "gui.ic2.day".
     */
    public static final LocaleComp day = new LangComponentHolder.LocaleGuiComp("gui.ic2.day");
    /**
     * The constants run in case-sensitive name order with capitals first: enchantLevel comes
     * before enchantingStart because 'L' sorts before 'i'.
     */
    public static final LocaleComp enchantLevel = new LangComponentHolder.LocaleGuiComp("gui.ic2.enchantLevel");
    public static final LocaleComp enchantingStart = new LangComponentHolder.LocaleGuiComp("gui.ic2.enchantingStart");
    public static final LocaleComp energyDecrease = new LangComponentHolder.LocaleGuiComp("gui.ic2.energyDecrease");
    public static final LocaleComp energyIncrease = new LangComponentHolder.LocaleGuiComp("gui.ic2.energyIncrease");
    public static final LocaleComp energyNothing = new LangComponentHolder.LocaleGuiComp("gui.ic2.energyNothing");
    /**
     * Two arguments are listed in order: energyOutput.getLocalizedFormatted(32, 1) gives
     * "gui.ic2.energyOutput [32, 1]".
     */
    public static final LocaleComp energyOutput = new LangComponentHolder.LocaleGuiComp("gui.ic2.energyOutput");
    public static final LocaleComp energyPerPacket = new LangComponentHolder.LocaleGuiComp("gui.ic2.energyPerPacket");
    public static final LocaleComp energyStorageCharge = new LangComponentHolder.LocaleGuiComp("gui.ic2.energyStorageCharge");
    public static final LocaleComp energyStorageOutput = new LangComponentHolder.LocaleGuiComp("gui.ic2.energyStorageOutput");
    public static final LocaleComp eu = new LangComponentHolder.LocaleGuiComp("gui.ic2.eu");
    public static final LocaleComp euATick = new LangComponentHolder.LocaleGuiComp("gui.ic2.euATick");
    public static final LocaleComp everything = new LangComponentHolder.LocaleGuiComp("gui.ic2.everything");
    public static final LocaleComp fabricationProgress = new LangComponentHolder.LocaleGuiComp("gui.ic2.fabricationProgress");
    public static final LocaleComp fluidAmount = new LangComponentHolder.LocaleGuiComp("gui.ic2.fluidAmount");
    public static final LocaleComp fluidNone = new LangComponentHolder.LocaleGuiComp("gui.ic2.fluidNone");
    public static final LocaleComp fluidStored = new LangComponentHolder.LocaleGuiComp("gui.ic2.fluidStored");
    public static final LocaleComp fluidTank = new LangComponentHolder.LocaleGuiComp("gui.ic2.fluidTank");
    public static final LocaleComp hour = new LangComponentHolder.LocaleGuiComp("gui.ic2.hour");
    public static final LocaleComp ignoreDurability = new LangComponentHolder.LocaleGuiComp("gui.ic2.ignoreDurability");
    /**
     * toString matches getLocalized, so "Slot: " + invUpgradeSlotID gives "Slot:
     * gui.ic2.invUpgradeSlotID".
     */
    public static final LocaleComp invUpgradeSlotID = new LangComponentHolder.LocaleGuiComp("gui.ic2.invUpgradeSlotID");
    public static final LocaleComp invUpgradeSlotType = new LangComponentHolder.LocaleGuiComp("gui.ic2.invUpgradeSlotType");
    public static final LocaleComp invertedValue = new LangComponentHolder.LocaleGuiComp("gui.ic2.invertedValue");
    public static final LocaleComp machineHeat = new LangComponentHolder.LocaleGuiComp("gui.ic2.machineHeat");
    public static final LocaleComp machinePressure = new LangComponentHolder.LocaleGuiComp("gui.ic2.machinePressure");
    public static final LocaleComp machineSpeed = new LangComponentHolder.LocaleGuiComp("gui.ic2.machineSpeed");
    public static final LocaleComp manualRefil = new LangComponentHolder.LocaleGuiComp("gui.ic2.manualRefil");
    public static final LocaleComp minute = new LangComponentHolder.LocaleGuiComp("gui.ic2.minute");
    public static final LocaleComp onlyCollection = new LangComponentHolder.LocaleGuiComp("gui.ic2.onlyCollection");
    public static final LocaleComp packetCountPerTick = new LangComponentHolder.LocaleGuiComp("gui.ic2.packetCountPerTick");
    /**
     * getUnlocalized and getUnlocalizedFully agree for these handles: both give
     * "gui.ic2.packetsPerTick" for packetsPerTick.
     */
    public static final LocaleComp packetsPerTick = new LangComponentHolder.LocaleGuiComp("gui.ic2.packetsPerTick");
    public static final LocaleComp personalAllowExtraction = new LangComponentHolder.LocaleGuiComp("gui.ic2.personalAllowExtraction");
    public static final LocaleComp personalAllowInjection = new LangComponentHolder.LocaleGuiComp("gui.ic2.personalAllowInjection");
    public static final LocaleComp personalAllowTeam = new LangComponentHolder.LocaleGuiComp("gui.ic2.personalAllowTeam");
    public static final LocaleComp personalAllowView = new LangComponentHolder.LocaleGuiComp("gui.ic2.personalAllowView");
    public static final LocaleComp personalVoid = new LangComponentHolder.LocaleGuiComp("gui.ic2.personalVoid");
    public static final LocaleComp personalVoidExtra = new LangComponentHolder.LocaleGuiComp("gui.ic2.personalVoidExtra");
    public static final LocaleComp reactorCustomTime = new LangComponentHolder.LocaleGuiComp("gui.ic2.reactorCustomTime");
    public static final LocaleComp reactorSimSpeed = new LangComponentHolder.LocaleGuiComp("gui.ic2.reactorSimSpeed");
    public static final LocaleComp reactorStartingHeat = new LangComponentHolder.LocaleGuiComp("gui.ic2.reactorStartingHeat");
    public static final LocaleComp recursive = new LangComponentHolder.LocaleGuiComp("gui.ic2.recursive");
    public static final LocaleComp removeXP = new LangComponentHolder.LocaleGuiComp("gui.ic2.removeXP");
    public static final LocaleComp restock = new LangComponentHolder.LocaleGuiComp("gui.ic2.restock");
    public static final LocaleComp saveButton = new LangComponentHolder.LocaleGuiComp("gui.ic2.saveButton");
    public static final LocaleComp scannerReset = new LangComponentHolder.LocaleGuiComp("gui.ic2.scannerReset");
    public static final LocaleComp scrapAmplifier = new LangComponentHolder.LocaleGuiComp("gui.ic2.scrapAmplifier");
    public static final LocaleComp setupExport = new LangComponentHolder.LocaleGuiComp("gui.ic2.setupExport");
    public static final LocaleComp setupImport = new LangComponentHolder.LocaleGuiComp("gui.ic2.setupImport");
    public static final LocaleComp setupImportFailedNoDecoder = new LangComponentHolder.LocaleGuiComp("gui.ic2.setupImportFailedNoDecoder");
    public static final LocaleComp sideInfo = new LangComponentHolder.LocaleGuiComp("gui.ic2.sideInfo");
    public static final LocaleComp snapshot = new LangComponentHolder.LocaleGuiComp("gui.ic2.snapshot");
    public static final LocaleComp snapshotInfo = new LangComponentHolder.LocaleGuiComp("gui.ic2.snapshotInfo");
    public static final LocaleComp staticValue = new LangComponentHolder.LocaleGuiComp("gui.ic2.staticValue");
    /**
     * The fields are public, so any class reads them directly; being final, none can be swapped
     * for another handle at run time.
     */
    public static final LocaleComp teleporterInvalidTarget = new LangComponentHolder.LocaleGuiComp("gui.ic2.teleporterInvalidTarget");
    public static final LocaleComp teleporterNewName = new LangComponentHolder.LocaleGuiComp("gui.ic2.teleporterNewName");
    public static final LocaleComp teleporterTargetTypeInvalid = new LangComponentHolder.LocaleGuiComp("gui.ic2.teleporterTargetTypeInvalid");
    public static final LocaleComp tradeAddCustomTrade = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeAddCustomTrade");
    /**
     * LangComponentHolder does not override equals, so handles compare by identity: a new
     * LocaleGuiComp("gui.ic2.tradeButton") is not equal to tradeButton, though both give the same
     * getUnlocalized.
     */
    public static final LocaleComp tradeButton = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeButton");
    public static final LocaleComp tradeCancelTrade = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeCancelTrade");
    public static final LocaleComp tradeCount = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeCount");
    public static final LocaleComp tradeCustomInfo = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeCustomInfo");
    public static final LocaleComp tradeDelay = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeDelay");
    public static final LocaleComp tradeDeleteSubTrade = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeDeleteSubTrade");
    public static final LocaleComp tradeDeleteTrade = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeDeleteTrade");
    public static final LocaleComp tradeEnergyProvided = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeEnergyProvided");
    public static final LocaleComp tradeFinalizeTrade = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeFinalizeTrade");
    public static final LocaleComp tradeHasCap = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeHasCap");
    public static final LocaleComp tradeHasDelay = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeHasDelay");
    public static final LocaleComp tradeIgnoresNBT = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeIgnoresNBT");
    public static final LocaleComp tradeInfinite = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeInfinite");
    public static final LocaleComp tradeLoad = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeLoad");
    public static final LocaleComp tradeMoneyNeeded = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeMoneyNeeded");
    public static final LocaleComp tradeMoneyNeededTrade = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeMoneyNeededTrade");
    public static final LocaleComp tradeNeeds = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeNeeds");
    public static final LocaleComp tradeNeedsEntry = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeNeedsEntry");
    public static final LocaleComp tradeNewSubTrade = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeNewSubTrade");
    public static final LocaleComp tradeNewTrade = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeNewTrade");
    public static final LocaleComp tradeNoRoom = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeNoRoom");
    public static final LocaleComp tradeNotPresent = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeNotPresent");
    public static final LocaleComp tradeNothing = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeNothing");
    public static final LocaleComp tradeProvided = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeProvided");
    public static final LocaleComp tradeRequirements = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeRequirements");
    public static final LocaleComp tradeSetCap = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeSetCap");
    public static final LocaleComp tradeSetCreative = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeSetCreative");
    public static final LocaleComp tradeSetDelay = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeSetDelay");
    public static final LocaleComp tradeSetMoney = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeSetMoney");
    public static final LocaleComp tradeShowItems = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeShowItems");
    public static final LocaleComp tradeStock = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeStock");
    public static final LocaleComp tradeSupportsOre = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeSupportsOre");
    public static final LocaleComp tradeTradingCap = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeTradingCap");
    public static final LocaleComp tradeUseNBT = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeUseNBT");
    public static final LocaleComp tradeUseOreDict = new LangComponentHolder.LocaleGuiComp("gui.ic2.tradeUseOreDict");
    public static final LocaleComp upgradeInvert = new LangComponentHolder.LocaleGuiComp("gui.ic2.upgradeInvert");
    public static final LocaleComp upgradeTick = new LangComponentHolder.LocaleGuiComp("gui.ic2.upgradeTick");
    public static final LocaleComp upgradeTickNotify = new LangComponentHolder.LocaleGuiComp("gui.ic2.upgradeTickNotify");
    public static final LocaleComp upgradeUseMeta = new LangComponentHolder.LocaleGuiComp("gui.ic2.upgradeUseMeta");
    public static final LocaleComp upgradeUseNBT = new LangComponentHolder.LocaleGuiComp("gui.ic2.upgradeUseNBT");
    public static final LocaleComp upgradeUseOreDict = new LangComponentHolder.LocaleGuiComp("gui.ic2.upgradeUseOreDict");

    /**
     * Joins buttonCtrl's text and the value with no separator, so getCtrlKey("Q") gives the text
     * "gui.ic2.buttonCtrlQ".
     */
    public static LocaleComp getCtrlKey(String value) {
        // The value is wrapped in a DisplayLocaleComp, so it is taken as finished text, not as a
        // key.
        return getCombined(buttonCtrl, new DisplayLocaleComp(value));
    }

    /**
     * Same join with buttonShift: getShiftKey("Q") gives "gui.ic2.buttonShiftQ".
     */
    public static LocaleComp getShiftKey(String value) {
        return getCombined(buttonShift, new DisplayLocaleComp(value));
    }

    /**
     * Same join with buttonAlt: getAltKey("Q") gives "gui.ic2.buttonAltQ".
     */
    public static LocaleComp getAltKey(String value) {
        return getCombined(buttonAlt, new DisplayLocaleComp(value));
    }

    // The texts of the parts one after the other
    public static LocaleComp getCombined(LocaleComp... comps) {
        // Each part's getLocalized is read now, so the result is a snapshot; no parts gives a
        // handle with no characters, and a null part throws NullPointerException.
        StringBuilder builder = new StringBuilder();
        for (LocaleComp comp : comps) {
            builder.append(comp.getLocalized());
        }
        // The result is a DisplayLocaleComp, so all its getters return the joined text and
        // getLocalizedFormatted runs String.format on it: a '%' in a joined value is read as a
        // format specifier.
        return new DisplayLocaleComp(builder.toString());
    }

}
