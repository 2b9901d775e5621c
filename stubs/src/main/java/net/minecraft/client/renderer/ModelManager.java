// Stands in for Minecraft's ModelManager: the baked models by name (none are baked here).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;

public class ModelManager {

    public IBakedModel func_174953_a(ModelResourceLocation location) {
        return () -> new TextureAtlasSprite();
    }
}
