/*
 * Draws a fluid gauge for a tank and lists its contents as tooltip lines. Both drawing and
 * tooltips split on whether the tank is a LayeredFluidTank: layered tanks go to a multi-layer
 * gauge and get one block of tooltip lines per layer, while other tanks get a single gauge scaled
 * to their fill ratio. The gauge is placed from the component position, while tooltips react only
 * to the separate tooltip box.
 */
package ic2.core.inventory.gui.components.base;

import ic2.core.fluid.LayeredFluidTank;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.util.math.Box2D;
import ic2.core.util.math.Vec2i;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidTank;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class FluidTankComp extends GuiComponent {

    IFluidTank tank;
    /**
     * Area in which the mouse brings up the tank tooltip; it can differ from the drawing position.
     */
    Box2D tooltipBox;
    /**
     * Passed to both gauge draw calls ahead of the position box's coordinates.
     */
    Vec2i pos;

    public FluidTankComp(Box2D position, IFluidTank tank, Vec2i pos, Box2D tooltip) {
        super(position);
        this.tank = tank;
        this.pos = pos;
        this.tooltipBox = tooltip;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.BackgroundDraw, ActionRequest.ToolTip);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawBackground(GuiIC2 gui, int xAxis, int yAxis, float particalTicks) {
        Box2D box = this.getPosition();
        if (this.tank instanceof LayeredFluidTank) { // method to draw layered tanks
            gui.displayMultiGaugge(gui.getXOffset(), gui.getYOffset(), this.pos.getX(), this.pos.getY(), box.getX(), box.getY(),
                    gui.getTextureObject(), (LayeredFluidTank) this.tank);
        } else {
            // Fill is scaled to 58 units: 4000 of 8000 gives 0.5 × 58 = 29, and the int cast
            // truncates, so 1 of 8000 gives 0.
            int fill = (int) (this.tank.getFluidAmount() / (float) this.tank.getCapacity() * 58f);
            gui.displayGauge(gui.getXOffset(), gui.getYOffset(), this.pos.getX(), this.pos.getY(), box.getX(), box.getY(), fill,
                    gui.getTextureObject(), this.tank.getFluid());
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onToolTipCollecting(GuiIC2 gui, int xAxis, int yAxis, List<String> tooltips) {
        if (this.tooltipBox.isInBox(xAxis, yAxis)) {
            if (this.tank instanceof LayeredFluidTank) {
                LayeredFluidTank layer = (LayeredFluidTank) this.tank;
                // Layered tanks get one shared header line, then a block per layer.
                tooltips.add(Ic2GuiLang.fluidTank.getLocalized());
                IFluidTankProperties[] props = layer.getTankProperties();
                // Each layer adds a stored-fluid line and an amount line; an empty layer shows the
                // none label and 0, and every amount is shown against the whole tank's capacity.
                for (int i = 0; i < props.length; i++) {
                    FluidStack fluid = props[i].getContents();
                    tooltips.add(Ic2GuiLang.fluidStored.getLocalizedFormatted(fluid != null ? fluid.getLocalizedName() : Ic2GuiLang.fluidNone));
                    tooltips.add(Ic2GuiLang.fluidAmount.getLocalizedFormatted(fluid != null ? fluid.amount : 0, this.tank.getCapacity()));
                    // Blank separator goes between layers, never after the last one.
                    if (i + 1 < props.length) tooltips.add("");
                }
            } else {
                // A null fluid shows the none label, while the amount line still reports the
                // tank's fluid amount and capacity.
                FluidStack fluid = this.tank.getFluid();
                tooltips.add(Ic2GuiLang.fluidTank.getLocalized());
                tooltips.add(Ic2GuiLang.fluidStored.getLocalizedFormatted(fluid != null ? fluid.getLocalizedName() : Ic2GuiLang.fluidNone));
                tooltips.add(Ic2GuiLang.fluidAmount.getLocalizedFormatted(this.tank.getFluidAmount(), this.tank.getCapacity()));
            }
        }
    }
}
