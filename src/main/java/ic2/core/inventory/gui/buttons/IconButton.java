/*
 * A button that can show an item icon inset 2 pixels from its top-left corner and carries extra
 * LocaleComps shown as hover tooltip lines. Adding any text hides the drawn label so the name
 * moves into the tooltip, and clearText brings it back. setIconOnly skips the background and label
 * and draws only the icon.
 */
package ic2.core.inventory.gui.buttons;

import com.google.common.base.Strings;

import ic2.core.inventory.gui.GuiIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.components.special.DisplayLocaleComp;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;

/** This class is used to render a button with an Icon displayed on it
 *  if the button has a locale component with a display string that
 *  string is made into a tool tip 
 */
public class IconButton extends IC2Button implements IToolTipButton{
	
	List<LocaleComp> locales = new LinkedList<LocaleComp>();
	ItemStack item;
	boolean iconOnly = false;

	public IconButton(int buttonId, int x, int y, int widthIn, int heightIn) {
		super(buttonId, x, y, widthIn, heightIn, "");
	}
	
	public IconButton(int buttonId, int x, int y, int widthIn, int heightIn, LocaleComp text) {
		super(buttonId, x, y, widthIn, heightIn, text);
	}
	
	public IconButton setItemStack(ItemStack stack) {
		this.item = stack.func_77946_l();
		return this;
	}
	
	public IconButton addComponents(List<LocaleComp> comps) {
		this.locales.addAll(comps);
		// The label is hidden because addToolTips shows the name as the first tooltip line.
		this.setTextVisiblity(false);
		return this;
	}
	
	public IconButton addText(LocaleComp comp) {
		this.locales.add(comp);
		this.setTextVisiblity(false);
		return this;
	}
	
	public IconButton addText(String name) {
		return this.addText(new DisplayLocaleComp(name));
	}
	
	public IconButton clearText() {
		this.locales.clear();
		// Clearing re-enables the label even if it was hidden some other way before.
		this.setTextVisiblity(true);
		return this;
	}
	
	public IconButton setIconOnly() {
		this.iconOnly = true;
		return this;
	}
	
	@Override
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float partialTicks) {
		// The hover flag used by addToolTips is only updated inside the superclass draw, so
		// skipping that draw also skips the update.
		if (!this.iconOnly) {
			super.func_191745_a(mc, mouseX, mouseY, partialTicks);
		}
		if (this.item != null) {
			mc.func_175599_af().func_175042_a(this.item, this.field_146128_h + 2, this.field_146129_i + 2);
		}
	}
	
	@Override
	public void addToolTips(GuiIC2 gui, int mouseX, int mouseY, List<String> toolTip) {
		// Nothing is added with an empty component list. Otherwise a non-empty name comes first,
		// then each component in the order added.
		if (this.field_146123_n && this.locales.size() > 0) {
			String text = this.getName().getLocalized();
			if (!Strings.isNullOrEmpty(text)) {
				toolTip.add(text); 
			}
			for (LocaleComp comp : this.locales) {
				toolTip.add(comp.getLocalized());
			}
		}
	}

}
