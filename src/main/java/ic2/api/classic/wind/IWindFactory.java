/*
 * Makes wind handlers: canHandleWorld checks a world, and createWindHander builds a handler for
 * it.
 */
package ic2.api.classic.wind;

import net.minecraft.world.World;

public interface IWindFactory {

    IWindHandlerInfo createWindHander(World world);

    boolean canHandleWorld(World world);
}
