package ic2.core.inventory.slots;

import ic2.core.block.base.tile.TileEntityChargePadBase;
import ic2.core.inventory.base.IHasInventory;

// A charge pad's pad upgrade slot (the lower or the upper one); it holds one item
public class SlotPadUpgrade extends SlotBase {

    public SlotPadUpgrade(IHasInventory inv, int index, int xPosition, int yPosition) {
        super(inv, index, xPosition, yPosition);
    }

    // either slot takes the same pad upgrades
    public SlotPadUpgrade setInfo(TileEntityChargePadBase pad, boolean lower) {
        // The arguments are not used. The slot returns itself so calls can be chained.
        return this;
    }

    @Override
    public int func_75219_a() {
        // At most one item fits, whatever the stack's own limit.
        return 1;
    }
}
