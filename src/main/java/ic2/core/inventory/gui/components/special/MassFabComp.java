/*
 * Writes the mass fabricator's progress as a percentage in the foreground. While the scrap value
 * is positive, it also shows the scrap amplifier label and amount. It asks only for foreground
 * drawing.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.machine.high.TileEntityMassFabricator;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2Formatters;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class MassFabComp extends GuiComponent {

	TileEntityMassFabricator fab;
	
	public MassFabComp(TileEntityMassFabricator tile) {
		super(Ic2GuiComp.nullBox);
		this.fab = tile;
	}

	@Override
	public List<ActionRequest> getNeededRequests() {
		return Arrays.asList(ActionRequest.FrontgroundDraw);
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
		gui.drawString(Ic2GuiLang.fabricationProgress, 16, 20, 0x404040);
		// The progress to max ratio is scaled to 100 and passed through floatFormat, so a ratio of
		// 0.25 reads as 25 with a percent sign.
		gui.drawString(Ic2Formatters.floatFormat.format((this.fab.getProgress() / this.fab.getMaxProgress()) * 100.0F) + "%", 16, 29, 0x404040);
		// Scrap lines are hidden entirely when scrap is zero or negative.
		if (this.fab.scrap > 0) {
			gui.drawString(Ic2GuiLang.scrapAmplifier, 16, 44, 0x404040);
			gui.drawString("" + this.fab.scrap, 16, 56, 0x404040);
		}
	}
	
}
