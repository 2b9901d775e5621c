// Stands in for Minecraft's RenderItem: draws items (a no-op).
package net.minecraft.client.renderer;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Draw calls do nothing here, unlike Minecraft's; models are empty lambdas.
 */
public class RenderItem {

    public IBakedModel func_184393_a(ItemStack stack, World world, EntityLivingBase entity) {
        return () -> new net.minecraft.client.renderer.texture.TextureAtlasSprite();
    }

    public ItemModelMesher func_175037_a() {
        return new ItemModelMesher();
    }

    public void func_180450_b(ItemStack stack, int x, int y) {
    }

    public void func_175042_a(ItemStack stack, int x, int y) {
    }
}
