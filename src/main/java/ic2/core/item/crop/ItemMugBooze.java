/*
 * Mug of brewed drink whose variety is packed into the item's metadata by ByteShifter. createMug
 * does the packing, and three tables of seven locale entries give a display name to each ratio
 * value.
 */
package ic2.core.item.crop;

import ic2.core.block.machine.med.logic.encoder.ByteShifter;
import ic2.core.item.base.ItemIC2;
import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.item.ItemStack;

// a mug of beer or rum; its meta keeps the kind (2 bits, 1 beer, 2 rum), then the solid, hops and
// time ratios (3 bits each, 0 to 6)
public class ItemMugBooze extends ItemIC2 {

    /**
     * Each table is indexed by the ratio, 0 to 6.
     */
    static final LocaleComp[] solid = comps("solid");
    static final LocaleComp[] hops = comps("hops");
    static final LocaleComp[] time = comps("time");

    public ItemMugBooze() {
        this.func_77627_a(true);
    }

    static LocaleComp[] comps(String name) {
        LocaleComp[] comps = new LocaleComp[7];
        for (int i = 0; i < comps.length; i++) {
            // Keys run name plus index, for example item.mugBooze.hops3 for a hops ratio of 3.
            comps[i] = new LangComponentHolder.LocaleItemComp("item.mugBooze." + name + i);
        }
        return comps;
    }

    public static LocaleComp getSolidComp(int ratio) {
        // ratio must be 0 to 6; any other value throws ArrayIndexOutOfBoundsException, and the
        // same holds for the hops and time lookups.
        return solid[ratio];
    }

    public static LocaleComp getHopsComp(int ratio) {
        return hops[ratio];
    }

    public static LocaleComp getTimeComp(int ratio) {
        return time[ratio];
    }

    public static ItemStack createMug(ItemStack mug, int type, int solidRatio, int hopsRatio, int timeRatio, int count) {
        // The encoded value depends on this write order and these widths, so any decoder has to
        // take the fields in the same sequence.
        ByteShifter shifter = new ByteShifter();
        shifter.writeInteger(type, 2);
        shifter.writeInteger(solidRatio, 3);
        shifter.writeInteger(hopsRatio, 3);
        shifter.writeInteger(timeRatio, 3);
        // The packed bits become the metadata of a new stack of the given mug's item with the
        // requested count.
        return new ItemStack(mug.func_77973_b(), count, shifter.getEncodedData());
    }

    @Override
    public List<Integer> getValidVariants() {
        // Only meta 0 is offered as a variant, and every meta uses texture entry 89.
        return Arrays.asList(0);
    }

    @Override
    public int getTextureEntry(int meta) {
        return 89;
    }
}
