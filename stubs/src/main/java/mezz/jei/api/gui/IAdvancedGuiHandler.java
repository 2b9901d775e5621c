// Stands in for JEI's IAdvancedGuiHandler: the areas of a screen JEI keeps clear.
package mezz.jei.api.gui;

import java.awt.Rectangle;
import java.util.List;

import net.minecraft.client.gui.inventory.GuiContainer;

public interface IAdvancedGuiHandler<T extends GuiContainer> {

    Class<T> getGuiContainerClass();

    List<Rectangle> getGuiExtraAreas(T guiContainer);

    Object getIngredientUnderMouse(T guiContainer, int mouseX, int mouseY);
}
