/*
 * Holds several fluids in one shared capacity, with one stack per Fluid and fluidStored as the
 * running total of all amounts. Fills either add a new fluid or top up a matching one, limited by
 * the free room. Drains take from the named fluid or, without a name, from the oldest fluid still
 * held. Fill and drain notify the listeners after a real change. The contents are saved as an NBT
 * list, and for the network the capacity, a count and one compound per stack are written.
 */
package ic2.core.fluid;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.core.util.misc.FluidHelper;
import ic2.core.util.obj.ITankListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidTank;
import net.minecraftforge.fluids.capability.FluidTankProperties;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

/**
 * A tank holding several fluids at once, sharing one capacity.
 */
public final class LayeredFluidTank implements IFluidHandler, IFluidTank, INetworkFieldData {


    List<ITankListener> listeners = new ArrayList<>();


    /**
     * Keyed by Fluid, so each fluid type has at most one stack. LinkedHashMap keeps insertion
     * order, which decides the entry used by getFluid and drain(int).
     */
    Map<Fluid,FluidStack> fluids = new LinkedHashMap<>();

    /**
     * Kept equal to the sum of the stack amounts by fill, drain and both read methods, and
     * compared with capacity to find free room.
     */
    int fluidStored = 0;
    int capacity;

    boolean canFill = true;
    boolean canDrain = true;

    IFluidTankProperties[] tankProperties;

    public void addListener(ITankListener listener)
    {
        listeners.add(listener);
    }

    public LayeredFluidTank(int capacity, Map<Fluid,FluidStack> fluid)
    {
        this(capacity);
        fluids.putAll(fluid);
    }

    public LayeredFluidTank(int capacity)
    {
        this.capacity = capacity;
    }

    @Override
    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity)
    {
        this.capacity = capacity;
    }

    public boolean canFill() {
        return canFill;
    }

    public void setCanFill(boolean canFill)
    {
        this.canFill = canFill;
    }

    public boolean canDrain() {
        return canDrain;
    }

    public void setCanDrain(boolean canDrain)
    {
        this.canDrain = canDrain;
    }


    @Override
    public IFluidTankProperties[] getTankProperties() {
        // Rebuilt only when nulled or when the entry count differs from the array length, so a
        // change in amounts alone returns the same array.
        if(tankProperties == null || tankProperties.length != fluids.size()) {
            // With no fluids, one empty entry carrying the full capacity is reported, so callers
            // still see a tank.
            if(fluids.isEmpty())
            {
                tankProperties = new IFluidTankProperties[1];
                tankProperties[0] = new FluidTankProperties(null,capacity,canFill(),canDrain());
            }
            else {
                tankProperties = new IFluidTankProperties[fluids.size()];
                int counter = 0;
                for (FluidStack stack : fluids.values()) {
                    tankProperties[counter] = new FluidTankProperties(stack, capacity, canFill(), canDrain());
                    counter++;
                }
            }
        }
        return tankProperties;
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        // Free room must be positive. For example, with capacity 1000 and 1000 stored, this
        // returns 0 before any lookup.
        if(canFill && resource != null && capacity-fluidStored > 0)
        {
            FluidStack found = fluids.get(resource.getFluid());
            //simulated fill
            if (!doFill) {
                // The simulated branches compute the same amounts as the real branches below but
                // leave all state untouched.
                if (found == null) {
                    //new fluid, only filling when space is available
                    return Math.min(resource.amount, capacity - fluidStored);
                } else if (found.isFluidEqual(resource)) {
                    //existing, filling if space and fluid is equal
                    return Math.min(resource.amount, capacity - fluidStored);
                } else
                    //different type in this slot
                    return 0;
            }
            //not simulated
            else
            {
                if(found == null)
                {
                    //dirty way to update tank-properties
                    tankProperties = null;
                    // For example, with capacity 1000, 700 stored and a 500 resource, room is 300.
                    // A 300 copy is stored and 300 is returned.
                    int room = capacity-fluidStored;
                    //only a part will be filled, because not enough room is available
                    if(room < resource.amount)
                    {
                        FluidStack copy = FluidHelper.copyWithSize(resource,room);
                        fluids.put(copy.getFluid(),copy);
                        fluidStored += copy.amount;
                        onTankChanged();
                        return copy.amount;
                    }
                    //complete fill
                    else
                    {
                        fluids.put(resource.getFluid(), FluidHelper.copyFluid(resource));
                        fluidStored += resource.amount;
                        onTankChanged();
                        return resource.amount;
                    }
                }
                else if(found.isFluidEqual(resource))
                {
                    // This cannot exceed the room checked above. For example, with 900 of 1000
                    // stored and 250 offered, 100 is added.
                    int adding = Math.min(resource.amount, capacity - fluidStored);
                    found.amount += adding;
                    fluidStored += adding;
                    onTankChanged();
                    return adding;
                }
                else
                    //different type in this slot
                    return 0;

            }
        }
        else
            return 0;
    }


    @Nullable
    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        // A drain is refused when drain is disabled, the resource is null, the fluid is absent or
        // its NBT differs.
        if(resource == null || !canDrain) return null;
        FluidStack found = fluids.get(resource.getFluid());
        if(found != null && found.isFluidEqual(resource))
        {
            // Sized to the smaller of what is held and what is asked. For example, holding 400 and
            // asked for 1000 gives 400.
            FluidStack drained = FluidHelper.copyWithSize(found,Math.min(found.amount, resource.amount));
            if(doDrain)
            {
                found.amount -= drained.amount;
                fluidStored -= drained.amount;
                // Empty stacks are removed so the map holds no zero entries. The size change also
                // makes getTankProperties rebuild its cache.
                if(found.amount <= 0)
                {
                    fluids.remove(found.getFluid());
                }
                onTankChanged();
            }
            return drained;
        }
        return null;

    }

    protected  void onTankChanged()
    {
        // Listeners are called in the order they were added, each receiving this tank.
        for (ITankListener list : listeners)
        {
            list.onTankChanged(this);
        }
    }

    @Nullable
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        if(canDrain && maxDrain > 0 && !fluids.isEmpty()) {
            // This is the first fluid in insertion order, the same stack getFluid returns.
            FluidStack first = fluids.values().iterator().next();
            FluidStack drained = FluidHelper.copyWithSize(first, Math.min(maxDrain, first.amount));
            if (doDrain) {
                first.amount -= drained.amount;
                fluidStored -= drained.amount;
                if(first.amount <= 0)
                {
                    fluids.remove(first.getFluid());
                }
                onTankChanged();
            }
            return drained;
        }
        return null;

    }

    public void readFromNBT(NBTTagCompound nbt)
    {
        // Contents are replaced, not merged. Capacity and the fill and drain flags are not
        // restored here. Entries that fail to load are skipped and not counted.
        fluids.clear();
        fluidStored = 0;
        tankProperties = null;
        NBTTagList list = nbt.func_150295_c("FluidData", 10);
        for(int i = 0; i< list.func_74745_c(); i++)
        {
            FluidStack fluid = FluidStack.loadFluidStackFromNBT(list.func_150305_b(i));
            if(fluid != null)
            {
                fluids.put(fluid.getFluid(), fluid);
                fluidStored += fluid.amount;
            }
        }
    }

    public void writeToNBT(NBTTagCompound nbt)
    {
        NBTTagList list = new NBTTagList();
        for(FluidStack fluid :fluids.values())
        {
            list.func_74742_a(fluid.writeToNBT(new NBTTagCompound()));
        }
        // The list key matches the one readFromNBT reads. Stacks are written in map order, so load
        // order and the first fluid survive a save.
        nbt.func_74782_a("FluidData",list);
    }

    @Override
    public void read(IInputBuffer buffer) {
        // The read order must mirror write: capacity int, then a short count, then one NBT
        // compound per stack. Unlike readFromNBT, this also replaces the capacity.
        this.capacity = buffer.readInt();
        fluidStored = 0;
        fluids.clear();
        tankProperties = null;
        int expected = buffer.readShort();

        for(int i = 0; i< expected; i++)
        {
            FluidStack tmp = FluidStack.loadFluidStackFromNBT(buffer.readNBTData());
            if(tmp != null) {
                fluids.put(tmp.getFluid(), tmp);
                fluidStored += tmp.amount;
            }
        }
    }

    @Override
    public void write(IOutputBuffer buffer) {
        buffer.writeInt(this.capacity);
        // The count travels as a short, matching the readShort in read.
        buffer.writeShort((short) fluids.size());
        for (FluidStack fluid : fluids.values()) {
            buffer.writeNBTData(fluid.writeToNBT(new NBTTagCompound()));
        }
    }


    @Override
    public @Nullable
    FluidStack getFluid()
    {
        // Only the first-inserted stack is returned, while getFluidAmount reports the total of all
        // fluids.
        return fluids.isEmpty() ? null : fluids.values().iterator().next();
    }

    @Override
    public int getFluidAmount()
    {
        return fluidStored;
    }


    public FluidTankInfo getInfo()
    {
        return new FluidTankInfo(this);
    }
}
