/*
 * Cable that gives a full redstone signal while the energy flowing out of it keeps changing. Every
 * tickrate calls, the update compares the energy net's output reading with the previous one and
 * switches the active state, which getRedstoneStrenght turns into 15 or 0.
 */
package ic2.core.block.wiring.tile;

import ic2.api.energy.EnergyNet;
import ic2.core.util.obj.IRedstoneProvider;

import net.minecraft.util.EnumFacing;
import net.minecraft.util.ITickable;

public class TileEntityDetectorCable extends TileEntityCable implements ITickable, IRedstoneProvider
{
    int ticker = 0;
    // -1 means no energy reading has been taken yet
    double lastValue = -1;
    int tickrate = 20;
    public TileEntityDetectorCable()
    {
        super();
    }
    public TileEntityDetectorCable(int i)
    {
        super(i);
    }

    @Override
    public boolean canUpdate() {
        return this.isSimulating();
    }

    public void func_73660_a()
    {
        // The post-increment makes the first call sample at once, then every twentieth call after
        // it.
        if(ticker++ % tickrate == 0) {
            double newValue = EnergyNet.instance.getNodeStats(this).getEnergyOut();
            if(lastValue != -1) {
                // A steady reading or zero output counts as idle, so readings of 32 then 32 turn
                // the signal off.
                if(newValue != lastValue && newValue != 0) {
                    if(!getActive()) {
                        setActive(true);
                        // Neighbours are told only when the state really flips, not on every
                        // sample.
                        this.func_145831_w().func_175685_c(this.func_174877_v(), this.func_145838_q(), true);
                    }
                } else {
                    if(getActive()) {
                        setActive(false);
                        this.func_145831_w().func_175685_c(this.func_174877_v(), this.func_145838_q(), true);
                    }
                }
            }
            lastValue = newValue;
        }
    }
    
    @Override
    public int getRedstoneStrenght(EnumFacing side) 
    {
        return this.getActive() ? 15 : 0;
    }
}
