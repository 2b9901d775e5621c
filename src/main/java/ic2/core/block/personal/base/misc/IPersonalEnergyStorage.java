/*
 * An owned block that hands out an energy store for a given player.
 */
package ic2.core.block.personal.base.misc;

import ic2.api.tile.IEnergyStorage;

import java.util.UUID;

public interface IPersonalEnergyStorage extends IOwnerBlock {
	
	IEnergyStorage getStorage(UUID username);
}
