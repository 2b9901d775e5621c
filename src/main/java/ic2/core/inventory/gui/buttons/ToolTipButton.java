/*
 * A button whose hover tooltip is the list of stored LocaleComps, localized in the order they were
 * added. Unlike IconButton, adding text leaves the drawn label alone and the name is never put
 * into the tooltip.
 */
package ic2.core.inventory.gui.buttons;

import ic2.core.inventory.gui.GuiIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.components.special.DisplayLocaleComp;
import ic2.core.platform.registry.Ic2Lang;

import java.util.LinkedList;
import java.util.List;

/** This class is used to render a button with an tool tip displayed
 *  it is a combination of the list of LocaleComps
 */
public class ToolTipButton extends IC2Button implements IToolTipButton{
	
	List<LocaleComp> locales = new LinkedList<LocaleComp>();

	public ToolTipButton(int buttonId, int x, int y, int widthIn, int heightIn) {
		// With no name given, the label is Ic2Lang.nullKey and is hidden from drawing.
		this(buttonId, x, y, widthIn, heightIn, Ic2Lang.nullKey);
		this.setTextVisiblity(false);
	}
	
	public ToolTipButton(int buttonId, int x, int y, int widthIn, int heightIn, String name) {
		this(buttonId, x, y, widthIn, heightIn, new DisplayLocaleComp(name));
	}
	
	public ToolTipButton(int buttonId, int x, int y, int widthIn, int heightIn, LocaleComp text) {
		super(buttonId, x, y, widthIn, heightIn, text);
	}
	
	public ToolTipButton addComponents(List<LocaleComp> comps) {
		this.locales.addAll(comps);
		return this;
	}
	
	public ToolTipButton addText(LocaleComp comp) {
		this.locales.add(comp);
		return this;
	}
	
	public ToolTipButton addText(String name) {
		return this.addText(new DisplayLocaleComp(name));
	}
	
	public ToolTipButton clearText() {
		this.locales.clear();
		return this;
	}
	
	@Override
	public void addToolTips(GuiIC2 gui, int mouseX, int mouseY, List<String> toolTip) {
		// Tooltip lines appear only while the superclass draw has marked the button hovered. An
		// empty list adds nothing.
		if (this.field_146123_n && this.locales.size() > 0) {
			for (LocaleComp comp : this.locales) {
				toolTip.add(comp.getLocalized());
			}
		}
	}

}
