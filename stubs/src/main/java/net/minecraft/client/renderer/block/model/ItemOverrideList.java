// Stands in for Minecraft's ItemOverrideList: picks the model an item stack is drawn with.
package net.minecraft.client.renderer.block.model;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class ItemOverrideList {

    public static final ItemOverrideList field_188022_a = new ItemOverrideList(new ArrayList<>());

    public ItemOverrideList(List<?> overrides) {
    }

    // Forge's: the model for this stack, the original one unless an override says otherwise
    public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity) {
        return originalModel;
    }
}
