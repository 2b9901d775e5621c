/*
 * Loads a held item's "Data" NBT list of compound entries into two parallel arrays: a slot type
 * and a set of facings for each entry. A ContainerSlotTypeUpgrade built over the player's
 * inventory then works on those public arrays. The constructor does all parsing once, so later NBT
 * changes are not picked up by an existing instance.
 */
package ic2.core.item.inv.inventories;

import ic2.core.RotationList;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.SlotType;
import ic2.core.item.inv.container.ContainerSlotTypeUpgrade;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.EnumSet;
import java.util.Set;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;

public class InventorySlotTypeUpgrade implements IHasGui {

    /**
     * Recorded from the hand passed to the constructor, so the container can tell which hand holds
     * the item.
     */
    public boolean isOffHand;
    public ItemStack item;
    public SlotType[] types;
    /**
     * Parallel to types: sides[i] belongs to types[i].
     */
    public Set<EnumFacing>[] sides;
    public int offset = 0;

    public InventorySlotTypeUpgrade(ItemStack stack, EnumHand hand) {
        this.isOffHand = hand == EnumHand.OFF_HAND;
        this.item = stack;
        // Reads "Data" as a list of compound tags (NBT type 10); other tag types under that key
        // are not read as entries.
        NBTTagList list = StackUtil.getOrCreateNbtData(stack).func_150295_c("Data", 10);
        this.types = new SlotType[list.func_74745_c()];
        // Both arrays are sized to the entry count, so every index has a non-null, initially empty
        // facing set.
        this.sides = this.createArray(list.func_74745_c());
        for (int i = 0; i < list.func_74745_c(); i++) {
            NBTTagCompound c = list.func_150305_b(i);
            SlotType t = SlotType.getTypeFromID(c.func_74762_e("ID"));
            // An unknown ID leaves types[i] null and sides[i] empty, so consumers must allow null
            // types.
            if (t != null) {
                types[i] = t;
                // The "Sides" byte is decoded by RotationList into the facings added to this
                // entry's set.
                this.sides[i].addAll(Arrays.asList(RotationList.readFromNumber(c.func_74771_c("Sides")).getFacings()));
            }
        }
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerSlotTypeUpgrade(player.field_71071_by, this);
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

    /**
     * Builds a raw Set array because Java cannot create a generic array directly. Each element
     * gets its own EnumSet, so entries never share a set.
     */
    private Set<EnumFacing>[] createArray(int size) {
        Set<EnumFacing>[] type = new Set[size];
        for (int i = 0; i < type.length; i++) {
            type[i] = EnumSet.noneOf(EnumFacing.class);
        }
        return type;
    }

}
