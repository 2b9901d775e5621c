// Stands in for Minecraft's GuiContainer: the screen of an open container.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.Slot;

public abstract class GuiContainer extends GuiScreen {

    public Container field_147002_h;
    // where the screen's top left corner is drawn
    protected int guiLeft;
    protected int guiTop;
    // the slot under the mouse, none without one
    protected Slot hoveredSlot;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }

    /**
     * Always null here; Minecraft sets it while drawing the screen.
     */
    public Slot getSlotUnderMouse() {
        return this.hoveredSlot;
    }
}
