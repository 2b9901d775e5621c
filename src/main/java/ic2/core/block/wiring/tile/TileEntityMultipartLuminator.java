package ic2.core.block.wiring.tile;

import ic2.core.block.base.tile.TileEntityBlock;

// a cable with lamps on some of its sides
public class TileEntityMultipartLuminator extends TileEntityBlock {

    boolean[] lamps = new boolean[6];

    public boolean hasSide(int side) {
        return this.lamps[side];
    }
}
