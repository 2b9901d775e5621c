/*
 * Maps six axis-signed directions onto vanilla EnumFacing, looks up neighbouring tile entities,
 * and converts sides for rotated block models. Converting back from EnumFacing is a linear search
 * of the cached values array. getModelRotation and rotate share one count of quarter turns away
 * from north.
 */
package ic2.core;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public enum Direction {
    XN(EnumFacing.WEST),
    XP(EnumFacing.EAST),
    YN(EnumFacing.DOWN),
    YP(EnumFacing.UP),
    ZN(EnumFacing.NORTH),
    ZP(EnumFacing.SOUTH);

    /**
     * values() returns a fresh clone on each call, so caching it once lets fromEnumFacing loop
     * without allocating.
     */
    public static final Direction[] directions = values();

    final EnumFacing facing;

    Direction(EnumFacing facing) {
        this.facing = facing;
    }

    public EnumFacing toFacing() {
        return this.facing;
    }

    public Direction getInverse() {
        return fromEnumFacing(this.facing.func_176734_d());
    }

    public TileEntity applyToTileEntity(TileEntity tile) {
        // When the tile's world lookup gives null, null is returned instead of dereferencing it.
        if (tile.func_145831_w() == null) {
            return null;
        }
        // Looks up the tile entity at the position offset from this tile's position by this
        // facing, in that same world.
        return tile.func_145831_w().func_175625_s(tile.func_174877_v().func_177972_a(this.facing));
    }

    public TileEntity applyTo(World world, BlockPos pos) {
        return world.func_175625_s(pos.func_177972_a(this.facing));
    }

    public static Direction fromEnumFacing(EnumFacing facing) {
        // Each of the six vanilla facings is wrapped exactly once, so any non-null facing finds a
        // match; null comes back only for a null argument.
        for (Direction dir : directions) {
            if (dir.facing == facing) {
                return dir;
            }
        }
        return null;
    }

    public int toSideValue() {
        return this.facing.func_176745_a();
    }

    public static Direction fromSideValue(int side) {
        return fromEnumFacing(EnumFacing.func_82600_a(side));
    }

    // the model's turn (x, then y degrees) that brings its north front to the facing
    public static Tuple<Integer, Integer> getModelRotation(EnumFacing facing) {
        // Vertical facings turn the model about x only: 270 for UP, 90 for DOWN, with no y turn.
        if (facing.func_176740_k() == EnumFacing.Axis.Y) {
            return new Tuple<>(facing == EnumFacing.UP ? 270 : 90, 0);
        }
        // Adding 4 before taking % 4 keeps the count non-negative when the facing's value is below
        // north's. For example, a value one below north gives (-1+4)%4 = 3, so 270 degrees.
        return new Tuple<>(0, ((facing.func_176736_b() - EnumFacing.NORTH.func_176736_b() + 4) % 4) * 90);
    }

    // Turns a side of the world into the side it is for a block facing that way (the front is north)
    public static EnumFacing rotate(EnumFacing facing, EnumFacing side) {
        // UP and DOWN use fixed tables that cycle the four sides in the vertical plane through
        // north and south; east and west pass through unchanged.
        switch (facing) {
            case UP:
                return side == EnumFacing.UP ? EnumFacing.NORTH : side == EnumFacing.NORTH ? EnumFacing.DOWN : side == EnumFacing.DOWN ? EnumFacing.SOUTH : side == EnumFacing.SOUTH ? EnumFacing.UP : side;
            case DOWN:
                return side == EnumFacing.DOWN ? EnumFacing.NORTH : side == EnumFacing.NORTH ? EnumFacing.UP : side == EnumFacing.UP ? EnumFacing.SOUTH : side == EnumFacing.SOUTH ? EnumFacing.DOWN : side;
            default:
                // For a horizontal facing, up and down stay as they are.
                if (side.func_176740_k() == EnumFacing.Axis.Y) {
                    return side;
                }
                // The same quarter-turn count as in getModelRotation.
                int steps = (facing.func_176736_b() - EnumFacing.NORTH.func_176736_b() + 4) % 4;
                // The turns are subtracted and 4 is added so the value stays non-negative before
                // the vanilla lookup. For example, a side at 1 with 3 turns gives 1-3+4 = 2.
                return EnumFacing.func_176731_b(side.func_176736_b() - steps + 4);
        }
    }
}
