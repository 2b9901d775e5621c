// Stands in for Minecraft's BakedQuad: one face of a baked model (not drawn here).
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

public class BakedQuad {

    private final EnumFacing face;

    public BakedQuad(EnumFacing face) {
        this.face = face;
    }

    public EnumFacing func_178210_d() {
        return this.face;
    }
}
