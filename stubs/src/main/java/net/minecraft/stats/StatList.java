// Stands in for Minecraft's StatList: the registered statistics by id.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.Map;

public class StatList {

    private static final Map<String, StatBase> ID_TO_STAT = new HashMap<>();

    static void register(StatBase stat) {
        ID_TO_STAT.put(stat.statId, stat);
    }

    public static StatBase getOneShotStat(String id) {
        return ID_TO_STAT.get(id);
    }
}
