/*
 * A block that records an owner and answers per-player access checks.
 */
package ic2.core.block.personal.base.misc;

import java.util.UUID;

public interface IOwnerBlock {

	void setOwner(UUID username);
	
	boolean canAccess(UUID username);
}
