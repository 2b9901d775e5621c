/*
 * A plain holder of a seed's crop card, size, three stats and stack size, in public fields that
 * the constructor sets in argument order and that stay open to change.
 */
package ic2.api.crops;

public class BaseSeed {
    public CropCard crop;
    public int size;
    public int statGrowth;
    public int statGain;
    public int statResistance;
    public int stackSize;

    public BaseSeed(CropCard crop, int size, int statGrowth, int statGain, int statResistance, int stackSize) {
        this.crop = crop;
        this.size = size;
        this.statGrowth = statGrowth;
        this.statGain = statGain;
        this.statResistance = statResistance;
        this.stackSize = stackSize;
    }
}
