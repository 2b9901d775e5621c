/*
 * Reactor chamber that finds an adjacent steam reactor and caches it. Fluid handler capability
 * queries are forwarded to the tile returned by getReactorTile, falling back to the base class
 * when that tile lacks the capability or returns null.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.classic.reactor.ISteamReactorChamber;
import ic2.core.Direction;
import ic2.core.block.base.tile.TileEntityReactorChamberBase;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

public class TileEntitySteamReactorChamber extends TileEntityReactorChamberBase implements ISteamReactorChamber {

    /**
     * Cached reactor, cleared and searched again by getReactorInstance.
     */
    public ISteamReactor reactorReference;


    public ISteamReactor getReactorInstance() {
        // Drops the cached reactor once func_145837_r reports true for its tile, which forces a
        // new search.
        if (reactorReference != null && ((TileEntity) reactorReference).func_145837_r()) {
            reactorReference = null;
        }
        if (reactorReference == null) {
            // The loop does not stop at the first match, so with several adjacent reactors the
            // last one in Direction.directions order is kept.
            for (Direction dir : Direction.directions) {
                TileEntity tile = dir.applyToTileEntity(this);
                if (tile != null && !tile.func_145837_r() && tile instanceof ISteamReactor) {
                    reactorReference = (ISteamReactor) tile;
                }
            }
        }
        if (reactorReference == null) {
            // When no reactor is found, calls func_189546_a on this block's own state at its own
            // position; the method can still return null.
            IBlockState state = field_145850_b.func_180495_p(field_174879_c);
            state.func_189546_a(field_145850_b, field_174879_c, state.func_177230_c(), field_174879_c);
        }
        return reactorReference;
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            TileEntity tile = getReactorTile();
            // Claims the fluid capability only when the reactor tile has it on the same facing;
            // otherwise it defers to the base class.
            if (tile != null && tile.hasCapability(capability, facing)) return true;
        }
        return super.hasCapability(capability, facing);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY) {
            TileEntity tile = getReactorTile();
            if (tile != null) {
                T result = tile.getCapability(capability, facing);
                // A null result from the reactor falls through to the base class instead of being
                // returned.
                if (result != null)
                    return result;
            }
        }
        return super.getCapability(capability, facing);
    }

}
