// Stands in for Forestry's CircuitFarmLogic: a farm circuit running a farm logic; each one made is
// registered with the circuits a farm can use.
package forestry.farming.circuits;

import java.util.ArrayList;
import java.util.List;

import forestry.api.farming.IFarmLogic;

public class CircuitFarmLogic {

    public static final List<CircuitFarmLogic> registry = new ArrayList<>();

    private final IFarmLogic logic;

    public CircuitFarmLogic(String uid, IFarmLogic logic) {
        this.logic = logic;
        registry.add(this);
    }

    public IFarmLogic getFarmLogic() {
        return this.logic;
    }
}
