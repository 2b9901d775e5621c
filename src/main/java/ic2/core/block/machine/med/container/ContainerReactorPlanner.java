/*
 * Lays out the planner's 54 grid slots in the same y * 9 + x order ReactorLogic uses, each bound
 * to the shared grid filter, then the player's inventory shifted 56 pixels down, then the settings
 * component.
 */
package ic2.core.block.machine.med.container;

import ic2.core.block.machine.med.TileEntityReactorPlanner;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.reactorPlanner.ReactorSettingsComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// the planner's grid (9 x 6), the player's inventory and the settings beside them
public class ContainerReactorPlanner extends ContainerTileComponent<TileEntityReactorPlanner> {

    public ContainerReactorPlanner(InventoryPlayer player, TileEntityReactorPlanner tile) {
        super(tile);
        for (int y = 0; y < 6; y++) {
            for (int x = 0; x < 9; x++) {
                // Slot index is y * 9 + x: row 2, column 3 is slot 21, drawn at 62, 54.
                this.func_75146_a(new SlotCustom(tile, y * 9 + x, 8 + x * 18, 18 + y * 18, TileEntityReactorPlanner.gridFilter));
            }
        }
        this.addPlayerInventory(player, 0, 56);
        this.addComponent(new ReactorSettingsComp(tile));
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.reactorPlanner;
    }

    @Override
    public int guiInventorySize() {
        // Counts the 54 grid slots only, so the player's slots start right after them.
        return 54;
    }
}
