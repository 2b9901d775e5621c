package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;

// a slot the player only takes out of
public class SlotExtract extends SlotOutput {

    public SlotExtract(IHasInventory inv, int index, int xPosition, int yPosition) {
        // No player is passed, as SlotOutput's constructor does not keep it.
        super(null, inv, index, xPosition, yPosition);
    }
}
