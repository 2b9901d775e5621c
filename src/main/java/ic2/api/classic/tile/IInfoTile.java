/*
 * A tile that shows information. getComponents lists InfoComponent entries, and each one decides
 * per player whether it is shown and what text it gives. Each entry is tagged with an InfoType.
 */
package ic2.api.classic.tile;

import java.util.List;

import net.minecraft.entity.player.EntityPlayer;

public interface IInfoTile {
    List<InfoComponent> getComponents();

    enum InfoType {
        Custom,
        EmitData,
        CableData,
        Crop,
        Growth,
        GrowthStep,
        GrowthStat,
        GainStat,
        ResistanceStat,
        NutrientStorage,
        NutrientBoost,
        Hydration,
        WeedEx,
        Humidity,
        AirQuality
    }

    interface InfoComponent {
        boolean canShow(EntityPlayer player);

        String getDisplayText(EntityPlayer player);

        InfoType getType();
    }
}
