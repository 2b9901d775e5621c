// Stands in for Minecraft's FaceBakery: bakes a face of a box (0 to 16 units) into a quad: its four
// corners, turned by the part's and the model's rotation, each with the picture's u and v.
package net.minecraft.client.renderer.block.model;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.EnumFacing;

import org.lwjgl.util.vector.Vector3f;

/**
 * Each corner comes from CORNERS, turned by the part rotation about its origin, then by quarter
 * turns about X and Y around the block's middle; u and v map the face's 0–16 uvs across the
 * sprite. Unlike Minecraft's, uvLocked and the rescale flag are ignored and colour is always -1,
 * not shaded by side.
 */
public class FaceBakery {

    // the corners of each side (index 0 down to 5 east), as 0 for from and 1 for to on x, y, z
    static final int[][][] CORNERS = {
            { { 0, 0, 1 }, { 0, 0, 0 }, { 1, 0, 0 }, { 1, 0, 1 } }, { { 0, 1, 0 }, { 0, 1, 1 }, { 1, 1, 1 }, { 1, 1, 0 } },
            { { 1, 1, 0 }, { 1, 0, 0 }, { 0, 0, 0 }, { 0, 1, 0 } }, { { 0, 1, 1 }, { 0, 0, 1 }, { 1, 0, 1 }, { 1, 1, 1 } },
            { { 0, 1, 0 }, { 0, 0, 0 }, { 0, 0, 1 }, { 0, 1, 1 } }, { { 1, 1, 1 }, { 1, 0, 1 }, { 1, 0, 0 }, { 1, 1, 0 } } };

    public BakedQuad func_178414_a(Vector3f from, Vector3f to, BlockPartFace face, TextureAtlasSprite sprite, EnumFacing facing, ModelRotation rotation, BlockPartRotation partRotation, boolean uvLocked, boolean shade) {
        float[] box = { from.x / 16F, from.y / 16F, from.z / 16F, to.x / 16F, to.y / 16F, to.z / 16F };
        float[] uvs = face.field_178243_e.field_178351_a;
        int[] data = new int[28];
        for (int i = 0; i < 4; i++) {
            int[] corner = CORNERS[facing.func_176745_a()][i];
            float[] pos = { box[corner[0] * 3], box[1 + corner[1] * 3], box[2 + corner[2] * 3] };
            if (partRotation != null) {
                turn(pos, partRotation.field_178342_b, partRotation.field_178343_c, partRotation.field_178344_a.x / 16F, partRotation.field_178344_a.y / 16F, partRotation.field_178344_a.z / 16F);
            }
            turn(pos, EnumFacing.Axis.X, -90F * rotation.quartersX(), 0.5F, 0.5F, 0.5F);
            turn(pos, EnumFacing.Axis.Y, 90F * rotation.quartersY(), 0.5F, 0.5F, 0.5F);
            float u = i < 2 ? uvs[0] : uvs[2];
            float v = i == 0 || i == 3 ? uvs[1] : uvs[3];
            data[i * 7] = Float.floatToRawIntBits(pos[0]);
            data[i * 7 + 1] = Float.floatToRawIntBits(pos[1]);
            data[i * 7 + 2] = Float.floatToRawIntBits(pos[2]);
            data[i * 7 + 3] = -1;
            data[i * 7 + 4] = Float.floatToRawIntBits(sprite.func_94209_e() + (sprite.func_94212_f() - sprite.func_94209_e()) * u / 16F);
            data[i * 7 + 5] = Float.floatToRawIntBits(sprite.func_94206_g() + (sprite.func_94210_h() - sprite.func_94206_g()) * v / 16F);
        }
        EnumFacing side = facing;
        for (int i = 0; i < rotation.quartersX(); i++) {
            side = side.func_176732_a(EnumFacing.Axis.X);
        }
        for (int i = 0; i < rotation.quartersY(); i++) {
            side = side.func_176732_a(EnumFacing.Axis.Y);
        }
        return new BakedQuad(data, face.field_178245_c, side, sprite, shade, DefaultVertexFormats.field_176599_b);
    }

    // turns the point by the angle (degrees) about the axis through the origin
    static void turn(float[] pos, EnumFacing.Axis axis, float angle, float ox, float oy, float oz) {
        if (angle == 0F) {
            return;
        }
        double rad = Math.toRadians(angle);
        float cos = (float) Math.cos(rad);
        float sin = (float) Math.sin(rad);
        int a = axis == EnumFacing.Axis.X ? 1 : 0;
        int b = axis == EnumFacing.Axis.Z ? 1 : 2;
        float[] origin = { ox, oy, oz };
        float pa = pos[a] - origin[a];
        float pb = pos[b] - origin[b];
        pos[a] = origin[a] + pa * cos - pb * sin;
        pos[b] = origin[b] + pa * sin + pb * cos;
    }
}
