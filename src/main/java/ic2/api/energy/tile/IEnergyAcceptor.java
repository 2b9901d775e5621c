/*
 * An energy tile that says, for each emitter and side, whether it takes energy.
 */
package ic2.api.energy.tile;

import net.minecraft.util.EnumFacing;

public interface IEnergyAcceptor extends IEnergyTile {
    boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side);
}
