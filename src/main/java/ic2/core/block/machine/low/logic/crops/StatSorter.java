/*
 * Comparator over seed entries that reads one value chosen by type: 0 the sum of growth, gain and
 * resistance, 1 growth, 2 gain, 3 resistance, 4 amount. Any other type scores 0. compare puts
 * higher values first, so values 10 and 7 give -1, and an unreversed sort runs from highest to
 * lowest.
 */
package ic2.core.block.machine.low.logic.crops;

import java.util.Comparator;

public class StatSorter implements Comparator<SeedEntry> {

    int type;

    public StatSorter(int statType) {
        this.type = statType;
    }

    @Override
    public int compare(SeedEntry o1, SeedEntry o2) {
        int first = this.getValue(o1);
        int second = this.getValue(o2);

        if (first > second) {
            return -1;
        } else if (second > first) {
            return 1;
        }

        return 0;
    }

    public int getValue(SeedEntry entry) {
        switch (this.type) {
            case 0:
                return entry.getGrowth() + entry.getGain() + entry.getResistance();
            case 1:
                return entry.getGrowth();
            case 2:
                return entry.getGain();
            case 3:
                return entry.getResistance();
            case 4:
                return entry.getAmount();
        }

        return 0;
    }
}
