/*
 * An energy tile that reports a dye color for each side.
 */
package ic2.api.energy.tile;

import net.minecraft.item.EnumDyeColor;
import net.minecraft.util.EnumFacing;

public interface IColoredEnergyTile extends IEnergyTile {
    EnumDyeColor getColor(EnumFacing side);
}
