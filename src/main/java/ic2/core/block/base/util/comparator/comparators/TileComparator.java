/*
 * Base for comparators tied to one tile entity: it supplies the world from that tile, and
 * subclasses give the id, name and value.
 */
package ic2.core.block.base.util.comparator.comparators;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.world.World;

public abstract class TileComparator extends BaseComparator {

    TileEntity tile;

    public TileComparator(TileEntity theTile) {
        tile = theTile;
    }

    @Override
    public World getWorld() {
        return tile.func_145831_w();
    }

}
