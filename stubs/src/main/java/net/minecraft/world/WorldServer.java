// Stands in for Minecraft's WorldServer: a world of the server.
package net.minecraft.world;

import java.io.File;

import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldInfo;

public class WorldServer extends World {

    public WorldServer(WorldProvider provider, WorldInfo info, MapStorage globalStorage, File dataDir) {
        super(provider, info, globalStorage, dataDir, false);
    }
}
