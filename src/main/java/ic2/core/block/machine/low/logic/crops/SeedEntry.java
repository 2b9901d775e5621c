/*
 * One stack of stored seeds with fixed growth, gain and resistance and a changeable amount.
 * Equality and hash use only the three stats, so entries with equal stats but different amounts
 * compare equal. SeedStorage relies on this to merge incoming seeds into an existing entry through
 * combine. Amounts leave through consume, and the whole entry round-trips through NBT.
 */
package ic2.core.block.machine.low.logic.crops;

import com.google.common.base.Objects;

import ic2.api.crops.CropCard;

import net.minecraft.nbt.NBTTagCompound;

public class SeedEntry {

    private final byte growth;
    private final byte gain;
    private final byte resistance;
    private int amount;

    /**
     * Cached at construction; this is stable because amount, the only mutable field, is excluded.
     */
    private final int hashCode;

    /**
     * Zero stats, zero amount and hash 0, for subclasses that delegate everything to another
     * entry.
     */
    protected SeedEntry() {
        this.hashCode = 0;
        this.growth = 0;
        this.gain = 0;
        this.resistance = 0;
    }

    /**
     * Mirrors writeToNBT: three byte stats plus the "SeedAmount" int, which overwrites the default
     * of 1 set by the chained constructor.
     */
    public SeedEntry(NBTTagCompound nbt) {
        this(nbt.func_74771_c("Growth"),
                nbt.func_74771_c("Gain"),
                nbt.func_74771_c("Resistance")
        );

        this.amount = nbt.func_74762_e("SeedAmount");
    }

    public SeedEntry(int growth, int gain, int resistance, int amount) {
        // Stats are narrowed to byte, so values outside -128..127 wrap, e.g. 200 becomes -56.
        this((byte) growth, (byte) gain, (byte) resistance);
        this.amount = amount;
    }

    public SeedEntry(byte growth, byte gain, byte resistance) {
        this.growth = growth;
        this.gain = gain;
        this.resistance = resistance;
        this.amount = 1;

        this.hashCode = Objects.hashCode(growth, gain, resistance);
    }

    public NBTTagCompound writeToNBT() {
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74774_a("Growth", this.growth);
        nbt.func_74774_a("Gain", this.gain);
        nbt.func_74774_a("Resistance", this.resistance);
        nbt.func_74768_a("SeedAmount", this.amount);
        return nbt;
    }

    public void combine(SeedEntry entry) {
        // Only the amount is added; the caller must have checked that the stats match.
        this.amount += entry.amount;
    }

    /**
     * Caps the request at what is stored. For example, with amount 3 and request 5 it returns 3,
     * and with doDrain the amount becomes 0. With doDrain false it only reports what would be
     * taken.
     */
    public int consume(int requested, boolean doDrain) {
        if (this.amount < requested) {
            requested = this.amount;
        }

        if (doDrain) {
            this.amount -= requested;
        }

        return requested;
    }

    public boolean isEmpty() {
        // Zero or negative counts as empty.
        return this.amount <= 0;
    }

    public byte getGain() {
        return this.gain;
    }

    public byte getGrowth() {
        return this.growth;
    }

    public byte getResistance() {
        return this.resistance;
    }

    public int getAmount() {
        return this.amount;
    }

    @Override
    public int hashCode() {
        return this.hashCode;
    }

    /**
     * The base returns the caller's card unchanged, and CropSeedEntry supplies its own. Callers
     * can pass the list's key and get the right crop either way.
     */
    public CropCard getCard(CropCard card) {
        return card;
    }

    @Override
    public boolean equals(Object obj) {
        // Any SeedEntry with the same three stats matches, whatever its amount.
        if (obj instanceof SeedEntry) {
            SeedEntry entry = (SeedEntry) obj;
            if (entry.growth == this.growth) {
                if (entry.gain == this.gain) {
                    if (entry.resistance == this.resistance) {
                        return true;
                    }
                }
            }
        }

        return false;
    }
}
