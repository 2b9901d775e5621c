/*
 * Callback through which per-world saved data is handed its World.
 */
package ic2.core.platform.saveables;

import net.minecraft.world.World;

public interface IWorldSaveable{

	void setWorld(World world);
}
