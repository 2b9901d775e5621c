// Stands in for BuildCraft's IMjReceiver: a connector that takes MJ (in micro MJ).
package buildcraft.api.mj;

public interface IMjReceiver extends IMjConnector {

    long getPowerRequested();

    long receivePower(long microJoules, boolean simulate);

    boolean canReceive();
}
