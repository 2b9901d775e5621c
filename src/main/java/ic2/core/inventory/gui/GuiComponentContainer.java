/*
 * Client screen built from its container's components. It copies their list once and tells the
 * container the screen is loaded. On layout and on button clicks it passes the event only to the
 * components whose requests include that kind.
 */
package ic2.core.inventory.gui;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.components.GuiComponent;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// A screen made of the components its container lists
@SideOnly(Side.CLIENT)
public class GuiComponentContainer extends GuiIC2 {

    List<GuiComponent> components = new ArrayList<>();

    public GuiComponentContainer(ContainerComponent container) {
        super(container);
        this.components.addAll(container.getComponents());
        // Runs after the copy, so the container sees a screen whose component list is already
        // filled.
        container.onGuiLoaded(this);
    }

    @Override
    public void initGui() {
        super.initGui();
        for (GuiComponent comp : this.components) {
            if (comp.getNeededRequests().contains(GuiComponent.ActionRequest.GuiInit)) {
                comp.onGuiInit(this);
            }
        }
    }

    @Override
    protected void actionPerformed(GuiButton button) {
        for (GuiComponent comp : this.components) {
            if (comp.getNeededRequests().contains(GuiComponent.ActionRequest.ButtonNotify)) {
                // Each asking component gets every clicked button, whatever its id.
                comp.onButtonClick(this, button);
            }
        }
    }
}
