/*
 * Callback that receives the fluid tank whose change is being reported.
 */
package ic2.core.util.obj;

import net.minecraftforge.fluids.IFluidTank;

public interface ITankListener {
    void onTankChanged(IFluidTank fluidTank);
}
