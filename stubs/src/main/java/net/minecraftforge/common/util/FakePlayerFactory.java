// Stands in for Forge's FakePlayerFactory: one fake player for each world.
package net.minecraftforge.common.util;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.WorldServer;

public class FakePlayerFactory {

    private static final Map<WorldServer, FakePlayer> PLAYERS = new HashMap<>();

    /**
     * One player per world here; Forge shares one across worlds.
     */
    public static FakePlayer getMinecraft(WorldServer world) {
        return PLAYERS.computeIfAbsent(world, w -> new FakePlayer(w, "[Minecraft]"));
    }
}
