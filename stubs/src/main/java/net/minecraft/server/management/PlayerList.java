// Stands in for Minecraft's PlayerList: the players on the server.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {

    private final List<EntityPlayerMP> players = new ArrayList<>();
    // the operators: the player who started the game is one
    private final Set<UUID> ops = new HashSet<>();

    public List<EntityPlayerMP> getPlayers() {
        return this.players;
    }

    public EntityPlayerMP func_177451_a(UUID id) {
        for (EntityPlayerMP player : this.players) {
            if (player.func_110124_au().equals(id)) {
                return player;
            }
        }
        return null;
    }

    public boolean isOp(UUID id) {
        return this.ops.contains(id);
    }

    public void addOp(UUID id) {
        this.ops.add(id);
    }

    public int func_72372_a() {
        return 1;
    }
}
