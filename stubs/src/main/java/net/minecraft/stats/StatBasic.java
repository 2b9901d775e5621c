// Stands in for Minecraft's StatBasic: a plain counted statistic.
package net.minecraft.stats;

import net.minecraft.util.text.ITextComponent;

public class StatBasic extends StatBase {

    public StatBasic(String id, ITextComponent name) {
        super(id, name);
    }
}
