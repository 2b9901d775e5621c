/*
 * Reports an inventory's facing and whether it can be rotated at all.
 */
package ic2.core.inventory.base;

import net.minecraft.util.EnumFacing;

public interface IRotatingInventory {

    public EnumFacing getFacing();

    public boolean supportsRotation();
}
