// Stands in for Minecraft's ItemModelMesher: the model of each item (none are baked here).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;

public class ItemModelMesher {

    public IBakedModel func_178089_a(ItemStack stack) {
        return () -> new TextureAtlasSprite();
    }

    public ModelManager func_178083_a() {
        return new ModelManager();
    }
}
