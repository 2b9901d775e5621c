/*
 * A drawn path that has a start block and can clear its paths.
 */
package ic2.api.classic.energy.render;

import net.minecraft.util.math.BlockPos;

public interface IRenderPath {
    void resetPaths();

    BlockPos getStartingPos();
}
