// Stands in for Forestry's Fluids: its fluids, registered with Forge's fluid registry.
package forestry.core.fluids;

import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;

/**
 * Forestry's own enum holds more fluids than these five.
 */
public enum Fluids {
    BIOMASS("biomass"), SEED_OIL("seed.oil"), JUICE("juice"), FOR_HONEY("for.honey"), BIO_ETHANOL("bio.ethanol");

    private final String tag;

    Fluids(String tag) {
        this.tag = tag;
    }

    public Fluid getFluid() {
        return FluidRegistry.getFluid(this.tag);
    }

    public FluidStack getFluid(int amount) {
        return new FluidStack(this.getFluid(), amount);
    }

    public static void register() {
        for (Fluids fluid : values()) {
            FluidRegistry.registerFluid(new Fluid(fluid.tag));
        }
    }
}
