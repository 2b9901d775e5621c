// Stands in for Minecraft's FaceBakery: bakes a face of a model part into a quad (nothing is drawn here).
package net.minecraft.client.renderer.block.model;

import org.lwjgl.util.vector.Vector3f;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;

public class FaceBakery {

    public BakedQuad func_178414_a(Vector3f from, Vector3f to, BlockPartFace face, TextureAtlasSprite sprite, EnumFacing facing, ModelRotation rotation, Object partRotation, boolean uvLocked, boolean shade) {
        return new BakedQuad();
    }
}
