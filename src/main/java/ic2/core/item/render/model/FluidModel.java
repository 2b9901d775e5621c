/*
 * Draws a fluid icon whose quads depend on the fluid held in the stack. init builds one quad list
 * per fluid registry ID, and slot 0 holds water's quads as the no-fluid case. onUpdate, from
 * TextureOverrideList.IModelUpdate, sets currentModel to the stack's fluid ID, and the quad query
 * returns the list at that index. currentModel is a single field shared by every stack drawn
 * through this model, so it matches only the stack most recently passed to onUpdate.
 */
package ic2.core.item.render.model;

import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.helpers.TextureOverrideList;
import ic2.core.platform.textures.models.BaseModel;

import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ItemOverrideList;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.ItemLayerModel;
import net.minecraftforge.client.model.PerspectiveMapWrapper;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

import org.apache.commons.lang3.tuple.Pair;

public class FluidModel extends BaseModel implements TextureOverrideList.IModelUpdate
{
    /**
     * Indexed by fluid registry ID and sized max ID plus one, so that the largest ID is a valid
     * index; for example, a max ID of 5 gives six lists, 0 to 5.
     */
    List<BakedQuad>[] fluidModels;
    /**
     * Index into fluidModels set by the last onUpdate; 0 means no fluid.
     */
    int currentModel = 0;

    public FluidModel()
    {
        super(Ic2Models.getItemTransforms());
        setParticalTexture(this.getMap().func_174944_f());
    }

    @Override
    public void init()
    {
        //Initialize Model
        fluidModels = createList(FluidRegistry.getMaxID()+1);
        //Get Empty Model
        fluidModels[0].addAll(createTextures(FluidRegistry.WATER));
        //Get Fluid Models
        for (Map.Entry<Fluid, Integer> e : FluidRegistry.getRegisteredFluidIDs().entrySet())
            fluidModels[e.getValue()].addAll(createTextures(e.getKey()));
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand)
    {
        // Quads are returned only for the general query with neither state nor side; any
        // face-specific query gets the empty list.
        if(state==null && side==null) return fluidModels[currentModel];
        else return getEmptyList();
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
    public ItemOverrideList func_188617_f()
    {
        // Each call builds a new override list, and each one wraps this same model.
        return new TextureOverrideList(this);
    }

    @Override
    public void onUpdate(ItemStack stack)
    {
            FluidStack fluid = ItemDisplayIcon.getFluidStack(stack);
            // A stack with no fluid falls back to slot 0, the water quads.
            if(fluid==null) currentModel = 0;
            else currentModel = FluidRegistry.getRegisteredFluidIDs().get(fluid.getFluid());
    }

    @Override
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType)
    {
        return PerspectiveMapWrapper.handlePerspective(this, getCamera(), cameraTransformType);
    }

    public List<BakedQuad> createTextures(Fluid fluid)
    {
        // Builds flat quads from the fluid's sprite at tint index 0, placed with the FIXED camera
        // transform.
        return ItemLayerModel.getQuadsForSprite(0, getTexture(fluid), DefaultVertexFormats.field_176599_b, Optional.of(getCamera().get(ItemCameraTransforms.TransformType.FIXED)));
    }

    public TextureMap getMap()
    {
        return Minecraft.func_71410_x().func_147117_R();
    }

    public TextureAtlasSprite getTexture(Fluid fluid)
    {
        // A null fluid is drawn as water, matching slot 0.
        if(fluid==null) fluid = FluidRegistry.WATER;
        // The sprite is looked up in the atlas by the string form of the fluid's still texture
        // location.
        return getMap().func_110572_b(fluid.getStill().toString());
    }
}
