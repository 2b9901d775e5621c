/*
 * Builds a flat item model from one sprite, paired with a companion model for the GUI view. init
 * creates the companion with the same transforms, sprite and tint flag, and links the two both
 * ways. It then fills this model's quads from ItemLayerModel and copies only the SOUTH-facing
 * quads into the companion. handlePerspective switches between the pair, so GUI rendering uses the
 * companion and other views use the full model. init is meant for the non-GUI instance, because
 * the companion is never initialized itself.
 */
package ic2.core.platform.textures.models;

import com.google.common.collect.ImmutableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.model.ItemLayerModel;
import net.minecraftforge.client.model.PerspectiveMapWrapper;
import net.minecraftforge.common.model.TRSRTransformation;

import org.apache.commons.lang3.tuple.Pair;

public class BasicItemModel extends BaseModel {
    /**
     * Kept so the companion can be built with the same transform map.
     */
    ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> map;
    List<BakedQuad> quads = new ArrayList<>();
    /**
     * Each model of the pair points to the other, and handlePerspective follows this link.
     */
    BasicItemModel other;
    boolean gui;
    boolean color;

    public BasicItemModel(ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> stuff, TextureAtlasSprite sprite, boolean colorEffected) {
        super(stuff);
        this.setParticalTexture(sprite);
        this.color = colorEffected;
        this.map = stuff;
    }

    @Override
    public void init() {
        this.gui = false;
        // companion model used for the GUI view, holding only the front-facing quads
        this.other = new BasicItemModel(this.map, this.func_177554_e(), this.color);
        this.other.gui = true;
        this.other.other = this;
        // Tint index 0 applies to color-effected items and -1 to the rest. The GUI camera
        // transform is passed to the quad generation.
        this.quads.addAll(ItemLayerModel.getQuadsForSprite(this.color ? 0 : -1, this.func_177554_e(), DefaultVertexFormats.field_176599_b, Optional.of(this.getCamera().get(ItemCameraTransforms.TransformType.GUI))));
        for(BakedQuad quad : this.quads) {
            // Only quads whose face is SOUTH are copied, so the GUI companion holds just that face
            // of the sprite.
            if(quad.func_178210_d() == EnumFacing.SOUTH) {
                this.other.quads.add(quad);
            }
        }
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        // Every quad is returned under a null side, and any specific side gets an empty list.
        if(side == null) {
            return this.quads;
        }
        return this.getEmptyList();
    }

    @Override
    public boolean func_177555_b() {
        return true;
    }

    public boolean func_177556_c() {
        return false;
    }

    @Override
    public boolean func_188618_c() {
        return false;
    }

    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType type) {
        Pair<? extends IBakedModel, Matrix4f> pair = PerspectiveMapWrapper.handlePerspective(this, this.getCamera(), type);
        // A GUI request on the full model hands over the companion, with a null matrix.
        if(type == ItemCameraTransforms.TransformType.GUI && !this.gui) {
            return Pair.of(this.other, null);
        }
        // A non-GUI request on the companion goes back to the full model. The matrix is computed
        // from this model's camera, which comes from the same shared map.
        if(type != ItemCameraTransforms.TransformType.GUI && this.gui) {
            return Pair.of(this.other, pair.getRight());
        }
        return pair;
    }
}
