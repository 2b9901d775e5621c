package ic2.core.platform.textures.helpers;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.model.TRSRTransformation;

// builds flat quads of a sprite for item models (client drawing: the quad carries no vertex data here)
public class TextureShaper {

    public static BakedQuad genQuad(VertexFormat format, TRSRTransformation transform, float x1, float y1, float x2, float y2, float z, TextureAtlasSprite sprite, EnumFacing side, int tint) {
        return new BakedQuad(new int[28], tint, side, sprite, true, format);
    }
}
