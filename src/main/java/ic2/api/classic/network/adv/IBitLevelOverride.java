package ic2.api.classic.network.adv;

// a tile that sends some of its network fields with another bit level than their annotation gives
public interface IBitLevelOverride {

    /**
     * Asked only for fields where hasOverride gives true.
     */
    NetworkField.BitLevel getOverride(int fieldID, String fieldName);

    boolean hasOverride(int fieldID, String fieldName);
}
