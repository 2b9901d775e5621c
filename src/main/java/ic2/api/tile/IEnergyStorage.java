package ic2.api.tile;

import net.minecraft.util.EnumFacing;

// a block that stores EU
public interface IEnergyStorage {

    int getStored();

    void setStored(int energy);

    // adds (or with a negative amount takes) energy; answers what is stored then
    int addEnergy(int amount);

    int getCapacity();

    int getOutput();

    double getOutputEnergyUnitsPerTick();

    /**
     * This is asked per side, so one face may link while another refuses.
     */
    boolean isTeleporterCompatible(EnumFacing side);
}
