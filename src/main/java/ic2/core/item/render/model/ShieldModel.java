/*
 * A model with no quads of its own, built on the camera map that Ic2Models.getMap gives for the
 * vanilla shield or shield_blocking item model. When the stack is the very one an entity is
 * actively using, it swaps in a second model looked up by resource location. setOther must be
 * called before func_188617_f, because the override list takes the location when it is created and
 * does nothing while it is null.
 */
package ic2.core.item.render.model;

import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

import org.apache.commons.lang3.tuple.Pair;

public class ShieldModel extends BaseModel
{
    /**
     * Model to show while the stack is in use; null until setOther is called.
     */
    ModelResourceLocation location;
    boolean blocking;
    public ShieldModel(boolean blocking)
    {
        // blocking picks the path: true gives minecraft:models/item/shield_blocking, and false
        // gives minecraft:models/item/shield.
        super(Ic2Models.getMap(new ResourceLocation("minecraft:models/item/"+(blocking ? "shield_blocking": "shield"))));
        this.blocking = blocking;
    }

    public ShieldModel setOther(ModelResourceLocation other)
    {
        this.location = other;
        // Returns this, so the call can be chained onto the constructor.
        return this;
    }

    @Override
    public void init()
    {}

    @Override
    public ItemOverrideList func_188617_f()
    {
        // Each call builds a new list holding the location as it is now, so a later setOther does
        // not reach lists already returned.
        return new ShieldOverrideList(this.location);
    }

    public static class ShieldOverrideList extends ItemOverrideList
    {
        ModelResourceLocation model;
        public ShieldOverrideList(ModelResourceLocation location)
        {
            super(new ArrayList<>());
            model = location;
        }

        @Override
        public IBakedModel handleItemState(IBakedModel originalModel, ItemStack stack, World world, EntityLivingBase entity)
        {
            // All four must hold: a location is set, an entity is given, func_184587_cr is true
            // for it, and the stack it uses is this very object, compared by reference.
            if (model != null && entity != null && entity.func_184587_cr() && entity.func_184607_cu() == stack)
                return Minecraft.func_71410_x().func_175599_af().func_175037_a().func_178083_a().func_174953_a(model);
            else
                return super.handleItemState(originalModel, stack, world, entity);
        }
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType)
    {
        // Keeps this model and takes only the matrix from the wrapper's result.
        return Pair.of(this, PerspectiveMapWrapper.handlePerspective(this, getCamera(), cameraTransformType).getRight());
    }

    @Override
    public List<BakedQuad> func_188616_a(IBlockState state, EnumFacing side, long rand)
    {
        // Returns the empty list for every state and side.
        return getEmptyList();
    }

    @Override
    public boolean func_177555_b()
    {
        return true;
    }

    @Override
    public boolean func_177556_c()
    {
        return true;
    }

    @Override
    public boolean func_188618_c()
    {
        return true;
    }
}
