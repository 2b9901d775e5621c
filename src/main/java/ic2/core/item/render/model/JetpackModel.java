/*
 * Builds a flat item model from a sprite, optionally laid over another item's GUI-transformed
 * quads, and pairs it with a second model used for the GUI view. init gathers the quads and
 * creates the partner. It marks the partner as the GUI one, links the two both ways and gives the
 * partner only the SOUTH-facing quads. handlePerspective swaps between them. The main model asked
 * for the GUI view with no matrix answers with its partner. The partner asked for any other view
 * answers with the main model. init must run before rendering, since other is null until then.
 */
package ic2.core.item.render.model;

import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.util.helpers.ItemWithMeta;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;
import javax.vecmath.Matrix4f;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ItemModelMesher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ItemCameraTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.client.ForgeHooksClient;
import net.minecraftforge.client.model.ItemLayerModel;
import net.minecraftforge.client.model.PerspectiveMapWrapper;

import org.apache.commons.lang3.tuple.Pair;

public class JetpackModel extends BaseModel
{
    /**
     * Partner for the other view; it is set by init on the main model and by that same init on the
     * partner.
     */
    JetpackModel other;
    /**
     * True only on the partner, which holds just the SOUTH-facing quads.
     */
    boolean gui;
    /**
     * Optional item whose model quads are drawn beneath the sprite; null means the sprite alone.
     */
    ItemWithMeta armor;
    List<BakedQuad> quads;

    public JetpackModel(TextureAtlasSprite spriteIn)
    {
        super(Ic2Models.getItemTransforms());
        quads = new ArrayList<>();
        setParticalTexture(spriteIn);
    }

    public JetpackModel(ItemWithMeta armor, TextureAtlasSprite spriteIn)
    {
        this(spriteIn);
        this.armor = armor;
    }

    @Override
    public void init()
    {
        // The sprite is read before the armor branch, which may replace the particle texture with
        // the armor model's; the sprite layer added below still uses this original sprite.
        TextureAtlasSprite spriteIn = func_177554_e();
        if (armor != null)
        {
            ItemModelMesher mesher = getMesher();
            // Without a mesher the armor layer is skipped and only the sprite layer is built.
            if (mesher != null)
            {
                IBakedModel model = mesher.func_178089_a(armor.toStack());
                // Takes the armor model's general quads after its GUI camera transform has been
                // applied.
                quads.addAll(ForgeHooksClient.handleCameraTransforms(model, ItemCameraTransforms.TransformType.GUI, false).func_188616_a(null, null, 0));
                setParticalTexture(model.func_177554_e());
            }
        }
        // The sprite layer is added after the armor quads, so it comes later in the list than they
        // do.
        quads.addAll(ItemLayerModel.getQuadsForSprite(-1, spriteIn, DefaultVertexFormats.field_176599_b, Optional.of(getCamera().get(ItemCameraTransforms.TransformType.GUI))));
        this.gui = false;
        // The partner comes from the one-argument constructor, so it has no armor, starts with no
        // quads and never runs init itself.
        this.other = new JetpackModel(this.func_177554_e());
        this.other.gui = true;
        this.other.other = this;
        // SOUTH-facing quads from both the armor layer and the sprite layer are copied to the
        // partner.
        for (BakedQuad quad : quads)
            if (quad.func_178210_d() == EnumFacing.SOUTH)
                this.other.quads.add(quad);
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState  state, @Nullable  EnumFacing side, long rand)
    {
        if(state==null && side==null) return quads;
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
    public Pair<? extends IBakedModel, Matrix4f> handlePerspective(ItemCameraTransforms.TransformType cameraTransformType)
    {
        Pair<? extends IBakedModel, Matrix4f> pair = PerspectiveMapWrapper.handlePerspective(this, getCamera(), cameraTransformType);
        // For example, the main model asked for GUI gets a null matrix back from the wrapper and
        // returns (other, null), so the SOUTH-only quads are drawn; if the matrix is not null, the
        // wrapper's pair is kept.
        if (cameraTransformType == ItemCameraTransforms.TransformType.GUI && !this.gui && pair.getRight() == null)
            return Pair.of(other, null);
        else if (cameraTransformType != ItemCameraTransforms.TransformType.GUI && this.gui)
            return Pair.of(other, pair.getRight());
        return pair;
    }

    private ItemModelMesher getMesher()
    {
        RenderItem render = Minecraft.func_71410_x().func_175599_af();
        if (render == null)
            return null;
        return render.func_175037_a();
    }
}
