/*
 * Presents a water tank and a steam tank as one fluid handler: fill accepts only the registry's
 * water and passes it to the water tank, while both drain methods read only from the steam tank.
 * Tank properties from both tanks are merged once, on first request, water first and then steam.
 */
package ic2.core.fluid;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class FluidHandlerSteamReactor implements IFluidHandler {

    FluidTank water;
    FluidTank steam;
    IFluidTankProperties[] props;

    public FluidHandlerSteamReactor(FluidTank water, FluidTank steam) {
        this.water = water;
        this.steam = steam;

    }

    @Override
    public IFluidTankProperties[] getTankProperties() {
        // Built only on the first call and never rebuilt, so this relies on the two tanks
        // returning property objects that stay valid as their contents change.
        if (props == null) {
            List<IFluidTankProperties> propList = new ArrayList<>();
            propList.addAll(Arrays.asList(water.getTankProperties()));
            propList.addAll(Arrays.asList(steam.getTankProperties()));
            props = propList.toArray(new IFluidTankProperties[propList.size()]);
        }
        return props;
    }

    @Override
    public int fill(FluidStack resource, boolean doFill) {
        // A null resource, or any fluid other than water, fills nothing and returns 0.
        return resource != null && resource.getFluid() == FluidRegistry.WATER ? water.fill(resource, doFill) : 0;
    }

    @Nullable
    @Override
    public FluidStack drain(FluidStack resource, boolean doDrain) {
        // Drains go to the steam tank alone, so asking for water here never takes anything from
        // the water tank.
        return steam.drain(resource, doDrain);
    }

    @Nullable
    @Override
    public FluidStack drain(int maxDrain, boolean doDrain) {
        return steam.drain(maxDrain, doDrain);
    }

}
