// Stands in for Forge's IEnergyStorage: a store of Forge energy that others fill or empty.
package net.minecraftforge.energy;

public interface IEnergyStorage {

    int receiveEnergy(int maxReceive, boolean simulate);

    int extractEnergy(int maxExtract, boolean simulate);

    int getEnergyStored();

    int getMaxEnergyStored();

    boolean canExtract();

    boolean canReceive();
}
