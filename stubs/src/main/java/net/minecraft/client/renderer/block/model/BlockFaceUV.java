// Stands in for Minecraft's BlockFaceUV: the texture coordinates of a face.
package net.minecraft.client.renderer.block.model;

public class BlockFaceUV {

    public BlockFaceUV(float[] uvs, int rotation) {
    }
}
