/*
 * Adds two toggle buttons to a GUI for an IBufferBox tile and keeps them in step with it.
 * onGuiInit registers buttons 0 and 1 with states read from isTicking and isNofiting, and
 * onGuiTick reads both again every tick. onButtonClick sends the clicked button's field_146127_k
 * as a tile entity event with value 0, so a click changes nothing locally; the toggle only flips
 * once the tile reports its new state.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.obj.IBufferBox;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BufferBoxComp extends GuiComponent {

	IBufferBox box;

	public BufferBoxComp(IBufferBox tile) {
		super(Ic2GuiComp.nullBox);
		this.box = tile;
	}

	/**
	 * Each request matches a callback overridden below; without GuiTick the toggles would keep the
	 * state they were created with.
	 */
	@Override
	public List<ActionRequest> getNeededRequests() {
		return Arrays.asList(ActionRequest.ButtonNotify, ActionRequest.GuiInit,
			ActionRequest.GuiTick);
	}

	@Override
	@SideOnly(value = Side.CLIENT)
	public void onGuiInit(GuiIC2 gui) {
		int x = gui.getXOffset();
		int y = gui.getYOffset();
		gui.registerButton(new ToggleButton(0, x + 123, y + 20, 20, 20).setState(box.isTicking())
			.setIcons(Ic2Items.displayIcons[1].func_77946_l(), Ic2Items.displayIcons[0].func_77946_l())
			.addToolTip(Ic2GuiLang.upgradeTick));
		gui.registerButton(new ToggleButton(1, x + 123, y + 45, 20, 20).setState(box.isNofiting())
			.setIcon(new ItemStack(Items.field_151137_ax)).addToolTip(Ic2GuiLang.upgradeTickNotify));
	}
	
	@Override
	@SideOnly(value = Side.CLIENT)
	public void onGuiTick(GuiIC2 gui) {
		gui.getCastedButton(0, ToggleButton.class).setState(this.box.isTicking());
		gui.getCastedButton(1, ToggleButton.class).setState(this.box.isNofiting());
	}

	@Override
	@SideOnly(value = Side.CLIENT)
	public void onButtonClick(GuiIC2 gui, GuiButton button) {
		// The cast requires box to also be a TileEntity; any other IBufferBox implementation would
		// throw ClassCastException here.
		IC2.network.get().initiateClientTileEntityEvent((TileEntity) box, button.field_146127_k, 0);
	}

}
