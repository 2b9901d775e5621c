/*
 * Per-item logic bound to a player: state is read from the stack's NBT at construction and written
 * back by save, while onTick, readFromNBT and writeToNBT are empty hooks for subclasses.
 */
package ic2.core.inventory.base;

import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class TickableLogic {

    EntityPlayer player;

    public TickableLogic(ItemStack stack, EntityPlayer player) {
        this.player = player;
        // This runs before subclass constructors, so overrides see their fields unset.
        this.readFromNBT(StackUtil.getOrCreateNbtData(stack));
    }

    public void onTick(ItemStack stack) {
    }

    public void readFromNBT(NBTTagCompound nbt) {
    }

    public void writeToNBT(NBTTagCompound nbt) {
    }

    public void save(ItemStack stack) {
        this.writeToNBT(StackUtil.getOrCreateNbtData(stack));
    }

    public EntityPlayer getPlayer() {
        return this.player;
    }
}
