/*
 * An energy source that can say it sends several packets and how many.
 */
package ic2.api.energy.tile;

public interface IMultiEnergySource extends IEnergySource {
    boolean sendMultipleEnergyPackets();

    int getMultipleEnergyPacketAmount();
}
