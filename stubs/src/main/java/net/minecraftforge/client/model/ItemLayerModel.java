// Stands in for Forge's ItemLayerModel: the flat front and back of an item drawn from one picture.
package net.minecraftforge.client.model;

import org.lwjgl.util.vector.Vector3f;

import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.util.EnumFacing;

import com.google.common.collect.ImmutableList;

import java.util.Optional;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraftforge.common.model.TRSRTransformation;

/**
 * Bakes only a north and a south quad over the whole sprite, 7.5 to 8.5 deep, ignoring the format
 * and transform; Forge also builds edge quads around the sprite's pixels.
 */
public class ItemLayerModel {

    public static ImmutableList<BakedQuad> getQuadsForSprite(int tint, TextureAtlasSprite sprite, VertexFormat format, Optional<TRSRTransformation> transform) {
        FaceBakery bakery = new FaceBakery();
        BlockPartFace face = new BlockPartFace(null, tint, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0));
        Vector3f from = new Vector3f(0, 0, 7.5F);
        Vector3f to = new Vector3f(16, 16, 8.5F);
        return ImmutableList.of(bakery.func_178414_a(from, to, face, sprite, EnumFacing.NORTH, ModelRotation.X0_Y0, null, false, true), bakery.func_178414_a(from, to, face, sprite, EnumFacing.SOUTH, ModelRotation.X0_Y0, null, false, true));
    }
}
