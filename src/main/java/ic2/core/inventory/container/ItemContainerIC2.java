/*
 * Container for item-backed inventories that forwards access checks and close events to the
 * portable inventory it holds. Closing the container calls gui.onGuiClosed before the base class's
 * own close handling.
 */
package ic2.core.inventory.container;

import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IPortableInventory;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

public abstract class ItemContainerIC2 extends ContainerIC2 {
    /**
     * Compared with getGuiId of the carried stack when a click lands outside the slots.
     */
    int guiID;
    IPortableInventory gui;

    public ItemContainerIC2(IPortableInventory inv, int id) {
        this.guiID = id;
        this.gui = inv;
    }

    public IPortableInventory getPortableInventory() {
        return this.gui;
    }

    @Override
    public int guiInventorySize() {
        return this.gui.getSlotCount();
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return this.gui.canInteractWith(player);
    }

    @Override
    public void func_75134_a(EntityPlayer playerIn) {
        // This runs first, so the slots are written to the item before super's close logic.
        this.gui.onGuiClosed(playerIn);
        super.func_75134_a(playerIn);
    }

    @Override
    @Nullable
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player) {
        if (IC2.platform.isSimulating()) {
            // Unlike ContainerItemComponent, any throw closes the GUI, whatever the slot or the
            // carried stack.
            if (clickTypeIn == ClickType.THROW) {
                this.gui.onGuiClosed(player);
                player.func_71053_j();
            } else if (slotId == -999 && clickTypeIn == ClickType.PICKUP) {
                ItemStack stack = player.field_71071_by.func_70445_o();
                // Matching the carried stack's ID against guiID closes and saves only for this
                // GUI's own item, e.g. carrying a second bag with another ID leaves the screen
                // open.
                if (stack != null && stack.func_77973_b() instanceof IHandHeldInventory) {
                    int id = ((IHandHeldInventory) stack.func_77973_b()).getGuiId(stack);
                    if (id == this.guiID) {
                        this.gui.onGuiClosed(player);
                        player.func_71053_j();
                    }
                }
            }
        }
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }
}
