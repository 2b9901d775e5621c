/*
 * Shows a personal energy storage's charge in two passes. The foreground pass prints stored and
 * maximum energy from the storage fields. The background pass scales a bar from getStoredEU and
 * getMaxEU.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/*
 * Draws the EU/Max EU display and the charge bar
 */
public class PersonalEnergyStorageComp extends GuiComponent {
	
	TileEntityPersonalEnergyStorage block;

	public PersonalEnergyStorageComp(TileEntityPersonalEnergyStorage tile) {
		super(Ic2GuiComp.nullBox);
		this.block = tile;
	}
	
	@Override
	public List<ActionRequest> getNeededRequests() {
		return Arrays.asList(ActionRequest.FrontgroundDraw, ActionRequest.BackgroundDraw);
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
		gui.drawString(Ic2GuiLang.energyStorageCharge, 79, 25, 0x404040);
		int eu = this.block.storage.stored;
		int max = this.block.storage.maxEnergy;
		// Clamps the shown amount so the text never reads higher than the maximum.
		if (eu > max) eu = max;
		gui.drawString(""+eu, 110, 35, 0x404040);
		gui.drawString("/" + max, 110, 45, 0x404040);
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
		int eu = this.block.getStoredEU();
		// Skips drawing at zero or negative charge.
		if (eu > 0) {
			int x = gui.getXOffset(), y = gui.getYOffset();
			float per = (float) eu / (float) this.block.getMaxEU();
			// Clamping the ratio keeps the bar at most 24 pixels wide even when stored exceeds
			// max.
			if (per > 1.0F) per = 1;
			// Bar width is a fraction of 24 pixels: 5000 of 10000 EU gives 12. Any ratio below
			// 1/24 truncates to 0 and draws nothing.
			int lvl = (int) (24 * per);
			if (lvl <= 0) return;
			gui.func_73729_b(x + 79, y + 34, 176, 14, lvl, 16);
		}
	}

}
