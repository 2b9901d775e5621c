/*
 * Container for inventories stored in an item stack, with its size and title taken from that
 * stack. On the simulating side, a throw click, or a pickup click outside the slots (-999) while
 * carrying the stack whose GUI ID equals theID, calls gui.onGuiClosed and closes the screen before
 * the normal click handling runs.
 */
package ic2.core.inventory.container;

import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IPortableInventory;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.components.special.DisplayLocaleComp;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;

public abstract class ContainerItemComponent<T extends IPortableInventory> extends ContainerComponent<T> {
    /**
     * ID supplied by the caller; it is compared with getGuiId of the carried stack.
     */
    int theID;

    public ContainerItemComponent(IPortableInventory inv, int id) {
        super(inv);
        this.theID = id;
    }

    @Override
    public int guiInventorySize() {
        return ((IPortableInventory) this.getGuiHolder()).getSlotCount();
    }

    @Override
    public LocaleComp getGuiName() {
        return new DisplayLocaleComp(((IPortableInventory) this.getGuiHolder()).getInventoryStack().func_82833_r());
    }

    @Override
    @Nullable
    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player) {
        if (IC2.platform.isSimulating()) {
            if (clickTypeIn == ClickType.THROW) {
                // A throw at slot -999 closes only when func_190926_b on func_70445_o is false,
                // while a throw on a real slot always closes.
                if (slotId == -999) {
                    if (!player.field_71071_by.func_70445_o().func_190926_b()) {
                        this.gui.onGuiClosed(player);
                        player.func_71053_j();
                    }
                } else {
                    this.gui.onGuiClosed(player);
                    player.func_71053_j();
                }
            } else if (slotId == -999 && clickTypeIn == ClickType.PICKUP) {
                ItemStack stack = player.field_71071_by.func_70445_o();
                if (stack.func_77973_b() instanceof IHandHeldInventory) {
                    int id = ((IHandHeldInventory) stack.func_77973_b()).getGuiId(stack);
                    // Carrying the stack this GUI belongs to and clicking outside closes the GUI
                    // first, so onGuiClosed writes its slots back before super handles the click.
                    if (id == this.theID) {
                        this.gui.onGuiClosed(player);
                        player.func_71053_j();
                    }
                }
            }
        }
        // The click still passes to super even after a close.
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }
}
