// Stands in for Forge's FluidRegistry: the fluids by name, water and lava first.
package net.minecraftforge.fluids;

import java.util.LinkedHashMap;
import java.util.Map;

public class FluidRegistry {

    private static final Map<String, Fluid> fluids = new LinkedHashMap<>();

    public static final Fluid WATER = new Fluid("water");
    public static final Fluid LAVA = new Fluid("lava");

    static {
        clear();
    }

    // a new game: water and lava only
    public static void clear() {
        fluids.clear();
        registerFluid(WATER);
        registerFluid(LAVA);
    }

    public static boolean registerFluid(Fluid fluid) {
        if (fluids.containsKey(fluid.getName())) {
            return false;
        }
        fluids.put(fluid.getName(), fluid);
        return true;
    }

    public static Fluid getFluid(String name) {
        return fluids.get(name);
    }

    public static FluidStack getFluidStack(String name, int amount) {
        Fluid fluid = fluids.get(name);
        return fluid == null ? null : new FluidStack(fluid, amount);
    }

    // the fluids' numbers, in the order they were registered
    public static Map<Fluid, Integer> getRegisteredFluidIDs() {
        Map<Fluid, Integer> ids = new LinkedHashMap<>();
        for (Fluid fluid : fluids.values()) {
            ids.put(fluid, ids.size());
        }
        return ids;
    }

    public static int getMaxID() {
        return fluids.size() - 1;
    }
}
