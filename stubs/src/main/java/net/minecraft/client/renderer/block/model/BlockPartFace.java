// Stands in for Minecraft's BlockPartFace: one face of a model part, its texture and UV.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

public class BlockPartFace {

    public BlockPartFace(EnumFacing cullFace, int tintIndex, String texture, BlockFaceUV uv) {
    }
}
