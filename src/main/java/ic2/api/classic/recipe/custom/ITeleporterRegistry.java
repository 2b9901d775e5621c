/*
 * Keeps registered tile classes for inventories and for tanks, and tests a tile entity against
 * each list.
 */
package ic2.api.classic.recipe.custom;

import java.util.List;

import net.minecraft.tileentity.TileEntity;

public interface ITeleporterRegistry {
    boolean isValidInventory(TileEntity tile);

    boolean isValidTank(TileEntity tile);

    void registerInventory(Class tile);

    void registerTank(Class tile);

    List<Class> getInventoryRegistry();

    List<Class> getFluidRegistry();
}
