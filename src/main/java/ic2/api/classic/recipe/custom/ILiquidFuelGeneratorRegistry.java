package ic2.api.classic.recipe.custom;

import java.util.Map;

import net.minecraftforge.fluids.Fluid;

// the fluids the liquid fuel generator burns: how long a bucket lasts and the EU each tick of it gives
public interface ILiquidFuelGeneratorRegistry {

    /**
     * ticks is how long one bucket burns, production the EU it gives each tick.
     */
    void addEntry(Fluid fluid, int ticks, float production);

    BurnEntry getBurnEntry(Fluid fluid);

    Map<Fluid, BurnEntry> getBurnMap();

    /**
     * Values are fixed when built and only readable.
     */
    class BurnEntry {
        Fluid fluid;
        int ticks;
        float production;

        public BurnEntry(Fluid fluid, int ticks, float production) {
            this.fluid = fluid;
            this.ticks = ticks;
            this.production = production;
        }

        public Fluid getFluid() {
            return this.fluid;
        }

        public int getTicksLast() {
            return this.ticks;
        }

        public float getProduction() {
            return this.production;
        }
    }
}
