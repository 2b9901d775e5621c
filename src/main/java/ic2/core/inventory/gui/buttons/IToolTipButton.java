package ic2.core.inventory.gui.buttons;

import ic2.core.inventory.gui.GuiIC2;

import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/** This interface defines a button that can display tool tips
 *  for ic2 guis. It adds the string to the list
 */
@SideOnly(Side.CLIENT)
public interface IToolTipButton {
	
	/** This method is used to add tool tips to the button when it
	 *  is hovered over by the mouse, the mouse position is supplied
	 *  
	 * @param mouseX
	 * @param mouseY
	 */
	public void addToolTips(GuiIC2 gui, int mouseX, int mouseY, List<String> toolTip);

}
