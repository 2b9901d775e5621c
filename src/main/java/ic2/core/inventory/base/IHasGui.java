/*
 * Contract for anything that opens a GUI: it supplies the container and the client screen class,
 * checks access, and reacts to the screen closing.
 */
package ic2.core.inventory.base;

import ic2.core.inventory.container.ContainerIC2;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;

public interface IHasGui {
    public ContainerIC2 getGuiContainer(EntityPlayer entityPlayer);

    public Class<? extends GuiScreen> getGuiClass(EntityPlayer entityPlayer);

    public void onGuiClosed(EntityPlayer entityPlayer);

    public boolean canInteractWith(EntityPlayer entityPlayer);

    public boolean hasGui(EntityPlayer entityPlayer);
}
