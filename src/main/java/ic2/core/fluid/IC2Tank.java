/*
 * Wraps a Forge FluidTank so its capacity and contents can be sent over the network through read
 * and write. It tells registered listeners when its contents change. Capacity 0 from the
 * no-argument constructor stays until read sets it.
 */
package ic2.core.fluid;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;
import ic2.core.util.obj.ITankListener;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;

public class IC2Tank extends FluidTank implements INetworkFieldData {

    List<ITankListener> listeners = new ArrayList<>();

    public IC2Tank() {
        super(0);
    }

    public IC2Tank(int capacity) {
        super(capacity);
    }

    public IC2Tank(Fluid fluid, int amount, int capacity) {
        super(fluid, amount, capacity);
    }

    public IC2Tank(FluidStack fluidStack, int capacity) {
        super(fluidStack, capacity);
    }

    public void addListener(ITankListener list)
    {
        listeners.add(list);
    }

    @Override
    public void read(IInputBuffer buffer) {
        // The read order has to match write: int capacity, a boolean for whether fluid is present,
        // then the fluid's NBT only when it is present.
        this.capacity = buffer.readInt();
        if (buffer.readBoolean())
            this.fluid = FluidStack.loadFluidStackFromNBT(buffer.readNBTData());
        else
            this.fluid = null;

    }

    @Override
    public void write(IOutputBuffer buffer) {
        buffer.writeInt(this.capacity);
        buffer.writeBoolean(this.fluid != null);
        if (this.fluid != null)
            buffer.writeNBTData(this.fluid.writeToNBT(new NBTTagCompound()));
    }

    /**
     * Listeners run in the order they were added. read replaces the contents without calling this.
     */
    protected void onContentsChanged()
    {
        for (ITankListener list : listeners)
        {
            list.onTankChanged(this);
        }
    }

    public boolean hasRoom() {
        // A tank with capacity 0 never has room.
        return this.getFluidAmount() < this.getCapacity();
    }

}
