/*
 * Builds the electric enchanter controls: minus and plus buttons for stored experience, a start
 * button and a mode toggle, along with text showing stored against needed experience and the
 * enchant level. onGuiTick recomputes from the tile's fields every tick which buttons are usable.
 * onButtonClick maps each button to a tile entity event and passes a modifier tier from getType
 * for the two experience buttons. The toggle's state is always taken from ench.mode, so a click
 * only shows once the tile changes it.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.machine.high.TileEntityElectricEnchanter;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.buttons.ToolTipButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.components.special.DisplayLocaleComp;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ElectricEnchanterComp extends GuiComponent {

	/**
	 * These shared stacks serve both as the toggle's two icons and, through func_82833_r, as its
	 * two names.
	 */
	public static final ItemStack enchanter = new ItemStack(Blocks.field_150381_bn);
	public static final ItemStack anvil = new ItemStack(Blocks.field_150467_bQ);
	TileEntityElectricEnchanter ench;

	public ElectricEnchanterComp(TileEntityElectricEnchanter tile) {
		super(Ic2GuiComp.nullBox);
		this.ench = tile;
	}

	@Override
	public List<ActionRequest> getNeededRequests() {
		return Arrays.asList(ActionRequest.ButtonNotify, ActionRequest.GuiInit,
			ActionRequest.GuiTick, ActionRequest.FrontgroundDraw);
	}

	@Override
	@SideOnly(value = Side.CLIENT)
	public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
		gui.drawCenteredString(TextFormatting.DARK_GREEN + "" + this.ench.storedExp + " / "
			+ this.ench.neededExp, 115, 72, 0x404040);
		gui.drawCenteredString(Ic2GuiLang.enchantLevel.getLocalizedFormatted(this.ench.enchantLevel),90,
			60, 0x404040);
	}

	@Override
	@SideOnly(value = Side.CLIENT)
	public void onGuiInit(GuiIC2 gui) {
		int x = gui.getXOffset();
		int y = gui.getYOffset();
		gui.registerButton(new ToolTipButton(0, x + 65, y + 70, 10, 10, "-")
			.addComponents(Arrays.<LocaleComp>asList(Ic2GuiLang.removeXP, Ic2GuiLang.getAltKey("100"),
				Ic2GuiLang.getShiftKey("1000"),
				Ic2GuiLang.getCtrlKey(Ic2GuiLang.everything.getLocalized()))));
		gui.registerButton(new ToolTipButton(1, x + 160, y + 70, 10, 10, "+")
			.addComponents(Arrays.<LocaleComp>asList(Ic2GuiLang.addXP, Ic2GuiLang.getAltKey("10"),
				Ic2GuiLang.getShiftKey("100"), Ic2GuiLang.getCtrlKey("1000"))));
		gui.registerButton(
			new IC2Button(2, x + 35, y + 57, 30, 10, Ic2GuiLang.enchantingStart));
		gui.registerButton(new ToggleButton(3, x + 150, y + 5, 20, 20)
			.setTextVisiblity(false, false).setIcons(enchanter, anvil)
			.setState(this.ench.mode == 1)
			.setNames(new DisplayLocaleComp(enchanter.func_82833_r()),new DisplayLocaleComp(anvil.func_82833_r())));
	}

	@Override
	@SideOnly(value = Side.CLIENT)
	public void onGuiTick(GuiIC2 gui) {
		// Removing experience needs some stored experience and no run in progress; adding stops
		// once 10000 is stored.
		gui.getButton(0).field_146124_l = this.ench.storedExp > 0 && !this.ench.started;
		gui.getButton(1).field_146124_l = this.ench.storedExp < 10000;
		// Start needs isDefined, no run in progress and enough experience, plus either a mode
		// other than 0 or a level above 0; so mode 0 with level 0 stays disabled.
		gui.getButton(2).field_146124_l = this.ench.isDefined && !this.ench.started
			&& this.ench.storedExp >= this.ench.neededExp
			&& (this.ench.mode != 0 || this.ench.enchantLevel > 0);
		// The toggle is refreshed from mode == 1 and is only usable while inventory slot 6 gives
		// true for func_190926_b.
		gui.getCastedButton(3, ToggleButton.class).setState(this.ench.mode == 1).field_146124_l = this.ench.inventory.get(6).func_190926_b();
	}

	@Override
	@SideOnly(value = Side.CLIENT)
	public void onButtonClick(GuiIC2 gui, GuiButton button) {
		int id = button.field_146127_k;
		if (id == 0 || id == 1) {
			// Buttons 0 and 1 become events 2 and 3 carrying getType; buttons 2 and 3 become
			// events 0 and 1 with value 0, so the toggle sends event 1.
			this.ench.getNetwork().initiateClientTileEntityEvent(this.ench, id + 2, this.getType());
		} else {
			this.ench.getNetwork().initiateClientTileEntityEvent(this.ench, id - 2, 0);
		}
	}

	@SideOnly(value = Side.CLIENT)
	public int getType() {
		// The checks run in order and the first true one wins; when func_146271_m and
		// func_175283_s both hold, the result is 3, not 1.
		if (GuiScreen.func_146271_m()) {
			return 3;
		}
		if (GuiScreen.func_146272_n()) {
			return 2;
		}
		if (GuiScreen.func_175283_s()) {
			return 1;
		}
		return 0;
	}

}
