// Stands in for Minecraft's EnumFacing: the six block faces with their axes and offsets.
package net.minecraft.util;

import java.util.Random;

public enum EnumFacing {
    DOWN(0, 1, -1, "down", AxisDirection.NEGATIVE, Axis.Y, 0, -1, 0),
    UP(1, 0, -1, "up", AxisDirection.POSITIVE, Axis.Y, 0, 1, 0),
    NORTH(2, 3, 2, "north", AxisDirection.NEGATIVE, Axis.Z, 0, 0, -1),
    SOUTH(3, 2, 0, "south", AxisDirection.POSITIVE, Axis.Z, 0, 0, 1),
    WEST(4, 5, 1, "west", AxisDirection.NEGATIVE, Axis.X, -1, 0, 0),
    EAST(5, 4, 3, "east", AxisDirection.POSITIVE, Axis.X, 1, 0, 0);

    public static final EnumFacing[] field_82609_l = new EnumFacing[6];
    public static final EnumFacing[] field_176754_o = new EnumFacing[4];

    private final int index;
    private final int opposite;
    private final int horizontalIndex;
    private final String name;
    private final AxisDirection axisDirection;
    private final Axis axis;
    private final int x;
    private final int y;
    private final int z;

    EnumFacing(int index, int opposite, int horizontalIndex, String name, AxisDirection axisDirection, Axis axis, int x, int y, int z) {
        this.index = index;
        this.opposite = opposite;
        this.horizontalIndex = horizontalIndex;
        this.name = name;
        this.axisDirection = axisDirection;
        this.axis = axis;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public int func_176745_a() {
        return this.index;
    }

    public int func_176736_b() {
        return this.horizontalIndex;
    }

    public AxisDirection func_176743_c() {
        return this.axisDirection;
    }

    public EnumFacing func_176734_d() {
        return field_82609_l[this.opposite];
    }

    public Axis func_176740_k() {
        return this.axis;
    }

    public int func_82601_c() {
        return this.x;
    }

    public int func_96559_d() {
        return this.y;
    }

    public int func_82599_e() {
        return this.z;
    }

    public EnumFacing func_176732_a(Axis axis) {
        int[] order;
        switch (axis) {
            case X:
                order = new int[]{2, 0, 3, 1};
                break;
            case Y:
                order = new int[]{2, 5, 3, 4};
                break;
            default:
                order = new int[]{5, 0, 4, 1};
        }
        for (int i = 0; i < 4; i++) {
            if (order[i] == this.index) {
                return field_82609_l[order[(i + 1) % 4]];
            }
        }
        return this;
    }

    public static EnumFacing func_82600_a(int index) {
        return field_82609_l[Math.abs(index % 6)];
    }

    public static EnumFacing func_176731_b(int horizontalIndex) {
        return field_176754_o[Math.abs(horizontalIndex % 4)];
    }

    public static EnumFacing func_176733_a(double angle) {
        return func_176731_b((int) Math.floor(angle / 90.0D + 0.5D) & 3);
    }

    public static EnumFacing func_176741_a(Random rand) {
        return values()[rand.nextInt(6)];
    }

    @Override
    public String toString() {
        return this.name;
    }

    static {
        for (EnumFacing facing : values()) {
            field_82609_l[facing.index] = facing;
            if (facing.axis != Axis.Y) {
                field_176754_o[facing.horizontalIndex] = facing;
            }
        }
    }

    public enum Axis {
        X,
        Y,
        Z;

        public boolean func_176720_b() {
            return this == Y;
        }

        public boolean func_176722_c() {
            return this != Y;
        }
    }

    public enum AxisDirection {
        POSITIVE,
        NEGATIVE
    }
}
