/*
 * An owned block that hands out an inventory for a given player.
 */
package ic2.core.block.personal.base.misc;

import java.util.UUID;

public interface IPersonalBlock extends IOwnerBlock {
	
	IPersonalInventory getInventory(UUID username);
}
