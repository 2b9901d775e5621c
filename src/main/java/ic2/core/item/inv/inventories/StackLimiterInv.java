/*
 * Twelve-slot item-backed inventory that also keeps a per-slot stack size limit, saved in the same
 * NBT entry as that slot's stack. readFromNBT restores both from the "Data" list; writeToNBT
 * stores all twelve. The limits array exists only after readFromNBT has run, so writing before
 * that would find it null.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerStackLimiter;

import java.util.Arrays;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;

public class StackLimiterInv extends IC2ItemInventory {

    /**
     * One limit per slot, indexed like the inventory; each entry defaults to 64 on every read.
     */
    public int[] maxStacksize;

    public StackLimiterInv(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerStackLimiter(this, getID(), player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public int getInventorySize() {
        return 12;
    }

    @Override
    public void readFromNBT(NBTTagCompound nodeRead) {
        super.readFromNBT(nodeRead);
        // Replaced on each read, so limits from a previous load never leak into slots absent from
        // the NBT.
        maxStacksize = new int[12];
        Arrays.fill(maxStacksize, 64);
        NBTTagList data = nodeRead.func_150295_c("Data", 10);
        for (int i = 0; i < data.func_74745_c(); i++) {
            NBTTagCompound entry = data.func_150305_b(i);
            // A missing key reads as 0, so an entry without "Index" lands in slot 0 and one
            // without "Amount" gets limit 0.
            int index = entry.func_74762_e("Index");
            int size = entry.func_74762_e("Amount");
            // The stack is rebuilt from the whole entry, since writeToNBT stores stack data
            // alongside Index and Amount in one compound.
            ItemStack stack = new ItemStack(entry);
            // Out-of-range indexes are dropped after the stack is built, leaving that entry's
            // stack and limit unused.
            if (index < 0 || index >= 12) continue;
            inventory.set(index, stack);
            maxStacksize[index] = size;
        }
    }

    @Override
    public void writeToNBT(NBTTagCompound node) {
        NBTTagList data = new NBTTagList();
        // All twelve slots are written, empty ones included. For example, slot 3 holding a stack
        // with limit 16 becomes that stack's data plus Amount=16, Index=3.
        for (int i = 0; i < 12; i++) {
            NBTTagCompound c = inventory.get(i).func_77955_b(new NBTTagCompound());
            c.func_74768_a("Amount", maxStacksize[i]);
            c.func_74768_a("Index", i);
            data.func_74742_a(c);
        }
        node.func_74782_a("Data", data);
    }

}
