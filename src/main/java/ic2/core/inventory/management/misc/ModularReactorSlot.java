/*
 * Maps a reactor's slot positions onto its real slot numbers. The count is getReactorSize times 6,
 * so size 3 gives 18, and each index is looked up in the array from getSlotArray, so the index
 * must lie within that array.
 */
package ic2.core.inventory.management.misc;

import ic2.core.block.base.tile.TileEntityNuclearReactorBase;
import ic2.core.inventory.management.IModularSlot;

public class ModularReactorSlot implements IModularSlot {
	TileEntityNuclearReactorBase base;

	public ModularReactorSlot(TileEntityNuclearReactorBase reactor) {
		this.base = reactor;
	}

	@Override
	public int getSlotCount() {
		return base.getReactorSize() * 6;
	}

	@Override
	public int getRealSlot(int index) {
		return this.base.getSlotArray()[index];
	}
}
