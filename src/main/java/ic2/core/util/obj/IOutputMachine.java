/*
 * Machine contract that also exposes separate input and output inventories.
 */
package ic2.core.util.obj;

import ic2.api.classic.tile.IMachine;
import ic2.core.inventory.base.IHasInventory;

public interface IOutputMachine extends IMachine {
    IHasInventory getOutputInventory();

    IHasInventory getInputInventory();
}
