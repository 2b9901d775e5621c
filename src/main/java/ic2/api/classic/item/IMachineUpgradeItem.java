/*
 * An upgrade item that changes the machine it is installed in. It gives additive extras and
 * multipliers for process speed, energy demand and energy storage, plus an extra tier and a sound
 * volume multiplier. It also has callbacks for installing, for each tick and for the end of a
 * process. getType puts the upgrade into one of six kinds.
 */
package ic2.api.classic.item;

import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.recipe.IRecipeInput;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IMachineUpgradeItem {
    int getExtraProcessSpeed(ItemStack upgrade, IMachine machine);

    double getProcessSpeedMultiplier(ItemStack upgrade, IMachine machine);

    int getExtraEnergyDemand(ItemStack upgrade, IMachine machine);

    double getEnergyDemandMultiplier(ItemStack upgrade, IMachine machine);

    int getExtraEnergyStorage(ItemStack upgrade, IMachine machine);

    double getEnergyStorageMultiplier(ItemStack upgrade, IMachine machine);

    int getExtraTier(ItemStack upgrade, IMachine machine);

    float getSoundVolumeMultiplier(ItemStack upgrade, IMachine machine);

    void onInstalling(ItemStack upgrade, IMachine machine);

    void onTick(ItemStack upgrade, IMachine machine);

    /**
     * The Pre callback sees only the machine output. The Post callback also gets the recipe input
     * and the list of produced stacks.
     */
    void onProcessEndPre(ItemStack upgrade, IMachine machine, MachineOutput output);

    void onProcessEndPost(ItemStack upgrade, IMachine machine, IRecipeInput input, MachineOutput output, List<ItemStack> outputs);

    void onProcessFinished(ItemStack upgrade, IMachine machine);

    UpgradeType getType(ItemStack upgrade);

    enum UpgradeType {
        MachineModifierA,
        MachineModifierB,
        Sounds,
        ImportExport,
        RedstoneControl,
        Processing
    }
}
