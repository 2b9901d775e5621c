/*
 * The fluid trader's setup screen: a grid of payment ghost slots with a grid of fluid displays
 * beside it, then the player's inventory and the fluid component; all 16 slots are locked unless
 * the tile's state is 1.
 */
package ic2.core.block.personal.container;

import ic2.core.block.personal.tile.TileEntityFluidOMat;
import ic2.core.inventory.gui.components.personalBlocks.FluidOMatOpenComp;
import ic2.core.inventory.slots.SlotFluidDisplay;
import ic2.core.inventory.slots.SlotGhoest;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fluids.FluidStack;

// the payment's ghost slots (0-7) and the fluids sold (8-15), set by a click with a filled container
public class ContainerFluidOMatOpen extends ContainerOMatOpen<TileEntityFluidOMat> {

    public ContainerFluidOMatOpen(InventoryPlayer player, TileEntityFluidOMat tile) {
        super(tile, 16);
        for (int i = 0; i < 8; i++) {
            this.func_75146_a(new SlotGhoest(tile.display, i, 8 + i % 4 * 18, 18 + i / 4 * 18));
        }
        for (int i = 0; i < 8; i++) {
            // Starts at x 98, 90 pixels right of the payment grid, and shows the tile's fluid
            // display entries.
            this.func_75146_a(new SlotFluidDisplay(tile.fluidDisplay, i, 98 + i % 4 * 18, 18 + i / 4 * 18));
        }
        this.addPlayerInventory(player);
        this.addComponent(new FluidOMatOpenComp(tile));
        this.setLocked(0, 16, tile.state != 1);
    }

    public void putFluid(int slot, FluidStack fluid) {
        ((SlotFluidDisplay) this.func_75139_a(slot)).putFluid(fluid);
    }

    @Override
    public void clear() {
        for (int i = 0; i < 8; i++) {
            this.func_75139_a(i).func_75215_d(ItemStack.field_190927_a);
            this.putFluid(8 + i, null);
        }
    }
}
