package ic2.api.crops;

// A crop's tier (its traits, given beside it, are not kept: nothing reads them)
public class CropProperties {

    final int tier;

    public CropProperties(int tier, int chemistry, int consumable, int defensive, int colorful, int weed) {
        this.tier = tier;
    }

    /**
     * Read by getGrowthDuration, at 200 points per tier.
     */
    public int getTier() {
        return this.tier;
    }
}
