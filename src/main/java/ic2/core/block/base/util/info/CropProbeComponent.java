/*
 * Renders one chosen aspect of a crop tile, picked by a CropInfoType, as localized coloured text
 * or as a One Probe bar. Both paths read the crop card, size and scan level live from the tile.
 * Name, stats and growth points stay hidden until the crop is scanned far enough or fully grown.
 * Both paths need the client player to hold a crop analyzer, and the probe also needs a mode other
 * than normal.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.api.crops.CropCard;
import ic2.api.crops.ICropTile;
import ic2.core.block.base.util.info.misc.IProbeComponent;
import ic2.core.block.crop.Ic2Crops;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;

import java.awt.Color;

import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.Optional;

public class CropProbeComponent implements IProbeComponent {

    ICropTile tile;
    /**
     * Fixed per component; a tile builds one component for each line it wants shown.
     */
    CropInfoType type;

    public CropProbeComponent(ICropTile tile, CropInfoType type) {
        this.tile = tile;
        this.type = type;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        CropCard card = tile.getCrop();
        int size = tile.getCurrentSize();
        int maxSize = card == null ? 0 : card.getMaxSize();
        int scan = tile.getScanLevel();
        // show reveals the crop's identity from scan level 1, and showAll reveals size, growth and
        // stats from level 4; a fully grown crop reveals both at any level. Scan 2 at size 3 of 5
        // shows the name but hides the stats.
        boolean show = scan >= 1 || (card != null && size >= maxSize);
        boolean showAll = scan >= 4 || (card != null && size >= maxSize);
        String unknown = Ic2GuiLang.cropUnknown.getLocalized();
        switch (type) {
            case CropType:
                // With no crop card or too little scanning, the line reads as unknown; otherwise
                // it gives the crop name and who discovered it.
                return TextFormatting.GRAY + (card == null || !show ? Ic2InfoLang.cropUnknown.getLocalizedFormatted(TextFormatting.WHITE) : Ic2InfoLang.cropName.getLocalizedFormatted(Ic2Crops.instance.getCropName(card), card.getDiscoveredBy(), TextFormatting.WHITE)) + TextFormatting.RESET;
            case GrowthStep:
                // Current size is always shown; the maximum is only shown once showAll holds.
                return TextFormatting.GRAY + Ic2InfoLang.cropSize.getLocalizedFormatted(size, showAll ? maxSize : unknown, TextFormatting.GREEN) + TextFormatting.RESET;
            case Growth:
                // Growth points need a card and showAll, while the growth duration is shown
                // whenever a card exists.
                return TextFormatting.GRAY + Ic2InfoLang.cropGrowthPoints.getLocalizedFormatted(card == null || !showAll ? unknown : tile.getGrowthPoints(), card == null ? unknown : card.getGrowthDuration(tile), TextFormatting.GREEN) + TextFormatting.RESET;
            case NutrientStorage:
                // Nutrient and water storage are shown out of 200, and WeedEx out of 150.
                return TextFormatting.GRAY + Ic2InfoLang.cropNutrient.getLocalizedFormatted(tile.getStorageNutrients(), 200, TextFormatting.DARK_GREEN) + TextFormatting.RESET;
            case Hydration:
                return TextFormatting.GRAY + Ic2InfoLang.cropWater.getLocalizedFormatted(tile.getStorageWater(), 200, TextFormatting.BLUE) + TextFormatting.RESET;
            case WeedEx:
                return TextFormatting.GRAY + Ic2InfoLang.cropWeedEx.getLocalizedFormatted(tile.getStorageWeedEX(), 150, TextFormatting.RED) + TextFormatting.RESET;
            case NutrientBoost:
                // The terrain lines give a bare value with no maximum, unlike the probe bars,
                // which use 20, 20 and 10.
                return TextFormatting.GRAY + Ic2InfoLang.cropNutrientPoints.getLocalizedFormatted(tile.getTerrainNutrients(), TextFormatting.DARK_GREEN) + TextFormatting.RESET;
            case Humidity:
                return TextFormatting.GRAY + Ic2InfoLang.cropHumidityPoints.getLocalizedFormatted(tile.getTerrainHumidity(), TextFormatting.GREEN) + TextFormatting.RESET;
            case AirQuality:
                return TextFormatting.GRAY + Ic2InfoLang.cropAirPoints.getLocalizedFormatted(tile.getTerrainAirQuality(), TextFormatting.BLUE) + TextFormatting.RESET;
            case GrowthStat:
                // The three stats are hidden until showAll holds.
                return TextFormatting.GRAY + Ic2InfoLang.cropGrowStat.getLocalizedFormatted(showAll ? tile.getStatGrowth() : unknown, TextFormatting.GREEN) + TextFormatting.RESET;
            case GainStat:
                return TextFormatting.GRAY + Ic2InfoLang.cropGainStat.getLocalizedFormatted(showAll ? tile.getStatGain() : unknown, TextFormatting.YELLOW) + TextFormatting.RESET;
            case ResistanceStat:
                return TextFormatting.GRAY + Ic2InfoLang.cropResistanceStat.getLocalizedFormatted(showAll ? tile.getStatResistance() : unknown, TextFormatting.BLUE) + TextFormatting.RESET;
        }
        // Java needs a return after the switch; each CropInfoType constant returns above.
        return unknown;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        // Uses the client-side handler, so the player argument is not consulted.
        return PlayerHandler.getClientPlayerHandler().hasCropanalyzer();
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.Crop;
    }

    @Override
    @Optional.Method(modid = "theoneprobe")
    public boolean isModeValid(ProbeMode mode, PlayerHandler handler) {
        return mode != ProbeMode.NORMAL && handler.hasCropanalyzer();
    }

    @Override
    @Optional.Method(modid = "theoneprobe")
    public void applyInfo(IProbeInfo info, EntityPlayer player, EnumFacing side) {
        CropCard card = tile.getCrop();
        int size = tile.getCurrentSize();
        int maxSize = card == null ? 0 : card.getMaxSize();
        int scan = tile.getScanLevel();
        // The probe uses only the stricter level-4 threshold, so name-level scanning alone never
        // fills these bars.
        boolean show = scan >= 4 || (card != null && size >= maxSize);
        if (type == CropInfoType.GrowthStep) {
            info.progress(
                    size,
                    show ? maxSize : 0,
                    info.defaultProgressStyle().filledColor(Color.GREEN.getRGB()).prefix("Crop Size: ")
            );
        } else if (type == CropInfoType.Growth) {
            info.progress(
                    show ? tile.getGrowthPoints() : 0,
                    show ? card.getGrowthDuration(tile) : 0,
                    info.defaultProgressStyle().filledColor(Color.GREEN.getRGB()).prefix("GrowthPoints: ")
            );
        } else if (type == CropInfoType.NutrientStorage) {
            info.progress(
                    tile.getStorageNutrients(),
                    200,
                    info.defaultProgressStyle().filledColor(Color.MAGENTA.getRGB()).prefix("Nutrient Storage: ")
            );
        } else if (type == CropInfoType.Hydration) {
            info.progress(
                    tile.getStorageWater(),
                    200,
                    info.defaultProgressStyle().filledColor(Color.BLUE.getRGB()).prefix("Water Storage: ")
            );
        } else if (type == CropInfoType.WeedEx) {
            info.progress(
                    tile.getStorageWeedEX(),
                    150,
                    info.defaultProgressStyle().filledColor(Color.RED.getRGB()).prefix("WeedEx Storage: ")
            );
        } else if (type == CropInfoType.NutrientBoost) {
            info.progress(
                    tile.getTerrainNutrients(),
                    20,
                    info.defaultProgressStyle().filledColor(Color.MAGENTA.getRGB()).prefix("Nutrients: ")
            );
        } else if (type == CropInfoType.Humidity) {
            info.progress(
                    tile.getTerrainHumidity(),
                    20,
                    info.defaultProgressStyle().filledColor(Color.BLUE.getRGB()).prefix("Humidity: ")
            );
        } else if (type == CropInfoType.AirQuality) {
            info.progress(
                    tile.getTerrainAirQuality(),
                    10,
                    info.defaultProgressStyle().filledColor(Color.YELLOW.getRGB()).prefix("Air Quality: ")
            );
        } else if (type == CropInfoType.GrowthStat) {
            info.progress(
                    show ? tile.getStatGrowth() : 0,
                    31,
                    info.defaultProgressStyle().filledColor(Color.GREEN.getRGB()).prefix("Stat Growth: ")
            );
        } else if (type == CropInfoType.GainStat) {
            info.progress(
                    show ? tile.getStatGain() : 0,
                    31,
                    info.defaultProgressStyle().filledColor(Color.YELLOW.getRGB()).prefix("Stat Gain: ")
            );
        } else if (type == CropInfoType.ResistanceStat) {
            info.progress(
                    show ? tile.getStatResistance() : 0,
                    31,
                    info.defaultProgressStyle().filledColor(Color.BLUE.getRGB()).prefix("Stat Resistance: ")
            );
        } else info.text(getDisplayText(player));
    }

    /**
     * Each constant selects exactly one line in getDisplayText and one branch in applyInfo.
     */
    public enum CropInfoType {
        CropType,
        Growth,
        GrowthStep,
        NutrientStorage,
        Hydration,
        WeedEx,
        NutrientBoost,
        Humidity,
        AirQuality,
        GrowthStat,
        GainStat,
        ResistanceStat
    }
}
