// Stands in for Minecraft's StatBase: a statistic the game counts for each player, known by its id.
package net.minecraft.stats;

import net.minecraft.util.text.ITextComponent;

public class StatBase {

    public final String field_75975_e;

    public StatBase(String id, ITextComponent name) {
        this.field_75975_e = id;
    }

    public StatBase func_75971_g() {
        StatList.register(this);
        return this;
    }
}
