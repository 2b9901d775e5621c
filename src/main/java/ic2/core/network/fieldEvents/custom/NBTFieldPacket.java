/*
 * Carries one NBT compound as network field data: write hands the stored compound to the output
 * buffer, read replaces it with the one decoded from the input buffer, and getNBTData returns
 * whichever is held.
 */
package ic2.core.network.fieldEvents.custom;

import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.IInputBuffer;
import ic2.api.classic.network.adv.IOutputBuffer;

import net.minecraft.nbt.NBTTagCompound;

public class NBTFieldPacket implements INetworkFieldData {

    NBTTagCompound nbt;

    public NBTFieldPacket() {}

    public NBTFieldPacket(NBTTagCompound data) {
        this.nbt = data;
    }

    @Override
    public void read(IInputBuffer buffer) {
        nbt = buffer.readNBTData();
    }

    @Override
    public void write(IOutputBuffer buffer) {
        buffer.writeNBTData(nbt);

    }

    public NBTTagCompound getNBTData() {
        return nbt; 
    }
    
}
