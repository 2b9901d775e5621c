/*
 * Parses a held item's "Data" list of byte arrays into slot numbers and a facing set for each
 * slot. A ContainerSlotSideModifier built over the player's inventory then reads them. Each usable
 * array holds a slot number in byte 0 and an encoded facing set in byte 1, decoded through
 * RotationList.
 */
package ic2.core.item.inv.inventories;

import ic2.core.RotationList;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerSlotSideModifier;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagByteArray;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;

public class SlotSideModifierInventory implements IHasGui {

    public boolean offHand;
    public ItemStack item;
    /**
     * Slot numbers in NBT order; may repeat if the NBT repeats a slot.
     */
    public List<Integer> slots = new ArrayList<>();
    /**
     * Keyed by slot number; for a repeated slot the later entry's facings replace the earlier one.
     */
    public Map<Integer, Set<EnumFacing>> sides = new HashMap<>();
    public int offset = 0;

    public SlotSideModifierInventory(ItemStack stack, EnumHand hand) {
        this.item = stack;
        this.offHand = hand == EnumHand.OFF_HAND;
        NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
        // Reads "Data" as a list of byte-array tags (NBT type 7), which is what makes the cast
        // below hold.
        NBTTagList list = nbt.func_150295_c("Data", 7);
        for (int i = 0; i < list.func_74745_c(); i++) {
            byte[] aray = ((NBTTagByteArray) list.func_179238_g(i)).func_150292_c();
            // Entries shorter than two bytes lack a facing byte and are skipped entirely.
            if (aray.length < 2) {
                continue;
            }
            // The byte widens with sign extension, so 0x80 becomes slot -128 rather than 128.
            int slot = aray[0];
            // With entries [2,a] and [2,b], slots becomes [2,2] while sides maps 2 to b's facings
            // only.
            slots.add(slot);
            Set<EnumFacing> side = EnumSet.noneOf(EnumFacing.class);
            side.addAll(Arrays.asList(RotationList.readFromNumber(aray[1]).getFacings()));
            sides.put(slot, side);
        }
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerSlotSideModifier(player.field_71071_by, this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

}
