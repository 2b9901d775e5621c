/*
 * ContainerBatteryStation builds the battery station screen. It adds one row of nine filtered tile
 * slots, then the player's inventory, then a BatteryStationComp. On the client it sets the GUI
 * height to 184.
 */
package ic2.core.block.wiring.container;

import ic2.core.block.wiring.tile.TileEntityBatteryStation;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.special.BatteryStationComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerBatteryStation extends ContainerTileComponent<TileEntityBatteryStation> {

    public ContainerBatteryStation(InventoryPlayer player, TileEntityBatteryStation base) {
        super(base);
        for (int i = 0; i < 9; i++) {
            // Tile slots 0 to 8 sit at y 25, 18 pixels apart, so slot 0 is at x 8 and slot 8 at x
            // 152. The DoubleCharge filter controls what each slot accepts.
            this.func_75146_a(new SlotCustom(base, i, 8 + i * 18, 25, CommonFilters.DoubleCharge));
        }
        // The player's inventory is shifted down 18 to make room for the battery row above it.
        this.addPlayerInventory(player, 0, 18);
        this.addComponent(new BatteryStationComp(base));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiLoaded(GuiIC2 gui) {
        gui.setMaxGuiY(184);
    }

    @Override
    public int guiInventorySize() {
        // Matches the nine tile slots added in the constructor.
        return 9;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.batteryStation;
    }

}
