package ic2.core.block.wiring.tile;

import ic2.api.energy.tile.IEnergyAcceptor;
import ic2.api.energy.tile.IEnergyEmitter;
import ic2.core.block.base.tile.TileEntityBlock;

import net.minecraft.util.EnumFacing;

public class TileEntityLuminator extends TileEntityBlock implements IEnergyAcceptor {

    @Override
    public boolean acceptsEnergyFrom(IEnergyEmitter emitter, EnumFacing side) {
        return true;
    }
}
