/*
 * An item override list that never swaps the model: each time an item's model state is resolved,
 * it passes the stack to an optional callback and returns the original model.
 */
package ic2.core.platform.textures.helpers;

import java.util.ArrayList;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class TextureOverrideList extends ItemOverrideList {
    IModelUpdate updater;

    public TextureOverrideList(IModelUpdate update) {
        // The override list is empty, so no override can replace the model.
        super(new ArrayList<>());
        this.updater = update;
    }

    @Override
    public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity) {
        // With a null callback the method only passes the model through.
        if (this.updater != null) {
            this.updater.onUpdate(stack);
        }
        return originalModel;
    }


    public interface IModelUpdate {
        void onUpdate(ItemStack stack);
    }

}
