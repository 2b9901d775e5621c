/*
 * Keeps one burn entry per fluid, in the order fluids were first added; adding a fluid again
 * replaces its ticks and production.
 */
package ic2.core.block.machine.recipes.managers;

import ic2.api.classic.recipe.custom.ILiquidFuelGeneratorRegistry;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraftforge.fluids.Fluid;

public class LiquidFuelGeneratorRegistry implements ILiquidFuelGeneratorRegistry {

    Map<Fluid, BurnEntry> entries = new LinkedHashMap<>();

    @Override
    public void addEntry(Fluid fluid, int ticks, float production) {
        // A null fluid is ignored, so the map never gets a null key.
        if (fluid != null) {
            this.entries.put(fluid, new BurnEntry(fluid, ticks, production));
        }
    }

    @Override
    public BurnEntry getBurnEntry(Fluid fluid) {
        return this.entries.get(fluid);
    }

    @Override
    public Map<Fluid, BurnEntry> getBurnMap() {
        return this.entries;
    }
}
