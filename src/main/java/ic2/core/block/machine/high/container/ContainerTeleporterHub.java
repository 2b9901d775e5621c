/*
 * Builds the teleporter hub's screen from one display component and no item slots.
 */
package ic2.core.block.machine.high.container;

import ic2.core.block.machine.high.TileEntityTeleporterHub;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.special.TeleporterHubComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// the hub's screen: its targets, renamed, deleted or teleported to through the tile's client events
public class ContainerTeleporterHub extends ContainerTileComponent<TileEntityTeleporterHub> {
    public ContainerTeleporterHub(InventoryPlayer inventory, TileEntityTeleporterHub tile) {
        super(tile);
        // All of the screen's interaction goes through this single component.
        this.addComponent(new TeleporterHubComp(tile));
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.teleporterHub;
    }

    @Override
    public int guiInventorySize() {
        // No machine slots, and the constructor adds no player inventory either.
        return 0;
    }
}
