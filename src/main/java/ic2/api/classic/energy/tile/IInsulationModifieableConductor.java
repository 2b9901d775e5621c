/*
 * A conductor that can try to add or remove insulation and reports success.
 */
package ic2.api.classic.energy.tile;

import ic2.api.energy.tile.IEnergyConductor;

public interface IInsulationModifieableConductor extends IEnergyConductor {
    boolean tryAddInsulation();

    boolean tryRemoveInsulation();
}
