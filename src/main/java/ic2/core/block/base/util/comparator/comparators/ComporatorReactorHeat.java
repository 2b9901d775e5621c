/*
 * Reports a reactor's heat as a comparator reading under the id "reactorHeat", using the reactor's
 * current and maximum heat and the reactor's own world.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.api.reactor.IReactor;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;

import net.minecraft.world.World;

public class ComporatorReactorHeat extends BaseComparator {

    IReactor reactor;

    public ComporatorReactorHeat(IReactor tile) {
        reactor = tile;
    }

    @Override
    public String getID() {
        return "reactorHeat";
    }

    @Override
    public LocaleComp getName() {
        return Ic2InfoLang.compReactorHeat;
    }

    @Override
    public void updateValue() {
        // The float cast keeps the division fractional; heat 5000 of 10000 gives 0.5, so a signal
        // of 7 and a byte of 127, while heat above the maximum is held at 1.
        float value = (float) reactor.getHeat() / reactor.getMaxHeat();
        if (value > 1) value = 1;
        lastValue = (int) (15 * value);
        lastByte = (byte) (int) (255 * value);
    }

    @Override
    public World getWorld() {
        return reactor.getWorldObj();
    }
    
}
