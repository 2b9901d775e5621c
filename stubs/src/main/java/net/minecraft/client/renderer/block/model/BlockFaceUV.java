// Stands in for Minecraft's BlockFaceUV: the part of the picture a face shows (0 to 16) and its turn.
package net.minecraft.client.renderer.block.model;

public class BlockFaceUV {

    public float[] field_178351_a;

    public BlockFaceUV(float[] uvs, int rotation) {
        // The rotation is dropped here; Minecraft keeps it to turn the picture.
        this.field_178351_a = uvs;
    }
}
