// Stands in for Minecraft's CommandBase: the base of server commands.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;

/**
 * Completion keeps entries starting with the last argument, case-blind; Minecraft also matches
 * resource-location paths.
 */
public abstract class CommandBase implements ICommand {

    public int func_82362_a() {
        return 4;
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        return Collections.emptyList();
    }

    public static List<String> func_175762_a(String[] args, Collection<?> possible) {
        String last = args[args.length - 1].toLowerCase();
        List<String> result = new ArrayList<>();
        for (Object entry : possible) {
            if (entry.toString().toLowerCase().startsWith(last)) {
                result.add(entry.toString());
            }
        }
        return result;
    }
}
