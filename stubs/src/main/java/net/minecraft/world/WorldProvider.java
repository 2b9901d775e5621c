// Stands in for Minecraft's WorldProvider: what kind of dimension a world is.
package net.minecraft.world;

public class WorldProvider {

    private final DimensionType type;

    public WorldProvider(DimensionType type) {
        this.type = type;
    }

    public DimensionType func_186058_p() {
        return this.type;
    }

    public boolean func_177500_n() {
        return this.type == DimensionType.NETHER;
    }

    // only the overworld has a sky
    public boolean func_191066_m() {
        return this.type == DimensionType.OVERWORLD;
    }

    /**
     * Fixed here; Minecraft asks the world type.
     */
    public double getHorizon() {
        return 63.0D;
    }

    public int getDimension() {
        return this.type.func_186068_a();
    }
}
