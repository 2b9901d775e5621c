/*
 * Adds a column of permission buttons to personal storage screens. They sit at x+176, 22 pixels
 * apart. Every click sends the button's id straight to the tile as a client event, with id 1
 * needing an extra check first. Each tick the toggles are re-read from the tile's allow flags so
 * server-side changes appear. The extraction toggle exists only for storages whose
 * allowExtraction() returns true, and both init and tick test that same condition.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.personal.base.TileEntityPersonalStorageBase;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IconButton;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class PersonalStorageComp extends GuiComponent {

	TileEntityPersonalStorageBase personal;
	
	public PersonalStorageComp(TileEntityPersonalStorageBase tile) {
		super(Ic2GuiComp.nullBox);
		this.personal = tile;
	}
	
	@Override
	public List<ActionRequest> getNeededRequests() {
		return Arrays.asList(ActionRequest.ButtonNotify, ActionRequest.GuiInit, ActionRequest.GuiTick);
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void onButtonClick(GuiIC2 gui, GuiButton button) {
		int id = button.field_146127_k;
		// Button 1 is sent only when both GuiIC2.func_146271_m() and GuiIC2.func_146272_n() return
		// true; otherwise the click is dropped. All other ids pass straight through.
		if (id == 1 && !(GuiIC2.func_146271_m() && GuiIC2.func_146272_n())) return;
		// The event value is the button id itself, so renumbering a button changes what the tile
		// receives.
		this.personal.getNetwork().initiateClientTileEntityEvent(this.personal, id);
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void onGuiInit(GuiIC2 gui) {
		int x = gui.getXOffset(), y = gui.getYOffset();
		gui.registerButton(new ToggleButton(0, x + 176, y, 20, 20).setState(this.personal.allowView).setIcon(new ItemStack(Items.field_151061_bv)).setTextVisiblity(false, false).setNames(Ic2GuiLang.personalAllowView, Ic2GuiLang.personalAllowView));
		// Button 1 is a plain icon button, not a toggle, so onGuiTick never updates it.
		gui.registerButton(new IconButton(1, x + 176, y + 22, 20, 20).setItemStack(Ic2Items.tinCan.func_77946_l()).addText(Ic2GuiLang.personalVoidExtra).setName(Ic2GuiLang.personalVoid).setTextVisiblity(false));
		gui.registerButton(new ToggleButton(2, x + 176, y + 44, 20, 20).setState(this.personal.allowInjection).setIcon(new ItemStack(Blocks.field_150438_bZ)).setTextVisiblity(false, false).setNames(Ic2GuiLang.personalAllowInjection, Ic2GuiLang.personalAllowInjection));
		// Id 3 is left unregistered for storages that report no extraction support, leaving a gap
		// in the column.
		if (this.personal.allowExtraction()) {
			gui.registerButton(new ToggleButton(3, x + 176, y + 66, 20, 20).setState(this.personal.allowExtraction).setIcon(new ItemStack(Blocks.field_150438_bZ)).setTextVisiblity(false, false).setNames(Ic2GuiLang.personalAllowExtraction, Ic2GuiLang.personalAllowExtraction));
		}
		// Toggle 4 swaps between two item icons for its two states instead of using one icon.
		gui.registerButton(new ToggleButton(4, x + 176, y + 88, 20, 20).setState(this.personal.allowTeam).setIcons(new ItemStack(Items.field_151040_l), new ItemStack(Items.field_185159_cQ)).setTextVisiblity(false, false).setNames(Ic2GuiLang.personalAllowTeam, Ic2GuiLang.personalAllowTeam));
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void onGuiTick(GuiIC2 gui) {
		gui.getCastedButton(0, ToggleButton.class).setState(this.personal.allowView);
		gui.getCastedButton(2, ToggleButton.class).setState(this.personal.allowInjection);
		// The same condition as in onGuiInit guards the lookup, so button 3 is only fetched when
		// it was registered.
		if (this.personal.allowExtraction()) {
			gui.getCastedButton(3, ToggleButton.class).setState(this.personal.allowExtraction);
		}
		gui.getCastedButton(4, ToggleButton.class).setState(this.personal.allowTeam);
	}
}
