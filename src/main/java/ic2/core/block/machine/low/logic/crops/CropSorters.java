/*
 * Registry of named seed comparators, each with a display name, kept in registration order so a
 * control can cycle through them. init registers five stat sorters. Ids are resolved through
 * getComparator and getSorterName, and getNextEntry steps through the order with wrap-around. The
 * shared singleton instance holds all of this state.
 */
package ic2.core.block.machine.low.logic.crops;

import com.google.common.base.Strings;

import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.components.special.DisplayLocaleComp;
import ic2.core.platform.registry.Ic2Lang;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CropSorters {

    public static CropSorters instance = new CropSorters();

    /**
     * The list keeps order for cycling, and the maps give lookup by id. Registering an id twice
     * adds a second list entry, while the map values are overwritten.
     */
    List<String> allSorters = new ArrayList<>();
    Map<String, Comparator<SeedEntry>> sorters = new HashMap<>();
    Map<String, LocaleComp> sorterNames = new HashMap<>();

    public void init() {
        this.addComparator("StatCombined", new StatSorter(0), new LangComponentHolder.LocaleCropComp("cropSorter.allStats.name"));
        this.addComparator("StatGrowth", new StatSorter(1), new LangComponentHolder.LocaleCropComp("cropSorter.growth.name"));
        this.addComparator("StatGain", new StatSorter(2), new LangComponentHolder.LocaleCropComp("cropSorter.gain.name"));
        this.addComparator("StatResistance", new StatSorter(3), new LangComponentHolder.LocaleCropComp("cropSorter.resistance.name"));
        this.addComparator("StatAmount", new StatSorter(4), new LangComponentHolder.LocaleCropComp("cropSorter.count.name"));
    }

    public void addComparator(String id, Comparator<SeedEntry> comp) {
        // Without an explicit name, the id itself is used as the display text.
        this.addComparator(id, comp, new DisplayLocaleComp(id));
    }

    public void addComparator(String id, Comparator<SeedEntry> comp, LocaleComp name) {
        this.allSorters.add(id);
        this.sorters.put(id, comp);
        this.sorterNames.put(id, name);
    }

    public List<String> getAllSorters() {
        return this.allSorters;
    }

    /**
     * With the five sorters from init, "StatAmount" is at index 4, and 4+1 >= 5 wraps back to
     * "StatCombined". Null, empty or unregistered ids also start at the first sorter. At least one
     * sorter must be registered, otherwise get(0) throws.
     */
    public String getNextEntry(String id) {
        if (Strings.isNullOrEmpty(id)) {
            return this.allSorters.get(0);
        }

        int index = this.allSorters.indexOf(id);

        if (index == -1) {
            return this.allSorters.get(0);
        }

        if (index + 1 >= this.allSorters.size()) {
            return this.allSorters.get(0);
        }

        return this.allSorters.get(index + 1);
    }

    public LocaleComp getSorterName(String id) {
        if (Strings.isNullOrEmpty(id)) {
            return Ic2Lang.nullKey;
        }
        // Null, empty or unknown ids all fall back to Ic2Lang.nullKey.
        return this.sorterNames.getOrDefault(id, Ic2Lang.nullKey);
    }

    /**
     * Returns null for null, empty or unknown ids. SeedStorage.processWork treats a null sorter as
     * nothing to do.
     */
    public Comparator<SeedEntry> getComparator(String id) {
        if (Strings.isNullOrEmpty(id)) {
            return null;
        }
        return this.sorters.get(id);
    }
}
