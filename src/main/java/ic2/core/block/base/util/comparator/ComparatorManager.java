/*
 * Holds a block's named comparator modes and, for each of seven settings, which mode, inversion
 * and static flag apply. A read for a side falls back to the block's setting when the side has no
 * mode of its own. update refreshes every set mode and reports changes, and the NBT methods store
 * the settings under indexed keys. Modes must be added before readFromNBT, since it finds them by
 * ID.
 */
package ic2.core.block.base.util.comparator;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;

// the comparator modes of a block: one setting for each side (0-5) and the block's own (6, the null side);
// a side without a mode of its own gives what the block's setting gives
public class ComparatorManager {

    /**
     * Insertion order is kept; adding a mode with an existing ID replaces the earlier one.
     */
    Map<String, IComparator> modes = new LinkedHashMap<>();
    IComparator[] current = new IComparator[7];
    boolean[] inverted = new boolean[7];
    boolean[] isStatic = new boolean[7];
    int[] lastValue = new int[7];

    public void addComparatorMode(IComparator comp) {
        this.modes.put(comp.getID(), comp);
        // The first mode added becomes the block's default.
        if (this.current[6] == null) {
            this.current[6] = comp;
        }
    }

    public Map<String, IComparator> getModes() {
        return this.modes;
    }

    int setting(EnumFacing side) {
        int index = side == null ? 6 : side.func_176745_a();
        // For example, side index 2 with no mode of its own returns 6, so its inversion and static
        // flag also come from the block's setting.
        return this.current[index] == null ? 6 : index;
    }

    public boolean isInverted(EnumFacing side) {
        return this.inverted[this.setting(side)];
    }

    public boolean shouldBeStatic(EnumFacing side) {
        return this.isStatic[this.setting(side)];
    }

    public int getValue(EnumFacing side) {
        IComparator comp = this.current[this.setting(side)];
        return comp == null ? 0 : comp.getValue();
    }

    // true when an output changed
    public boolean update() {
        boolean changed = false;
        for (int i = 0; i < 7; i++) {
            if (this.current[i] != null) {
                this.current[i].updateValue();
                int value = this.current[i].getValue();
                // lastValue is not saved, so the first update after loading reports a change for
                // any nonzero output.
                changed |= value != this.lastValue[i];
                this.lastValue[i] = value;
            }
        }
        return changed;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        for (int i = 0; i < 7; i++) {
            // Keys are Mode0 to Mode5 for the sides and plain Mode for the block, and the same for
            // Inverted and Static.
            String key = i == 6 ? "" : "" + i;
            // An ID that is not among the registered modes leaves that setting null.
            this.current[i] = this.modes.get(nbt.func_74779_i("Mode" + key));
            this.inverted[i] = nbt.func_74767_n("Inverted" + key);
            this.isStatic[i] = nbt.func_74767_n("Static" + key);
        }
    }

    public void writeToNBT(NBTTagCompound nbt) {
        for (int i = 0; i < 7; i++) {
            String key = i == 6 ? "" : "" + i;
            if (this.current[i] != null) {
                nbt.func_74778_a("Mode" + key, this.current[i].getID());
            }
            nbt.func_74757_a("Inverted" + key, this.inverted[i]);
            nbt.func_74757_a("Static" + key, this.isStatic[i]);
        }
    }
}
