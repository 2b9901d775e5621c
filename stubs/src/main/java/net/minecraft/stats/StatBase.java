// Stands in for Minecraft's StatBase: a statistic the game counts for each player, known by its id.
package net.minecraft.stats;

import net.minecraft.util.text.ITextComponent;

public class StatBase {

    public final String statId;

    public StatBase(String id, ITextComponent name) {
        this.statId = id;
    }

    public StatBase registerStat() {
        // A duplicate id silently replaces the earlier stat here; Minecraft's registerStat throws
        // instead.
        StatList.register(this);
        return this;
    }
}
