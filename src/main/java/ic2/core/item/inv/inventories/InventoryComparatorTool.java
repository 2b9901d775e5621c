/*
 * Editable copy of a block's comparator settings for the tool's screen: the constructor serialises
 * the ComparatorManager into a scratch compound and reads each entry's mode id and inverted and
 * static flags into arrays of seven. writeToNBT writes the arrays back under the same keys, and
 * the manager's modes are kept both as a map and as a list of their ids. Closing the screen does
 * nothing here, so edits leave these arrays only through writeToNBT.
 */
package ic2.core.item.inv.inventories;

import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.IComparator;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerComparatorTool;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;

// the comparator modes of the block at pos, as the machine tool edits them: the six sides and the block's own (6)
public class InventoryComparatorTool implements IHasGui {

    public ItemStack stack;
    public BlockPos pos;
    public Map<String, IComparator> comparators;
    public List<String> ids;
    /**
     * Indexes 0 to 5 are the sides and 6 the block itself; null means no mode was stored.
     */
    public String[] selected = new String[7];
    public boolean[] isStatic = new boolean[7];
    public boolean[] isInverted = new boolean[7];
    public boolean[] isByte = new boolean[7];
    public int currentSelected;

    public InventoryComparatorTool(ItemStack stack, BlockPos pos, ComparatorManager manager) {
        this.stack = stack;
        this.pos = pos;
        this.comparators = manager.getModes();
        // A list copy of the mode ids, in the map's iteration order.
        this.ids = new ArrayList<>(this.comparators.keySet());
        NBTTagCompound nbt = new NBTTagCompound();
        manager.writeToNBT(nbt);
        for (int i = 0; i < 7; i++) {
            // Sides carry their digit and the block's own entry carries none: i = 2 reads "Mode2",
            // "Inverted2" and "Static2", while i = 6 reads "Mode", "Inverted" and "Static".
            String key = i == 6 ? "" : "" + i;
            // A missing mode key stays null rather than becoming an empty string.
            this.selected[i] = nbt.func_74764_b("Mode" + key) ? nbt.func_74779_i("Mode" + key) : null;
            this.isInverted[i] = nbt.func_74767_n("Inverted" + key);
            this.isStatic[i] = nbt.func_74767_n("Static" + key);
        }
    }

    // in the form ComparatorManager reads
    public void writeToNBT(NBTTagCompound nbt) {
        for (int i = 0; i < 7; i++) {
            String key = i == 6 ? "" : "" + i;
            // A null mode writes no key, the same absence the constructor turns back into null.
            if (this.selected[i] != null) {
                nbt.func_74778_a("Mode" + key, this.selected[i]);
            }
            // The flags are written on every pass, false included.
            nbt.func_74757_a("Inverted" + key, this.isInverted[i]);
            nbt.func_74757_a("Static" + key, this.isStatic[i]);
            nbt.func_74757_a("Byte" + key, this.isByte[i]);
        }
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerComparatorTool(player.field_71071_by, this);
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
