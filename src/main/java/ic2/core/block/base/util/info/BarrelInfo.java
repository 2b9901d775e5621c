/*
 * Describes one aspect of a brewing barrel, chosen by an index fixed at construction: the brew
 * kind, water, wheat, hops, age, or one of three ratios. The same index drives both the localized
 * text line and The One Probe output. canShow always returns false, so the text line is not
 * offered that way. The probe output appears in any mode other than normal. Ratios are masked
 * while the barrel is in its detailed state, and the time ratio is masked for rum.
 */
package ic2.core.block.base.util.info;

import ic2.api.classic.tile.IInfoTile;
import ic2.core.block.base.util.info.misc.IProbeComponent;
import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.item.crop.ItemMugBooze;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.registry.Ic2Lang;

import java.awt.Color;

import mcjty.theoneprobe.api.IProbeInfo;
import mcjty.theoneprobe.api.ProbeMode;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.Optional;

public class BarrelInfo implements IProbeComponent {

    TileEntityBarrel barrel;

    /**
     * 0 is the brew kind, 1 water, 2 wheat, 3 hops, 4 age, and 5 to 7 the solid, hops and time
     * ratios; other values fall to the null key text and add nothing to the probe.
     */
    int type;

    public BarrelInfo(TileEntityBarrel tile, int data) {
        barrel = tile;
        type = data;
    }

    @Override
    public boolean canShow(EntityPlayer player) {
        return false;
    }

    @Override
    public String getDisplayText(EntityPlayer player) {
        switch (type) {
            case 0:
                return Ic2InfoLang.beerType.getLocalizedFormatted(getComp());
            case 1:
                // Water is shown out of a fixed 32, and wheat and hops out of 64.
                return Ic2InfoLang.beerWater.getLocalizedFormatted(barrel.boozeAmount, 32);
            case 2:
                return Ic2InfoLang.beerWheat.getLocalizedFormatted(barrel.wheatCount, 64);
            case 3:
                return Ic2InfoLang.beerHops.getLocalizedFormatted(barrel.hopsCount, 64);
            case 4:
                return Ic2InfoLang.beerAge.getLocalizedFormatted(barrel.age, getTotalTime());
            case 5:
                return Ic2InfoLang.beerRatioWheat.getLocalizedFormatted(getRatio(), 6);
            case 6:
                return Ic2InfoLang.beerRatioHops.getLocalizedFormatted(getRatio(), 6);
            case 7:
                return Ic2InfoLang.beerRatioTime.getLocalizedFormatted(getRatio(), 6);
            default:
                return Ic2Lang.nullKey.getLocalized();
        }
    }

    private String getRatio() {
        switch (type) {
            case 5:
                // While the barrel is detailed, the ratio text is "?" in place of a named ratio.
                return barrel.detailed ? "?" : ItemMugBooze.getSolidComp(barrel.solidRatio).getLocalized();
            case 6:
                return barrel.detailed ? "?" : ItemMugBooze.getHopsComp(barrel.hopsRatio).getLocalized();
            case 7:
                // Barrel type 2 is rum (see getComp), which has no time ratio, so it shows the
                // "nothing" text.
                return barrel.type == 2 ? Ic2Lang.nothingComp.getLocalized() : ItemMugBooze.getTimeComp(barrel.timeRatio).getLocalized();
        }
        // Reached for index values other than 5 to 7.
        return "?";
    }

    private int getTotalTime() {
        // Rum's target age depends on the amount of booze and comes from the barrel itself.
        if (barrel.type == 2) return barrel.timeNedForRum(barrel.boozeAmount);
        int x = barrel.timeRatio;
        // Ratios of 4 and above skip two powers of three, so x=3 gives 24000*27 = 648000 while x=4
        // becomes 6 and gives 24000*729 = 17496000.
        if (x >= 4) x += 2;
        return (int) (24000 * Math.pow(3, x));
    }

    private LocaleComp getComp() {
        // Barrel type 1 is beer and 2 is rum; any other type, including an empty barrel, shows the
        // "nothing" text.
        switch (barrel.type) {
            case 1:
                return Ic2InfoLang.beerBeer;
            case 2:
                return Ic2InfoLang.beerRum;
            default:
                return Ic2Lang.nothingComp;
        }
    }

    @Override
    public IInfoTile.InfoType getType() {
        return IInfoTile.InfoType.Custom;
    }

    @Override
    @Optional.Method(modid = "theoneprobe")
    public boolean isModeValid(ProbeMode mode, PlayerHandler handler) {
        // Unlike the cable and crop readouts, no tool in the player's hands is needed here.
        return mode != ProbeMode.NORMAL;
    }

    @Override
    @Optional.Method(modid = "theoneprobe")
    public void applyInfo(IProbeInfo info, EntityPlayer player, EnumFacing side) {
        switch (type) {
            case 0:
                info.text(Ic2InfoLang.beerType.getLocalizedFormatted(getComp()));
                break;
            case 1:
                info.progress(
                        barrel.boozeAmount,
                        32,
                        info.defaultProgressStyle().prefix("Water: ")
                );
                break;
            case 2:
                info.progress(
                        barrel.wheatCount,
                        64,
                        info.defaultProgressStyle().filledColor(Color.YELLOW.getRGB()).prefix("Solids: ")
                );
                break;
            case 3:
                info.progress(
                        barrel.hopsCount,
                        64,
                        info.defaultProgressStyle().filledColor(Color.GREEN.getRGB()).prefix("Hops: ")
                );
                break;
            case 4:
                int total = getTotalTime();
                // Total is raised to the age, so a brew kept past its target shows a full bar and
                // not an overfull one.
                if (barrel.age > total) total = barrel.age;
                info.progress(
                        barrel.age,
                        total,
                        info.defaultProgressStyle().filledColor(Color.GRAY.getRGB()).prefix("Age: ")
                );
                break;
            case 5:
                info.progress(
                        barrel.detailed ? 0 : barrel.solidRatio,
                        6,
                        info.defaultProgressStyle().filledColor(Color.YELLOW.getRGB()).prefix("SolidRatio: ")
                );
                break;
            case 6:
                info.progress(
                        barrel.detailed ? 0 : barrel.hopsRatio,
                        6,
                        info.defaultProgressStyle().filledColor(Color.GREEN.getRGB()).prefix("HopRatio: ")
                );
                break;
            case 7:
                // Rum shows an empty time-ratio bar, matching the "nothing" text.
                info.progress(
                        barrel.type == 2 ? 0 : barrel.timeRatio,
                        6,
                        info.defaultProgressStyle().filledColor(Color.GRAY.getRGB()).prefix("TimeRatio: ")
                );
                break;
        }
    }
}
