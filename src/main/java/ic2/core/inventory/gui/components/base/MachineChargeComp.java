/*
 * Draws an electric machine's energy gauge as a texture strip whose visible height follows the
 * machine's stored energy against its maximum. Each background draw reads the energy and maxEnergy
 * fields afresh, so the component keeps no state of its own.
 */
package ic2.core.inventory.gui.components.base;

import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.util.math.Box2D;
import ic2.core.util.math.Vec2i;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MachineChargeComp extends GuiComponent {

    TileEntityElecMachine machine;
    /**
     * Top-left corner, in the GUI texture, of the full gauge picture; the box gives its place and
     * size on screen.
     */
    Vec2i texPos;

    public MachineChargeComp(TileEntityElecMachine machine, Box2D box, Vec2i texPos) {
        super(box);
        this.machine = machine;
        this.texPos = texPos;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.BackgroundDraw);
    }

    // the flame fills from the bottom as the energy grows
    @SideOnly(Side.CLIENT)
    @Override
    public void drawBackground(GuiIC2 gui, int xAxis, int yAxis, float particalTicks) {
        // Integer scaling: a 14-pixel box with energy 500 of 1000 gives 7 pixels; min caps the
        // gauge at full height, and a max of zero or less draws nothing rather than dividing by
        // zero.
        int height = this.machine.maxEnergy <= 0 ? 0 : Math.min(this.position.getHeight(), this.machine.energy * this.position.getHeight() / this.machine.maxEnergy);
        // The screen y and the texture v both move down by the unfilled part, 14 - 7 = 7 here, so
        // the bottom rows of the picture show.
        int offset = this.position.getHeight() - height;
        gui.func_73729_b(gui.getXOffset() + this.position.getX(), gui.getYOffset() + this.position.getY() + offset, this.texPos.getX(), this.texPos.getY() + offset, this.position.getWidth(), height);
    }
}
