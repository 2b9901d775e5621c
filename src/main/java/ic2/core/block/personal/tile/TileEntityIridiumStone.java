/*
 * A block that records a single owner, set once by setOwner or by the first canAccess call, syncs
 * it as network field 3 and saves it under "BlockOwner". Unlike the Fluid-O-Mat, setOwner here
 * sends no network update.
 */
package ic2.core.block.personal.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.personal.base.misc.IOwnerBlock;

import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;

public class TileEntityIridiumStone
		extends TileEntityBlock
		implements IOwnerBlock {

	public TileEntityIridiumStone() {
		this.addNetworkFields("owner");
	}

	@NetworkField(index = 3)
	public UUID owner;

	@Override
	public void setOwner(UUID user) {
		if (this.owner == null && user != null) {
			this.owner = user;
		}
	}

	@Override
	public boolean canAccess(UUID user) {
		if (this.owner == null) {
			this.setOwner(user);
			return true;
		}
		return this.owner.equals(user);
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
		super.func_189515_b(nbt);
		if (this.owner != null)
			nbt.func_186854_a("BlockOwner", this.owner);
		return nbt;
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		if (nbt.func_186855_b("BlockOwner"))
			this.owner = nbt.func_186857_a("BlockOwner");
	}
}
