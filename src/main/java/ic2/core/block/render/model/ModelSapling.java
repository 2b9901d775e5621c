/*
 * Builds a plant model from flat upright planes that all cross at the block centre and hands them
 * out as unsided quads. init fills the quad list from the bakery, making one plane per facing in
 * the iterated set. Each plane is turned 45 degrees about the vertical axis through (8,8,8). The
 * getter returns that list only when asked for the null side and an empty list for any named side.
 */
package ic2.core.block.render.model;

import ic2.core.platform.textures.Ic2Models;
import ic2.core.platform.textures.models.BaseModel;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.BlockFaceUV;
import net.minecraft.client.renderer.block.model.BlockPartFace;
import net.minecraft.client.renderer.block.model.BlockPartRotation;
import net.minecraft.client.renderer.block.model.ModelRotation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.util.vector.Vector3f;

// a plant's look: two crossed planes showing the picture on both sides
@SideOnly(Side.CLIENT)
public class ModelSapling extends BaseModel {

    /**
     * Filled by init; the getter returns this same list object each time.
     */
    List<BakedQuad> quads = new ArrayList<>();

    public ModelSapling(TextureAtlasSprite texture) {
        super(Ic2Models.getBlockTransforms());
        // The given sprite is also used as the model's particle texture.
        this.setParticalTexture(texture);
    }

    @Override
    public void init() {
        BlockPartRotation cross = new BlockPartRotation(new Vector3f(8, 8, 8), EnumFacing.Axis.Y, 45, true);
        // The UV box 0,0 to 16,16 spans the whole sprite, with no UV rotation; every plane shares
        // this one face.
        BlockPartFace face = new BlockPartFace(null, -1, "", new BlockFaceUV(new float[] { 0, 0, 16, 16 }, 0));
        for (EnumFacing side : EnumFacing.field_176754_o) {
            // Sides on the Z axis get a plane spanning x 0 to 16 at z=8; the others get one
            // spanning z 0 to 16 at x=8. Both pass through the centre that the rotation turns
            // about.
            boolean alongX = side.func_176740_k() == EnumFacing.Axis.Z;
            Vector3f from = alongX ? new Vector3f(0, 0, 8) : new Vector3f(8, 0, 0);
            Vector3f to = alongX ? new Vector3f(16, 16, 8) : new Vector3f(8, 16, 16);
            this.quads.add(this.getBakery().func_178414_a(from, to, face, this.func_177554_e(), side, ModelRotation.X0_Y0, cross, true, false));
        }
    }

    @Override
    public List<BakedQuad> func_188616_a(@Nullable IBlockState state, @Nullable EnumFacing side, long rand) {
        return side == null ? this.quads : this.getEmptyList();
    }
}
