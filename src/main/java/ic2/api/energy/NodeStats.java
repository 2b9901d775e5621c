/*
 * The energy stats of a node; it holds only the energy out given to the constructor.
 */
package ic2.api.energy;

public class NodeStats {
    protected double energyOut;

    public NodeStats(double energyOut) {
        this.energyOut = energyOut;
    }

    public double getEnergyOut() {
        return this.energyOut;
    }
}
