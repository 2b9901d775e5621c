/*
 * Wraps a machine tile and its inventory handler as the holder of a screen. The container gets the
 * player's inventory, the handler, its upgrade slots and whether its slots may be modified. On
 * closing, the tile is marked changed so it gets saved. The screen stays usable while the player
 * lives and the tile is still valid.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.item.inv.container.ContainerMachineTool;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;

// the five modifier slots of a machine's inventory handler, opened with the machine tool
public class InventoryMachineTool implements IHasGui {

    TileEntity tile;
    InventoryHandler handler;

    public InventoryMachineTool(TileEntity tile, InventoryHandler handler) {
        this.tile = tile;
        this.handler = handler;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerMachineTool(player.field_71071_by, this.handler, this.handler.getUpgradeSlots(), this.handler.canModifySlots(), this);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
        // Marks the tile as changed, so whatever was done to its modifier slots is saved with it.
        this.tile.func_70296_d();
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // The screen closes if the player dies or the machine's tile becomes invalid.
        return !player.field_70128_L && !this.tile.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
