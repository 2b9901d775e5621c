// Stands in for Forge's DimensionManager: the server's world of each dimension.
package net.minecraftforge.common;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class DimensionManager {

    public static World getWorld(int id) {
        return FMLCommonHandler.instance().getMinecraftServerInstance().getWorld(id);
    }
}
