/*
 * A MachineOutput with a float experience amount, which getExperienceOutput returns and copy
 * carries over.
 */
package ic2.api.classic.recipe.machine;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class MachineExpOutput extends MachineOutput {
    float experience;

    public MachineExpOutput(NBTTagCompound metadata, float experience, ItemStack... items) {
        super(metadata, items);
        this.experience = experience;
    }

    public MachineExpOutput(NBTTagCompound metadata, float experience, List<ItemStack> items) {
        super(metadata, items);
        this.experience = experience;
    }

    public float getExperienceOutput() {
        return this.experience;
    }

    @Override
    public MachineOutput copy() {
        // Overrides copy so the copy stays a MachineExpOutput with the same experience, not the
        // base class's plain MachineOutput.
        return new MachineExpOutput(copyNBT(this.metadata), this.experience, copyItems(this.items));
    }
}
