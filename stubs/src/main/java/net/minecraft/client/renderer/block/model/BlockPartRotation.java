// Stands in for Minecraft's BlockPartRotation: a part turned about an axis through a point.
package net.minecraft.client.renderer.block.model;

import net.minecraft.util.EnumFacing;

import org.lwjgl.util.vector.Vector3f;

public class BlockPartRotation {

    public final Vector3f field_178344_a;
    public final EnumFacing.Axis field_178342_b;
    public final float field_178343_c;

    public BlockPartRotation(Vector3f origin, EnumFacing.Axis axis, float angle, boolean rescale) {
        // rescale is dropped here; Minecraft keeps it to stretch the turned part.
        this.field_178344_a = origin;
        this.field_178342_b = axis;
        this.field_178343_c = angle;
    }
}
