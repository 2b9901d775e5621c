// Stands in for Minecraft's BlockPartFace: a face of a model part, its cull side, tint and picture part.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

public class BlockPartFace {

    public final int field_178245_c;
    public final BlockFaceUV field_178243_e;

    public BlockPartFace(EnumFacing cullFace, int tintIndex, String texture, BlockFaceUV uv) {
        // The cull side and texture name are dropped here; Minecraft keeps both.
        this.field_178245_c = tintIndex;
        this.field_178243_e = uv;
    }
}
