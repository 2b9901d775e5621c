// Stands in for Minecraft's BakedQuad: one face of a baked model (not drawn here).
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

public class BakedQuad {

    private final EnumFacing face;
    private int tintIndex = -1;

    public BakedQuad(EnumFacing face) {
        this.face = face;
    }

    public boolean func_178212_b() {
        return this.tintIndex != -1;
    }

    public int getTintIndex() {
        return this.tintIndex;
    }

    public EnumFacing func_178210_d() {
        return this.face;
    }
}
