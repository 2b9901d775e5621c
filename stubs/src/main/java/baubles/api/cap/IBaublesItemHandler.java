// Stands in for Baubles' IBaublesItemHandler: a player's bauble slots.
package baubles.api.cap;

import net.minecraftforge.items.IItemHandlerModifiable;

/**
 * Declares none of Baubles' own methods, such as isItemValidForSlot.
 */
public interface IBaublesItemHandler extends IItemHandlerModifiable {
}
