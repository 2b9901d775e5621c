// Stands in for FML's FMLCommonHandler: the loader's common entry points.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {

    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();
    private MinecraftServer server;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public ModContainer findContainerFor(String modId) {
        for (ModContainer container : Loader.instance().getActiveModList()) {
            if (container.getModId().equals(modId)) {
                return container;
            }
        }
        return null;
    }

    // the client's code runs on the client's thread, all else on the server's
    public Side getEffectiveSide() {
        // FML instead treats only the server thread as server and all other threads as client.
        return Thread.currentThread().getName().equals("Client thread") ? Side.CLIENT : Side.SERVER;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return this.server;
    }

    public void setServer(MinecraftServer server) {
        this.server = server;
    }
}
