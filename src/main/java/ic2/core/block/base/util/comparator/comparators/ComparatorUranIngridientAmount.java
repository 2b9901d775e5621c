/*
 * Comparator mode for the uranium enricher, under the ID UranIngridientAmount.
 */
package ic2.core.block.base.util.comparator.comparators;

import ic2.core.block.machine.high.TileEntityUraniumEnricher;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;

public class ComparatorUranIngridientAmount extends TileComparator {

    TileEntityUraniumEnricher enricher;

    public ComparatorUranIngridientAmount(TileEntityUraniumEnricher tile) {
        super(tile);
        enricher = tile;
    }

    @Override
    public String getID() {
        return "UranIngridientAmount";
    }

    @Override
    public LocaleComp getName() {
        return Ic2InfoLang.compUranIngridientAmount;
    }

    @Override
    public void updateValue() {
        // getAmount() is scaled as it is, with no maximum to divide by; an amount of 0.4 gives 6
        // and 102.
        float value = enricher.getAmount();
        lastValue = (int) (15 * value);
        lastByte = (byte) (int) (255 * value);
    }
}
