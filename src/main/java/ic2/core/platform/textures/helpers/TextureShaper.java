package ic2.core.platform.textures.helpers;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// Flat quads showing a whole picture on a part of an item: from (x1, y1) to (x2, y2) in the item's
// pixels (0 to 16, rows from the top) at the depth z (0 to 1), facing north or south
@SideOnly(Side.CLIENT)
public class TextureShaper {

    public static BakedQuad genQuad(VertexFormat format, TRSRTransformation transform, int x1, int y1, int x2, int y2, float z, TextureAtlasSprite sprite, EnumFacing side, int tint) {
        // Rows count from the top but the model's y rises, so y is flipped: y1 = 2 gives top = 1 -
        // 2/16 = 0.875, and x1 = 4 gives left = 0.25.
        float left = x1 / 16F;
        float right = x2 / 16F;
        float top = 1F - y1 / 16F;
        float bottom = 1F - y2 / 16F;
        // corners counter-clockwise as seen from the side the quad faces
        float[][] corners = side == EnumFacing.NORTH ? new float[][] { { right, top }, { right, bottom }, { left, bottom }, { left, top } } : new float[][] { { left, top }, { left, bottom }, { right, bottom }, { right, top } };
        // Four corners of seven ints each: x, y, z, colour, u, v, and one left at 0.
        int[] data = new int[28];
        for (int i = 0; i < 4; i++) {
            // In both orders the corners at x = left take the first u, so the picture keeps its u
            // along x whichever way the quad faces; corners 0 and 3 are the top ones.
            boolean leftU = side == EnumFacing.NORTH ? i >= 2 : i < 2;
            data[i * 7] = Float.floatToRawIntBits(corners[i][0]);
            data[i * 7 + 1] = Float.floatToRawIntBits(corners[i][1]);
            data[i * 7 + 2] = Float.floatToRawIntBits(z);
            // -1 has every bit set: white, fully opaque.
            data[i * 7 + 3] = -1;
            data[i * 7 + 4] = Float.floatToRawIntBits(leftU ? sprite.func_94209_e() : sprite.func_94212_f());
            data[i * 7 + 5] = Float.floatToRawIntBits(i == 0 || i == 3 ? sprite.func_94206_g() : sprite.func_94210_h());
        }
        return new BakedQuad(data, tint, side, sprite, true, format);
    }
}
