// Stands in for Minecraft's ItemOverrideList: picks an item's model from its stack.
package net.minecraft.client.renderer.block.model;

import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemOverrideList {

    /**
     * The overrides are dropped, so no stack changes the model here.
     */
    public ItemOverrideList(List<?> overrides) {
    }

    public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity) {
        return originalModel;
    }
}
