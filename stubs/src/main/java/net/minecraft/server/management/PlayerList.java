// Stands in for Minecraft's PlayerList: the players on the server.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.util.ITeleporter;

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

    // the player leaves its world for the dimension's world, where the teleporter places it
    public void transferPlayerToDimension(EntityPlayerMP player, int dimension, ITeleporter teleporter) {
        World world = DimensionManager.getWorld(dimension);
        player.field_70170_p.field_72996_f.remove(player);
        player.field_70170_p.field_73010_i.remove(player);
        player.field_71093_bK = dimension;
        player.field_70170_p = world;
        teleporter.placeEntity(world, player, player.field_70177_z);
        world.func_72838_d(player);
    }
}
