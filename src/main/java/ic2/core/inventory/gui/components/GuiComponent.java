/*
 * Base for widgets placed in a GuiIC2 screen: each holds a Box2D position and offers client-side
 * hooks for init, tick, drawing, tooltips, clicks, keys and button events, all doing nothing until
 * a subclass overrides them. A subclass reports through getNeededRequests which ActionRequest
 * kinds it uses, and each subclass shown lists exactly the hooks it overrides.
 */
package ic2.core.inventory.gui.components;

import ic2.core.inventory.gui.GuiIC2;
import ic2.core.util.math.Box2D;

import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class GuiComponent {

    /**
     * Each constant names one hook below; for example FrontgroundDraw pairs with drawFrontground
     * and ButtonNotify with onButtonClick, as the subclasses' request lists show.
     */
    public static enum ActionRequest {
        GuiInit, GuiTick, BackgroundDraw, FrontgroundDraw, PostDraw, ToolTip, MouseClick, KeyPressed, ButtonNotify
    }

    public Box2D position;

    public GuiComponent(Box2D pos) {
        this.position = pos;
    }

    public Box2D getPosition() {
        return this.position;
    }

    public abstract List<ActionRequest> getNeededRequests();

    public boolean isEnabled() {
        return true;
    }

    public boolean isVisible() {
        return true;
    }

    /**
     * Hit test uses only the component's position box, not any separate tooltip area a subclass
     * may keep.
     */
    public boolean isMouseOver(int mouseX, int mouseY) {
        return this.position.isInBox(mouseX, mouseY);
    }

    @SideOnly(Side.CLIENT)
    public void onGuiInit(GuiIC2 gui) {}

    @SideOnly(Side.CLIENT)
    public void onGuiTick(GuiIC2 gui) {}

    @SideOnly(Side.CLIENT)
    public void drawBackground(GuiIC2 gui, int xAxis, int yAxis, float particalTicks) {}

    @SideOnly(Side.CLIENT)
    public void drawFrontground(GuiIC2 gui, int xAxis, int yAxis) {}

    @SideOnly(Side.CLIENT)
    public void postDraw(GuiIC2 gui, int xAxis, int yAxis) {}

    @SideOnly(Side.CLIENT)
    public void onToolTipCollecting(GuiIC2 gui, int xAxis, int yAxis, List<String> tooltips) {}

    @SideOnly(Side.CLIENT)
    public boolean onMouseClick(GuiIC2 gui, int xAxis, int yAxis, int mouseButton) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    public boolean onKeyTyped(GuiIC2 gui, char key, int keyCode) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    public void onButtonClick(GuiIC2 gui, GuiButton button) {}

}
