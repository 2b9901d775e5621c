/*
 * A named comparator mode that recomputes its reading in updateValue and returns it through
 * getValue.
 */
package ic2.core.block.base.util.comparator;

import ic2.core.platform.lang.components.base.LocaleComp;

import net.minecraft.world.World;

public interface IComparator {
    String getID();

    LocaleComp getName();

    void updateValue();

    int getValue();

    World getWorld();
}
