// Stands in for Forestry's Circuits: the circuits Forestry's chipsets take.
package forestry.core.circuits;

import forestry.farming.circuits.CircuitFarmLogic;

public class Circuits {

    public static CircuitFarmLogic farmRubberManual;
}
