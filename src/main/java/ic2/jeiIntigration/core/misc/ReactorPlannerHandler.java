/*
 * Tells JEI which screen areas of IC2 GUIs to keep its overlay out of, based on the kind of
 * container the screen holds.
 */
package ic2.jeiIntigration.core.misc;

import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.block.machine.med.container.ContainerReactorPlanner;
import ic2.core.inventory.gui.GuiIC2;

import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.annotation.Nullable;

import mezz.jei.api.gui.IAdvancedGuiHandler;

public class ReactorPlannerHandler implements IAdvancedGuiHandler<GuiIC2>
{

	@Override
	public Class<GuiIC2> getGuiContainerClass() {
		return GuiIC2.class;
	}

	@Nullable
	@Override
	public List<Rectangle> getGuiExtraAreas(GuiIC2 guiContainer) {
		// A reactor planner claims a rectangle from the origin to Short.MAX_VALUE on both axes, so
		// the whole screen counts as taken.
		if(guiContainer.field_147002_h instanceof ContainerReactorPlanner) return Arrays.asList(new Rectangle(0, 0, Short.MAX_VALUE, Short.MAX_VALUE));
		if(guiContainer.field_147002_h instanceof ContainerIndustrialWorktable){
			List<Rectangle> list = new ArrayList<Rectangle>();
			// The worktable reserves a 50 by 150 strip that starts 176 pixels right of the GUI's
			// left edge and 30 pixels below its top.
			list.add(new Rectangle(guiContainer.getXOffset() + 176, guiContainer.getYOffset() + 30, 50, 150));
			return list;
		}
		// Other IC2 screens claim a rectangle of the GUI's size placed at the screen origin.
		return Arrays.asList(new Rectangle(0, 0, guiContainer.getXSize(), guiContainer.getYSize()));
	}
	
	@Nullable
	@Override
	public Object getIngredientUnderMouse(GuiIC2 guiContainer, int mouseX, int mouseY) {
		// No ingredient is reported under the mouse for any point.
		return null;
	}

}
