package ic2.core.platform.textures.models;

import com.google.common.collect.ImmutableMap;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.FaceBakery;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// The base of IC2's baked models: drawing is the client's part. init() bakes the quads once the
// sprites are known
@SideOnly(Side.CLIENT)
public abstract class BaseModel implements IBakedModel {

    ImmutableMap<ItemCameraTransforms.TransformType, TRSRTransformation> camera;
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

    static final FaceBakery bakery = new FaceBakery();

    public FaceBakery getBakery() {
        return bakery;
    }

    public List<BakedQuad> getEmptyList() {
        return Collections.emptyList();
    }
}
