/*
 * Lets an electric reactor chamber find and cache the adjacent reactor it belongs to.
 */
package ic2.core.block.generator.tile;

import ic2.api.energy.tile.IEnergySource;
import ic2.api.energy.tile.IEnergyTile;
import ic2.api.reactor.IReactor;
import ic2.core.Direction;
import ic2.core.block.base.tile.TileEntityReactorChamberBase;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;

public class TileEntityReactorChamberElectric extends TileEntityReactorChamberBase implements IEnergyTile
{
	public IReactor reactorReference;
	
	@Override
	public IReactor getReactorInstance()
	{
		// A cached reactor whose tile reports func_145837_r is dropped so that a fresh search
		// runs.
		if(this.reactorReference != null && ((TileEntity)this.reactorReference).func_145837_r())
		{
			this.reactorReference = null;
		}
		if(this.reactorReference != null) return this.reactorReference;
		// Any neighbour that is both an IReactor and an IEnergySource qualifies. The loop does not
		// stop at the first match, so the last match in Direction.directions order wins.
		for(Direction dir: Direction.directions)
		{
			TileEntity tile = dir.applyToTileEntity(this);
			if(tile != null && !tile.func_145837_r())
			{
				if(tile instanceof IReactor)
				{
					if(tile instanceof IEnergySource)
					{
						this.reactorReference =  (IReactor)tile;
					}
				}
			}
		}
		// When no reactor is found, func_189546_a is called on this block's own state at its own
		// position before null is returned.
		if(this.reactorReference == null)
		{
			IBlockState state = this.field_145850_b.func_180495_p(this.field_174879_c);
			state.func_189546_a(this.field_145850_b, this.field_174879_c, state.func_177230_c(), this.field_174879_c);
		}
		return this.reactorReference;
	}
}
