/*
 * An entry in a drawn energy path that gives its position.
 */
package ic2.api.classic.energy.render;

import net.minecraft.util.math.Vec3d;

public interface IRenderEntry {
    Vec3d getPosition();
}
