/*
 * Base for IC2's baked models. It keeps the camera transform map given at construction and a
 * particle sprite set separately, and leaves init() to each subclass, which Ic2Models calls only
 * after all models are collected. It also offers static helpers that make per-slot quad lists and
 * turn block boxes into model units.
 */
package ic2.core.platform.textures.models;

import com.google.common.collect.ImmutableMap;

import ic2.core.platform.textures.Ic2Models;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.util.vector.Vector3f;

// The base of IC2's baked models: drawing is the client's part. init() bakes the quads once the
// sprites are known
@SideOnly(Side.CLIENT)
public abstract class BaseModel implements IBakedModel {

    ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> camera;
    /**
     * Null until setParticalTexture is called; func_177554_e returns it as it stands.
     */
    TextureAtlasSprite particle;

    public BaseModel(ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> camera) {
        this.camera = camera;
    }

    public abstract void init();

    public void setParticalTexture(TextureAtlasSprite sprite) {
        this.particle = sprite;
    }

    @Override
    public TextureAtlasSprite func_177554_e() {
        return this.particle;
    }

    public ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> getCamera() {
        return this.camera;
    }

    public FaceBakery getBakery() {
        return Ic2Models.getBakery();
    }

    @SuppressWarnings("unchecked")
    public static List<BakedQuad>[] createList(int size) {
        // A generic array can only be made raw, hence the unchecked warning; each slot gets its
        // own ArrayList, so callers can add to any index without null checks.
        List<BakedQuad>[] lists = new List[size];
        for (int i = 0; i < size; i++) {
            lists[i] = new ArrayList<>();
        }
        return lists;
    }

    // the corners of the box in model units (0 to 16)
    public static Vector3f getMinBox(EnumFacing side, AxisAlignedBB box) {
        // Each coordinate is scaled by 16: a box from 0.25 to 0.75 on x gives 4 to 12.
        return new Vector3f((float) box.field_72340_a * 16F, (float) box.field_72338_b * 16F, (float) box.field_72339_c * 16F);
    }

    public static Vector3f getMaxBox(EnumFacing side, AxisAlignedBB box) {
        return new Vector3f((float) box.field_72336_d * 16F, (float) box.field_72337_e * 16F, (float) box.field_72334_f * 16F);
    }

    public List<BakedQuad> getEmptyList() {
        // The list is shared and immutable, so callers must not add to it.
        return Collections.emptyList();
    }
}
