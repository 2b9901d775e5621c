// Stands in for Forestry's FarmDirection: the four ways a farm's fields run.
package forestry.api.farming;

import net.minecraft.util.EnumFacing;

public enum FarmDirection {
    NORTH(EnumFacing.NORTH), EAST(EnumFacing.EAST), SOUTH(EnumFacing.SOUTH), WEST(EnumFacing.WEST);

    private final EnumFacing facing;

    FarmDirection(EnumFacing facing) {
        this.facing = facing;
    }

    public EnumFacing getFacing() {
        return this.facing;
    }
}
