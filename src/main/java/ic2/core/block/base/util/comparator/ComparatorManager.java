package ic2.core.block.base.util.comparator;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;

public class ComparatorManager {

    Map<String, IComparator> modes = new LinkedHashMap<>();
    IComparator current;
    boolean inverted = false;
    boolean isStatic = false;
    int lastValue = 0;

    public void addComparatorMode(IComparator comp) {
        this.modes.put(comp.getID(), comp);
        if (this.current == null) {
            this.current = comp;
        }
    }

    public boolean isInverted(EnumFacing side) {
        return this.inverted;
    }

    public boolean shouldBeStatic(EnumFacing side) {
        return this.isStatic;
    }

    public int getValue(EnumFacing side) {
        return this.current == null ? 0 : this.current.getValue();
    }

    // true when the output changed
    public boolean update() {
        if (this.current == null) {
            return false;
        }
        this.current.updateValue();
        int value = this.current.getValue();
        if (value != this.lastValue) {
            this.lastValue = value;
            return true;
        }
        return false;
    }

    public void readFromNBT(NBTTagCompound nbt) {
        IComparator comp = this.modes.get(nbt.func_74779_i("Mode"));
        if (comp != null) {
            this.current = comp;
        }
        this.inverted = nbt.func_74767_n("Inverted");
        this.isStatic = nbt.func_74767_n("Static");
    }

    public void writeToNBT(NBTTagCompound nbt) {
        if (this.current != null) {
            nbt.func_74778_a("Mode", this.current.getID());
        }
        nbt.func_74757_a("Inverted", this.inverted);
        nbt.func_74757_a("Static", this.isStatic);
    }
}
