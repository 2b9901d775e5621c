package ic2.api.crops;

// A crop's tier and how strongly it has each of the traits that crossing compares
public class CropProperties {

    final int tier;
    final int[] traits;

    public CropProperties(int tier, int chemistry, int consumable, int defensive, int colorful, int weed) {
        this.tier = tier;
        this.traits = new int[] {chemistry, consumable, defensive, colorful, weed};
    }

    public int getTier() {
        return this.tier;
    }

    public int[] getTraits() {
        return this.traits;
    }
}
