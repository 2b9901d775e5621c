/*
 * Draws a pump's charge as a tank in three layers sharing the component's box: the fluid picture
 * cut to the charge level, then the full scale picture, then the full glass picture. Later draws
 * lie over earlier ones, so the fluid has to come first to stay under the scale and the glass.
 */
package ic2.core.inventory.gui.components.base;

import ic2.core.block.base.util.info.misc.IPumpTile;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.util.math.Box2D;
import ic2.core.util.math.Vec2i;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PumpChargeComp extends GuiComponent {

    IPumpTile tile;
    /**
     * Top-left corners in the GUI texture of the fluid, scale and glass pictures, each the size of
     * the box.
     */
    Vec2i fluidPos;
    Vec2i barPos;
    Vec2i glassPos;

    public PumpChargeComp(IPumpTile tile, Box2D box, Vec2i fluidPos, Vec2i barPos, Vec2i glassPos) {
        super(box);
        this.tile = tile;
        this.fluidPos = fluidPos;
        this.barPos = barPos;
        this.glassPos = glassPos;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.BackgroundDraw);
    }

    // the tank's fluid fills from the bottom as the charge grows, its scale and glass over it
    @SideOnly(Side.CLIENT)
    @Override
    public void drawBackground(GuiIC2 gui, int xAxis, int yAxis, float particalTicks) {
        int x = gui.getXOffset() + this.position.getX();
        int y = gui.getYOffset() + this.position.getY();
        int max = this.tile.getMaxPumpCharge();
        // Charge 3 of 4 in a 16-pixel box gives 12 pixels and an offset of 4, so the fluid is
        // drawn from 4 pixels down, taken from the same rows of its picture; a max of zero or less
        // leaves the tank empty.
        int height = max <= 0 ? 0 : Math.min(this.position.getHeight(), this.tile.getPumpCharge() * this.position.getHeight() / max);
        int offset = this.position.getHeight() - height;
        gui.func_73729_b(x, y + offset, this.fluidPos.getX(), this.fluidPos.getY() + offset, this.position.getWidth(), height);
        // Drawn at full size whatever the charge, over the fluid.
        gui.func_73729_b(x, y, this.barPos.getX(), this.barPos.getY(), this.position.getWidth(), this.position.getHeight());
        gui.func_73729_b(x, y, this.glassPos.getX(), this.glassPos.getY(), this.position.getWidth(), this.position.getHeight());
    }
}
