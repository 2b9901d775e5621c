/*
 * A two-state button whose per-state arrays use index 0 for off and 1 for on, with isOn choosing
 * the name, icon, tooltip lines and label visibility. Each draw recomputes the label flag from
 * showNames and whether that state has a name. In single-icon mode the icon is drawn with a state
 * marker in the corner; otherwise each state draws its own icon. Adding tooltips for a state hides
 * that state's label, so its name appears in the tooltip instead.
 */
package ic2.core.inventory.gui.buttons;

import ic2.core.inventory.gui.GuiIC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.textures.Ic2Icons;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.ItemStack;

/** This is a button class that has two display states.
 */
public class ToggleButton extends IC2Button implements IToolTipButton {

	/** 
	 * 0 is for False
	 * 1 is for true
	 */
	List<LocaleComp>[] toolTips =  createList(2);
	LocaleComp[] comps = new LocaleComp[2];
	ItemStack[] icons = new ItemStack[2];
	boolean[] showNames = { true, true};
	boolean isOn;
	/**
	 * Set by setIcon and setForcedIcon and cleared by setIcons. It picks which draw branch is
	 * used.
	 */
	boolean single;
	/**
	 * Only setForcedIcon sets this and nothing clears it, but it is only read in the single-icon
	 * branch.
	 */
	boolean forcedRender = false;

	public ToggleButton(int buttonId, int x, int y, int widthIn, int heightIn) {
		super(buttonId, x, y, widthIn, heightIn, "");
	}

	public ToggleButton setIcons(ItemStack off, ItemStack on) {
		this.icons[0] = off;
		this.icons[1] = on;
		this.single = false;
		return this;
	}

	public ToggleButton setIcon(ItemStack stack) {
		this.icons[0] = stack;
		this.icons[1] = stack;
		this.single = true;
		return this;
	}

	public ToggleButton setForcedIcon(ItemStack stack) {
		this.icons[0] = stack;
		this.icons[1] = stack;
		this.single = true;
		this.forcedRender = true;
		return this;
	}

	public ToggleButton setNames(LocaleComp off, LocaleComp on) {
		this.comps[0] = off;
		this.comps[1] = on;
		return this;
	}

	public ToggleButton setState(boolean on) {
		this.isOn = on;
		return this;
	}
	
	/**
	 * Only stores the per-state choice. The flag the superclass reads is rebuilt from these at
	 * draw time.
	 */
	public ToggleButton setTextVisiblity(boolean off, boolean on) {
		this.showNames[0] = off;
		this.showNames[1] = on;
		return this;
	}

	public ToggleButton addToolTip(boolean on, LocaleComp comp) {
		int value = on ? 1 : 0;
		// on maps to 1 and off to 0, matching every other per-state array.
		this.showNames[value] = false;
		this.toolTips[value].add(comp);
		return this;
	}

	public ToggleButton addToolTip(boolean on, List<LocaleComp> comp) {
		int value = on ? 1 : 0;
		this.showNames[value] = false;
		this.toolTips[value].addAll(comp);
		return this;
	}

	public ToggleButton addToolTip(List<LocaleComp> comp) {
		this.showNames[0] = false;
		this.showNames[1] = false;
		this.toolTips[0].addAll(comp);
		this.toolTips[1].addAll(comp);
		return this;
	}

	public ToggleButton addToolTip(LocaleComp comp) {
		this.showNames[0] = false;
		this.showNames[1] = false;
		this.toolTips[0].add(comp);
		this.toolTips[1].add(comp);
		return this;
	}
	
	public boolean isPressed() {
		return this.isOn;
	}

	@Override
	public LocaleComp getName() {
		// Returns null for a state with no name set. The draw method hides the label in that case,
		// so the superclass never localizes null.
		return comps[this.isOn ? 1 : 0];
	}
	
	@Override
	public void func_191745_a(Minecraft mc, int mouseX, int mouseY, float ticks) {
		int value = this.isOn ? 1 : 0;
		// This has to run before the superclass draw, which reads the flag. A missing name turns
		// the label off even if showNames allows it.
		this.setTextVisiblity(this.showNames[value] && this.comps[value] != null);
		super.func_191745_a(mc, mouseX, mouseY, ticks);
		ItemStack stack = this.icons[value];
		// The visibility flag is checked again because the superclass draw does nothing when it is
		// false.
		if (stack != null && this.field_146125_m) {
			if (this.single) {
				TextureManager manager = mc.func_110434_K();
				mc.func_147117_R();
				manager.func_110577_a(TextureMap.field_110575_b);
				if (this.forcedRender) {
					mc.func_175599_af().func_180450_b(stack, this.field_146128_h + 2, this.field_146129_i + 2);
				} else {
					// Takes a sprite from the stack's model and stretches it to width-4 by
					// height-4, giving 16x16 on a 20x20 button.
					TextureAtlasSprite sprite = mc.func_175599_af().func_184393_a(stack, null, null).func_177554_e();
					this.func_175175_a(this.field_146128_h + 2, this.field_146129_i + 2, sprite, this.field_146120_f - 4, this.field_146121_g - 4);
				}
				TextureAtlasSprite theSprite = Ic2Icons.getTextures("Gui")[this.isOn ? 0 : 1];
				// The depth value is raised by 1000 only for the marker and then restored. On a
				// 20x20 button the marker is 8x8 at offset 10,10.
				this.field_73735_i += 1000F;
				this.func_175175_a(this.field_146128_h + this.field_146120_f - 10, this.field_146129_i + this.field_146121_g - 10, theSprite, this.field_146120_f - 12, this.field_146121_g - 12);
				this.field_73735_i -= 1000F;
			} else {
				// Only an exact 20x20 button gets the normal item render. Any other size draws the
				// model sprite stretched to width-4 by height-4.
				if (this.field_146120_f == 20 && this.field_146121_g == 20) {
					mc.func_175599_af().func_180450_b(stack, this.field_146128_h + 2, this.field_146129_i + 2);
				} else {
					TextureAtlasSprite sprite = mc.func_175599_af().func_184393_a(stack, null, null).func_177554_e();
					TextureManager manager = mc.func_110434_K();
					mc.func_147117_R();
					manager.func_110577_a(TextureMap.field_110575_b);
					this.func_175175_a(this.field_146128_h + 2, this.field_146129_i + 2, sprite, this.field_146120_f - 4, this.field_146121_g - 4);
				}
			}
		}
	}
	
	@Override
	public void addToolTips(GuiIC2 gui, int mouseX, int mouseY, List<String> toolTip) {
		if (this.field_146123_n && this.field_146125_m) {
			int value = this.isOn ? 1 : 0;
			// While a state shows its label, no tooltip is given for it at all.
			if (this.showNames[value]) return;
			LocaleComp text = this.comps[value];
			if (text != null) {
				toolTip.add(text.getLocalized());
			}
			for (LocaleComp comp : this.toolTips[value]) {
				toolTip.add(comp.getLocalized());
			}
		}
	}
	
	/**
	 * Java cannot create a generic array directly, so a raw List array is made and each slot is
	 * filled with its own ArrayList.
	 */
	private List<LocaleComp>[] createList(int count) {
		List<LocaleComp>[] data = new List[count];
		for (int i = 0; i < data.length; i++) {
			data[i] = new ArrayList<LocaleComp>();
		}
		return data;
	}
}
