// Stands in for Minecraft's BakedQuad: one face of a baked model (not drawn here).
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;

public class BakedQuad {

    private final int[] vertexData;
    private final int tintIndex;
    private final EnumFacing face;
    private final TextureAtlasSprite sprite;
    private final boolean applyDiffuseLighting;
    private final VertexFormat format;

    public BakedQuad(int[] vertexData, int tintIndex, EnumFacing face, TextureAtlasSprite sprite, boolean applyDiffuseLighting, VertexFormat format) {
        this.vertexData = vertexData;
        this.tintIndex = tintIndex;
        this.face = face;
        this.sprite = sprite;
        this.applyDiffuseLighting = applyDiffuseLighting;
        this.format = format;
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

    public int[] func_178209_a() {
        return this.vertexData;
    }

    public TextureAtlasSprite func_187508_a() {
        return this.sprite;
    }

    public boolean shouldApplyDiffuseLighting() {
        return this.applyDiffuseLighting;
    }

    public VertexFormat getFormat() {
        return this.format;
    }
}
