/*
 * Prints a machine's label and its current speed as a whole percentage of its maximum in the
 * foreground layer. It uses the null box as position, so text placement comes only from the path
 * vector, which defaults to the shared default speed position.
 */
package ic2.core.inventory.gui.components.base;

import ic2.api.classic.tile.machine.ISpeedMachine;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.util.math.Vec2i;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MachineSpeedComp extends GuiComponent {

    ISpeedMachine machine;
    LocaleComp name;
    Vec2i path;

    public MachineSpeedComp(ISpeedMachine machine, LocaleComp name, Vec2i path) {
        super(Ic2GuiComp.nullBox);
        this.machine = machine;
        this.name = name;
        this.path = path;
    }

    public MachineSpeedComp(ISpeedMachine machine, LocaleComp name) {
        this(machine, name, Ic2GuiComp.defaultSpeedPos);
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.FrontgroundDraw);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int xAxis, int yAxis) {
        gui.drawString(this.name, this.path.getX(), this.path.getY(), 0x404040);
        // The speed to max-speed quotient is multiplied by 100 and truncated by the int cast, then
        // drawn 8 units below the label.
        int speed = (int) (this.machine.getSpeed() / this.machine.getMaxSpeed() * 100f);
        gui.drawString(speed + "%", this.path.getX(), this.path.getY() + 8, 0x404040);
    }
}
