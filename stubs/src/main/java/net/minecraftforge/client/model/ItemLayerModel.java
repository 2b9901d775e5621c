// Stands in for Forge's ItemLayerModel: the flat faces of an item drawn from one picture (none are baked here).
package net.minecraftforge.client.model;

import com.google.common.collect.ImmutableList;

import java.util.Optional;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraftforge.common.model.TRSRTransformation;

public class ItemLayerModel {

    public static ImmutableList<BakedQuad> getQuadsForSprite(int tint, TextureAtlasSprite sprite, VertexFormat format, Optional<TRSRTransformation> transform) {
        return ImmutableList.of();
    }
}
