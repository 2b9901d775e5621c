/*
 * Bakes a block model made of several stacked layers. Each layer has its own render box and
 * per-side textures, and each gets seven quad slots. init reads the layer count from the block,
 * builds the quads[layer][slot] array and bakes each layer the way a single block model is baked.
 * func_188616_a picks the layer from an IC2BlockState's integer value, or layer 0 for any other
 * state. The quads array is created only in init, so any lookup before init fails with a
 * NullPointerException.
 */
package ic2.core.platform.textures.models;

import ic2.core.Direction;
import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.obj.IBlockTextureModifier;
import ic2.core.platform.textures.obj.IColorEffectedTexture;
import ic2.core.platform.textures.obj.IFacingBlock;
import ic2.core.platform.textures.obj.ILayeredBlockModel;
import ic2.core.util.helpers.BlockStateContainerIC2;

import java.util.List;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

import org.apache.commons.lang3.tuple.Pair;

public class LayeredBlockModel extends BaseModel {
    /**
     * The first index is the layer and the second is the slot. Slots 0 to 5 hold per-side quads
     * and slot 6 holds quads returned for a null side.
     */
    List<BakedQuad>[][] quads;
    ILayeredBlockModel block;
    IBlockState meta;

    public LayeredBlockModel(ILayeredBlockModel model, IBlockState state) {
        super(Ic2Models.getBlockTransforms());
        this.block = model;
        this.meta = state;
    }

    @Override
    public void init() {
        // Lookups always read layer 0, so getLayers has to return at least 1 for any lookup to
        // work.
        int layers = this.block.getLayers(this.meta);
        this.quads = createLayers(layers, 7);
        this.setParticalTexture(this.block.getParticleTexture(this.meta));
        boolean full = this.meta.func_185913_b();
        boolean color = this.block instanceof IColorEffectedTexture;
        EnumFacing blockFacing = EnumFacing.NORTH;
        ModelRotation rotation = ModelRotation.X0_Y0;
        if (this.block instanceof IFacingBlock) {
            IFacingBlock facing = (IFacingBlock) this.block;
            if (facing.hasRotation(this.meta)) {
                blockFacing = facing.getRotation(this.meta);
                Tuple<Integer, Integer> result = Direction.getModelRotation(blockFacing);
                rotation = ModelRotation.func_177524_a(result.func_76341_a(), result.func_76340_b());
            }
        }
        for (int i = 0; i < layers; ++i) {
            // createBlockFace takes no layer index, so every layer gets the same UVs and texture
            // rotation for a given side.
            IBlockTextureModifier modifier = (IBlockTextureModifier) (this.block instanceof IBlockTextureModifier ? (this.block) : null);
            // Each layer has its own box, so layers can be drawn at different sizes inside one
            // block.
            AxisAlignedBB box = this.block.getRenderBox(this.meta, i);
            if (full) {
                for (EnumFacing side : EnumFacing.field_82609_l) {
                    ModelRotation sideRotation = this.getRotation(blockFacing, side, rotation);
                    BlockPartFace face = this.createBlockFace(side, color, modifier);
                    // The texture is chosen per side and per layer through getLayerTexture.
                    TextureAtlasSprite sprite = Ic2Models.getIconSafe(this.block.getLayerTexture(this.meta, side, i));
                    this.quads[i][side.func_176745_a()].add(this.getBakery().func_178414_a(getMinBox(side, box), getMaxBox(side, box), face, sprite, side, sideRotation, null, false, true));
                }
            } else {
                // non-full blocks put every face into the general (unculled) slot
                for (EnumFacing side : EnumFacing.field_82609_l) {
                    ModelRotation sideRotation = this.getRotation(blockFacing, side, rotation);
                    BlockPartFace face = this.createBlockFace(side, color, modifier);
                    TextureAtlasSprite sprite = Ic2Models.getIconSafe(this.block.getLayerTexture(this.meta, side, i));
                    // With several layers, a non-full state puts six quads per layer into that
                    // layer's slot 6.
                    this.quads[i][6].add(this.getBakery().func_178414_a(getMinBox(side, box), getMaxBox(side, box), face, sprite, side, sideRotation, null, false, true));
                }
            }
        }
    }

    /**
     * This uses the same axis rule as the single-layer model. The rotation is kept only for the
     * two facing-and-side axis pairings tested here, and every other face bakes as X0_Y0.
     */
    protected ModelRotation getRotation(EnumFacing facing, EnumFacing side, ModelRotation defaultRotation) {
        if (facing.func_176740_k().func_176722_c() && side.func_176740_k().func_176720_b()) {
            return defaultRotation;
        }
        if (facing.func_176740_k().func_176720_b() && side.func_176740_k() == EnumFacing.Axis.X) {
            return defaultRotation;
        }
        return ModelRotation.X0_Y0;
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // The state's integer value must lie in the range 0 to layers minus 1. For example, a
        // value of 2 with a null side returns quads[2][6].
        if (state instanceof BlockStateContainerIC2.IC2BlockState) {
            return this.quads[((BlockStateContainerIC2.IC2BlockState) state).getAsInteger()][side == null ? 6 : side.func_176745_a()];
        }
        // A null state, or a state of any other type, falls back to layer 0.
        return this.quads[0][side == null ? 6 : side.func_176745_a()];
    }

    @Override
    public boolean func_177555_b() {
        return true;
    }

    public boolean func_177556_c() {
        return true;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType) {
        // Keeps this model for every view and takes only the transform matrix from the wrapper.
        return Pair.of(this, PerspectiveMapWrapper.handlePerspective(this, this.getCamera(), cameraTransformType).getRight());
    }

    /**
     * The tint index is 0 for color-effected blocks and -1 otherwise. The modifier can override
     * UVs and rotation per side only, never per layer.
     */
    protected BlockPartFace createBlockFace(EnumFacing side, boolean color, IBlockTextureModifier mod) {
        if (mod != null) {
            int rotation = 0;
            float[] uvs = {0.0F, 0.0F, 16.0F, 16.0F};
            if (mod.hasTextureRotation(this.meta, side)) {
                rotation = mod.getTextureRotation(this.meta, side);
            }
            if (mod.hasCustomTextureUV(this.meta, side)) {
                uvs = mod.getCustomTextureUV(this.meta, side);
            }
            return new BlockPartFace(null, color ? 0 : -1, "", new BlockFaceUV(uvs, rotation));
        }
        return new BlockPartFace(null, color ? 0 : -1, "", new BlockFaceUV(new float[]{0.0F, 0.0F, 16.0F, 16.0F}, 0));
    }

    /**
     * Builds a first by second array, and each row gets its own set of lists from createList. For
     * example, 3 layers give 3 rows of 7 slots.
     */
    private List<BakedQuad>[][] createLayers(int first, int second) {
        List<BakedQuad>[][] quads = new List[first][second];
        for (int i = 0; i < first; ++i) {
            quads[i] = createList(second);
        }
        return quads;
    }
}
