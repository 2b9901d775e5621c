/*
 * Reactor chambers that hold no items of their own. Item handler capability queries go to the
 * reactor the subclass reports, and any other capability goes to the base block. With no reactor,
 * the chamber reports no item handler and returns null.
 */
package ic2.core.block.base.tile;

import ic2.api.reactor.IReactor;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.items.CapabilityItemHandler;

// a chamber widens the reactor beside it and gives access to the reactor's grid
public abstract class TileEntityReactorChamberBase extends TileEntityBlock {

    public abstract IReactor getReactorInstance();

    public TileEntity getReactorTile() {
        // Casts the IReactor to a TileEntity, so implementations must be tile entities; a null
        // reactor stays null.
        return (TileEntity) this.getReactorInstance();
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            TileEntity tile = this.getReactorTile();
            return tile != null && tile.hasCapability(capability, facing);
        }
        return super.hasCapability(capability, facing);
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        if (capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY) {
            TileEntity tile = this.getReactorTile();
            return tile == null ? null : tile.getCapability(capability, facing);
        }
        return super.getCapability(capability, facing);
    }
}
