// Stands in for Minecraft's BakedQuad: one face of a baked model (not drawn here).
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

// no quad is baked in the stand-in: none is tinted or faces a side
public class BakedQuad {

    public boolean func_178212_b() {
        return false;
    }

    public int getTintIndex() {
        return -1;
    }

    public EnumFacing func_178210_d() {
        return null;
    }
}
