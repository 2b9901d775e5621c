// Stands in for Minecraft's IBakedModel: a model ready to draw.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public interface IBakedModel {

    TextureAtlasSprite func_177554_e();
}
