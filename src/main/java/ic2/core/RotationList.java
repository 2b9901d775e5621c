/*
 * A set of block sides backed by an EnumSet, so duplicates collapse and iteration follows
 * EnumFacing's declared order. Preset lists cover single sides, the horizontal sides and all
 * sides. A list can be inverted, or packed into and read back from an int bitmask with one bit per
 * side index.
 */
package ic2.core;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

import net.minecraft.util.EnumFacing;

public class RotationList implements Iterable<EnumFacing> {

    public static final RotationList DOWN = new RotationList(EnumFacing.DOWN);
    public static final RotationList UP = new RotationList(EnumFacing.UP);
    public static final RotationList EAST = new RotationList(EnumFacing.EAST);
    public static final RotationList HORIZONTAL = new RotationList(EnumFacing.field_176754_o);
    public static final RotationList ALL = new RotationList(EnumFacing.field_82609_l);

    /**
     * EnumSet keeps one entry per side, so adding a side twice has no effect.
     */
    final Set<EnumFacing> facings = EnumSet.noneOf(EnumFacing.class);

    public RotationList(EnumFacing... facings) {
        for (EnumFacing facing : facings) {
            this.facings.add(facing);
        }
    }

    public RotationList(Collection<EnumFacing> facings) {
        this.facings.addAll(facings);
    }

    public EnumFacing[] getFacings() {
        // Returns a new array in enum order, so changing that array leaves the list as it was.
        return this.facings.toArray(new EnumFacing[0]);
    }

    // the sides this list does not hold
    public RotationList getOppositeList() {
        // Starts from all six sides and removes the held ones. For example, DOWN alone gives the
        // other five, and an empty list gives all six.
        Set<EnumFacing> others = EnumSet.allOf(EnumFacing.class);
        others.removeAll(this.facings);
        return new RotationList(others);
    }

    // One bit per side index
    public static RotationList readFromNumber(int code) {
        RotationList list = new RotationList();
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            // Only the bits at the six side indexes are tested, so any higher bits are ignored. A
            // code with only bit n set yields the single side whose index is n.
            if ((code & (1 << facing.func_176745_a())) != 0) {
                list.facings.add(facing);
            }
        }
        return list;
    }

    public int writeToNumber() {
        int code = 0;
        for (EnumFacing facing : this.facings) {
            // Reverses readFromNumber by ORing in the bit of each held side. An empty list gives
            // 0, and a round trip returns the same sides.
            code |= 1 << facing.func_176745_a();
        }
        return code;
    }

    @Override
    public Iterator<EnumFacing> iterator() {
        return this.facings.iterator();
    }
}
