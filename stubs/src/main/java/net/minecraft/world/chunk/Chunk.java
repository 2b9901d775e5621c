// Stands in for Minecraft's Chunk: a 16x16 column of the world; here it keeps the biome of each column.
package net.minecraft.world.chunk;

public class Chunk {

    /**
     * Zeros here; Minecraft fills -1 until a column is generated.
     */
    private final byte[] biomes = new byte[256];

    public byte[] func_76605_m() {
        return this.biomes;
    }
}
