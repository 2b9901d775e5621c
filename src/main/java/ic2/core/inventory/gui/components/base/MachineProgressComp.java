/*
 * Draws a machine's progress arrow as a texture strip whose width follows getProgress against
 * getMaxProgress, read anew on every background draw.
 */
package ic2.core.inventory.gui.components.base;

import ic2.api.classic.tile.machine.IProgressMachine;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.util.math.Box2D;
import ic2.core.util.math.Vec2i;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MachineProgressComp extends GuiComponent {

    IProgressMachine machine;
    Vec2i texPos;

    public MachineProgressComp(IProgressMachine machine, Box2D box, Vec2i texPos) {
        super(box);
        this.machine = machine;
        this.texPos = texPos;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.BackgroundDraw);
    }

    // the arrow fills from the left as the work goes on
    @SideOnly(Side.CLIENT)
    @Override
    public void drawBackground(GuiIC2 gui, int xAxis, int yAxis, float particalTicks) {
        float max = this.machine.getMaxProgress();
        // Max is a float, so the division is not truncated before scaling: progress 30 of 120 on a
        // 24-pixel box gives 0.25 * 24 = 6 pixels. A max of zero or less draws nothing.
        int width = max <= 0 ? 0 : (int) (this.machine.getProgress() / max * this.position.getWidth());
        // The texture's left edge stays fixed, so a growing width uncovers more of the arrow from
        // the left.
        gui.func_73729_b(gui.getXOffset() + this.position.getX(), gui.getYOffset() + this.position.getY(), this.texPos.getX(), this.texPos.getY(), width, this.position.getHeight());
    }
}
