/*
 * Shows an item as the model of another stack. The model keeps a display stack and has no quads of
 * its own. Its single shared override list runs on each item-state query: it asks the client's
 * item model mesher for the display stack's model and returns that in place of this one. When
 * there is no render item, or the model passed in is of another type, the default override
 * handling is used instead.
 */
package ic2.core.item.render.model;

import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

import org.apache.commons.lang3.tuple.Pair;

public class CropSeedModel extends BaseModel
{
    /**
     * Stack whose model is drawn in place of this one; CropOverride reads it from the model it is
     * handed.
     */
    ItemStack display;
    public CropSeedModel(ItemStack display)
    {
        super(Ic2Models.getItemTransforms());
        this.display = display.func_77946_l();
    }

    @Override
    public void init()
    {}

    @Override
    public List<BakedQuad> func_188616_a(@Nullable  IBlockState state, @Nullable  EnumFacing side, long rand)
    {
        // Returns the empty list for every state and side, because what gets drawn comes from the
        // model CropOverride swaps in.
        return getEmptyList();
    }

    @Override
    public ItemOverrideList func_188617_f()
    {
        // One shared override serves every CropSeedModel, since it takes the display stack from
        // the model passed to it rather than from its own fields.
        return CropOverride.instance;
    }

    @Override
    public boolean func_177555_b()
    {
        return true;
    }

    @Override
    public boolean func_177556_c()
    {
        return false;
    }

    @Override
    public boolean func_188618_c()
    {
        return false;
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType)
    {
        return PerspectiveMapWrapper.handlePerspective(this, getCamera(), cameraTransformType);
    }

    private ItemModelMesher getMesher()
    {
        RenderItem render = Minecraft.func_71410_x().func_175599_af();
        // There may be no render item yet, so this returns null and callers must check for it.
        if (render == null)
            return null;
        return render.func_175037_a();
    }

    public static class CropOverride extends ItemOverrideList
    {
        public static CropOverride instance = new CropOverride();
        public CropOverride()
        {
            // Starts with no override entries, so the superclass path only matters when
            // handleItemState falls through.
            super(new ArrayList<>());
        }

        @Override
        public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity)
        {
            // Only a CropSeedModel carries a display stack; any other model, or a missing mesher,
            // falls through to the default handling.
            if (originalModel instanceof CropSeedModel)
            {
                CropSeedModel model = (CropSeedModel) originalModel;
                ItemModelMesher mesher = model.getMesher();
                if (mesher != null)
                    return mesher.func_178089_a(model.display);
            }
            return super.handleItemState(originalModel, stack, world, entity);
        }
    }
}
