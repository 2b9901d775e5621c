package ic2.core.block.machine.low;

import ic2.core.block.base.tile.TileEntityElecMachine;

// the miner: the pump sends it no items
public abstract class TileEntityMiner extends TileEntityElecMachine {

    /**
     * Slot count and input limit pass unchanged to the electric machine base.
     */
    public TileEntityMiner(int slots, int maxInput) {
        super(slots, maxInput);
    }
}
