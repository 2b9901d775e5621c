package ic2.api.tile;

import net.minecraft.util.EnumFacing;

// a block that stores EU
public interface IEnergyStorage {

    int getStored();

    void setStored(int energy);

    // adds the amount and gives the new stored value
    int addEnergy(int amount);

    int getCapacity();

    int getOutput();

    double getOutputEnergyUnitsPerTick();

    // whether a teleporter on that side may send its energy
    boolean isTeleporterCompatible(EnumFacing side);
}
