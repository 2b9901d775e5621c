/*
 * Draws two vertical gauges for a wind generator tile, reading the tile's fuel and overheat levels
 * on every background pass. It asks the GUI only for the background-draw hook. Both bars use the
 * same screen spot, and the overheat bar is painted after the fuel bar, so it covers it.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.generator.tile.TileEntityWindGenerator;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class WindMillComp extends GuiComponent {
    TileEntityWindGenerator tile;

    public WindMillComp(TileEntityWindGenerator wind) {
        super(Ic2GuiComp.solarPanelLightBox);
        this.tile = wind;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.BackgroundDraw);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        int fuelLevel = tile.getFuelLevel();
        if (fuelLevel > 0) {
            // The bar grows upward from a bottom edge at y+59, and its height in pixels equals the
            // level. For a level of 5, it draws 5 rows at y+54 from texture row 9, which is the
            // bottom of the 14-row strip at column 176. The overheat bar reads rows 14 to 27 the
            // same way.
            gui.func_73729_b(x + 80, y + 45 + 14 - fuelLevel, 176, 14 - fuelLevel, 14, fuelLevel);
        }
        int overheatLevel = tile.getOverheatLevel();
        if (overheatLevel > 0) {
            gui.func_73729_b(x + 80, y + 45 + 14 - overheatLevel, 176, 28 - overheatLevel, 14, overheatLevel);
        }
    }
}
