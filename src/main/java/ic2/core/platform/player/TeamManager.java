/*
 * Holds each player's team name keyed by UUID, and fills or writes that map through the world's
 * global IC2TeamData save via TeamSaver. isSameTeam compares two players' entries.
 */
package ic2.core.platform.player;

import ic2.core.IC2;
import ic2.core.platform.saveables.saves.TeamSaver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import net.minecraft.world.World;

/**
 * The team of each player, kept in the world's IC2TeamData
 */
public class TeamManager {

    public static TeamManager instance = new TeamManager();

    Map<UUID, String> teams = new LinkedHashMap<>();

    public void load(World world) {
        IC2.saveManager.getGlobalData(world, "IC2TeamData", TeamSaver.class).load(this.teams);
    }

    public void save(World world) {
        IC2.saveManager.getGlobalData(world, "IC2TeamData", TeamSaver.class).save(this.teams);
    }

    public boolean isSameTeam(UUID owner, UUID user) {
        String team = this.teams.get(owner);
        // If the owner has no entry the result is false, so two players without a team are never
        // counted as teammates; otherwise the two names must be equal.
        return team != null && Objects.equals(team, this.teams.get(user));
    }
}
