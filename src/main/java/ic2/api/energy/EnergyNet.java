package ic2.api.energy;

public class EnergyNet {
    public static EnergyNet instance = new EnergyNet();

    // tier 1 takes 32 EU/t, each tier four times the one below
    public double getPowerFromTier(int tier) {
        return 8.0D * Math.pow(4, tier);
    }
}
