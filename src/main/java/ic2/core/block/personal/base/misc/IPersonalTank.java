/*
 * An owned block that hands out a fluid handler for a given player.
 */
package ic2.core.block.personal.base.misc;

import java.util.UUID;

import net.minecraftforge.fluids.capability.IFluidHandler;

public interface IPersonalTank extends IOwnerBlock {
	
	IFluidHandler getTank(UUID username);
}
