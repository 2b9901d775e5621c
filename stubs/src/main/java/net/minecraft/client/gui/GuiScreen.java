// Stands in for Minecraft's GuiScreen: a client screen (drawing is a stand-in).
package net.minecraft.client.gui;

public class GuiScreen {
}
