/*
 * A wind stream: which axes it supports, its bounding box, a direction and an angle each behind
 * its own has-check, and its speed.
 */
package ic2.api.classic.wind;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;

public interface IWindStream {

    boolean isAxisSupported(EnumFacing.Axis axis);

    AxisAlignedBB getBoundingBox();

    boolean hasDirection();

    float getDirection();

    boolean hasAngle();

    float getAngle();

    double getWindSpeed();
}
