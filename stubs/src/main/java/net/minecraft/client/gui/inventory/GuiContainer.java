// Stands in for Minecraft's GuiContainer: the screen of an open container.
package net.minecraft.client.gui.inventory;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.inventory.Container;

public abstract class GuiContainer extends GuiScreen {

    public Container field_147002_h;

    public GuiContainer(Container container) {
        this.field_147002_h = container;
    }
}
