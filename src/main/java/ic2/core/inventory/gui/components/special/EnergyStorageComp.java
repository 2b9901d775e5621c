/*
 * Shows an energy storage block's charge as text and as a bar, adds a redstone mode button, and
 * draws an extra panel when the baubles mod is loaded. The button's tooltip is rebuilt only when
 * redstoneMode differs from lastMode, which onGuiInit sets first and onGuiTick updates. Every
 * click sends the same tile entity event.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IconButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class EnergyStorageComp extends GuiComponent {

	public static final ItemStack red = new ItemStack(Items.field_151137_ax);
	/**
	 * Holds the last redstone mode written into the button tooltip; it is compared each tick so
	 * unchanged text is not rebuilt.
	 */
	byte lastMode;
	TileEntityElectricBlock block;
	boolean baubles;

	public EnergyStorageComp(TileEntityElectricBlock tile) {
		super(Ic2GuiComp.nullBox);
		this.block = tile;
		// Checked once per component, so the side panel follows whether baubles was loaded when
		// this component was created.
		this.baubles = Loader.isModLoaded("baubles");
	}
	
	@Override
	public List<ActionRequest> getNeededRequests() {
		return Arrays
				.asList(ActionRequest.GuiInit, ActionRequest.ButtonNotify, ActionRequest.GuiTick,
						ActionRequest.FrontgroundDraw, ActionRequest.BackgroundDraw);
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
		gui.drawString(Ic2GuiLang.energyStorageCharge, 79, 25, 0x404040);
		int eu = this.block.getStoredEU();
		int max = this.block.getMaxEU();
		if (eu > max) eu = max;
		gui.drawString("" + eu, 110, 35, 0x404040);
		gui.drawString("/" + max, 107, 45, 0x404040);
		gui.drawString(Ic2GuiLang.energyStorageOutput.getLocalizedFormatted(this.block.output), 85, 60, 0x404040);
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
		int eu = this.block.getStoredEU();
		int x = gui.getXOffset();
		int y = gui.getYOffset();
		if (eu > 0) {
			// The bar is 24 pixels wide at full charge: 500 of 1000 EU gives 0.5 and 12 pixels,
			// while 10 of 1000 gives 0.24, which truncates to 0, so nothing is drawn. Ratios above
			// 1 are capped at 1.
			float per = (float)eu / this.block.getMaxEU();
			if (per > 1) per = 1;
			int lvl = (int)(per * 24);
			if (lvl > 0) {
				gui.func_73729_b(x + 79, y + 34, 176, 14, lvl, 16);
			}
		}
		if (this.baubles) {
			gui.func_73729_b(x - 44, y, 176, 31, 48, 85);
		}
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void onGuiInit(GuiIC2 gui) {
		// Setting lastMode here keeps the first tick from rebuilding the tooltip that is set just
		// below.
		this.lastMode = this.block.redstoneMode;
		gui.registerButton(new IconButton(0, gui.getXOffset() + 152, gui.getYOffset() + 4, 20, 20).setItemStack(red).addText(this.block.getRedstoneMode()));
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void onGuiTick(GuiIC2 gui) {
		if (this.lastMode != this.block.redstoneMode) {
			this.lastMode = this.block.redstoneMode;
			gui.getCastedButton(0, IconButton.class).clearText().addText(this.block.getRedstoneMode());
		}
	}
	
	@Override
	@SideOnly(Side.CLIENT)
	public void onButtonClick(GuiIC2 gui, GuiButton button) {
		// The event carries only id 0 and not the button, so any button routed here sends the same
		// request.
		this.block.getNetwork().initiateClientTileEntityEvent(this.block, 0);
	}

}
