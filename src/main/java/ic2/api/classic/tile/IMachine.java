/*
 * A powered machine: its stored energy and energy use, a redstone-sensitivity flag, its processing
 * state, input checks, supported upgrade types, and its world and position.
 */
package ic2.api.classic.tile;

import ic2.api.classic.item.IMachineUpgradeItem;

import java.util.Set;

import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IMachine {
    double getEnergy();

    boolean useEnergy(double amount, boolean simulate);

    void setRedstoneSensitive(boolean active);

    boolean isRedstoneSensitive();

    boolean isProcessing();

    boolean isValidInput(ItemStack stack);

    Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes();

    World getMachineWorld();

    BlockPos getMachinePos();
}
