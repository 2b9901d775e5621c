// Stands in for Minecraft's StatisticsManagerServer: one player's counted statistics.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.entity.player.EntityPlayer;

/**
 * Counts live only in memory here; nothing saves them or sends them to the client.
 */
public class StatisticsManagerServer {

    private final Map<StatBase, Integer> stats = new HashMap<>();

    public void increaseStat(EntityPlayer player, StatBase stat, int amount) {
        this.stats.merge(stat, amount, Integer::sum);
    }

    public int readStat(StatBase stat) {
        return this.stats.getOrDefault(stat, 0);
    }
}
