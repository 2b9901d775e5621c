// Stands in for FML's FMLServerStartingEvent: where mods register their server commands.
package net.minecraftforge.fml.common.event;

import net.minecraft.command.ICommand;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLServerStartingEvent extends FMLEvent {

    private final MinecraftServer server;

    public FMLServerStartingEvent(MinecraftServer server) {
        super(Side.SERVER);
        this.server = server;
    }

    public void registerServerCommand(ICommand command) {
        this.server.registerCommand(command);
    }
}
