/*
 * Builds the ore scanner's screen from five display slots over the tile's storage, a charge
 * display and the scanner component. No player inventory is added, so the five display slots make
 * up the whole slot list.
 */
package ic2.core.block.machine.med.container;

import ic2.core.block.machine.med.TileEntityOreScanner;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.gui.components.special.OreScannerComp;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

public class ContainerOreScanner extends ContainerTileComponent<TileEntityOreScanner> {
    public ContainerOreScanner(InventoryPlayer inventory, TileEntityOreScanner tile) {
        super(tile);
        for (int i = 0; i < 5; i++) {
            // Each slot sits at the scanner component's position for it, moved 18 left and 4 up.
            func_75146_a(new SlotDisplay(tile.storage, i, OreScannerComp.slotPositions[i][0] - 18, OreScannerComp.slotPositions[i][1] - 4));
        }
        addComponent(new MachineChargeComp(tile, Ic2GuiComp.oreScannerChargeBox, Ic2GuiComp.machineChargePos));
        addComponent(new OreScannerComp(tile));
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.oreScanner;
    }

    @Override
    public int guiInventorySize() {
        return 5;
    }
}
