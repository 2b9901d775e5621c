/*
 * An inventory that can be stored into and loaded from a compound tag.
 */
package ic2.core.block.personal.base.misc;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.nbt.NBTTagCompound;

public interface IPersonalInventory extends IHasInventory {

	void readFromNBT(NBTTagCompound nbt);

	void writeToNBT(NBTTagCompound nbt);
}
