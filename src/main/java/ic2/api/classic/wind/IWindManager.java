/*
 * Takes wind handler factories and returns the handler for a world.
 */
package ic2.api.classic.wind;

import net.minecraft.world.World;

public interface IWindManager {

    void registerWindHandlerFactory(IWindFactory factory);

    IWindHandler getHanlderFromWorld(World world);
}
