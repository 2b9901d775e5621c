/*
 * Draws the charge pad screen: background overlays that depend on the tile's tier and slot count,
 * and text showing stored energy, transfer limit and tier. It reads TileEntityChargePadBase fields
 * directly on each draw and keeps no state of its own.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.base.tile.TileEntityChargePadBase;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.opengl.GL11;

public class ChargePadComp extends GuiComponent {
	
	TileEntityChargePadBase base;
	
	public ChargePadComp(TileEntityChargePadBase tile) {
		super(Ic2GuiComp.nullBox);
		this.base = tile;
	}
	
	@Override
	public List<ActionRequest> getNeededRequests() {
		return Arrays.asList(ActionRequest.BackgroundDraw, ActionRequest.FrontgroundDraw);
	}

	@Override
	@SideOnly(value = Side.CLIENT)
	public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
		int x = gui.getXOffset();
		int y = gui.getYOffset();
		// Tier 1 pads get two extra 18x18 overlays, both taken from texture position 176,0 and
		// drawn at x+133.
		if (this.base.type.getTier() == 1) {
			gui.func_73729_b(x + 133, y + 28, 176, 0, 18, 18);
			gui.func_73729_b(x + 133, y + 57, 176, 0, 18, 18);
		}
		// Subtracts 3 slots for tiers above 1 and 1 otherwise. For example, a tier 1 pad with 3
		// slots gives 2, so only the overlay at x+80 is drawn; a result of 1 or less also draws
		// the one at x+60.
		int upgrades = this.base.inv.getSlotCount() - (this.base.type.getTier() > 1 ? 3 : 1);
		if (upgrades < 3) {
			gui.func_73729_b(x + 80, y + 57, 176, 0, 18, 18);
			if (upgrades < 2) {
				gui.func_73729_b(x + 60, y + 57, 176, 0, 18, 18);
			}
		}
	}
	
	@Override
	@SideOnly(value = Side.CLIENT)
	public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
		int eu = this.base.getStoredEU(), max = this.base.getMaxEU();
		// Clamps the shown amount so the text never reads above the maximum.
		if (eu > max) {
			eu = max;
		}
		gui.drawString("" + eu, 30, 16, 0x404040);
		gui.drawString("/" + max, 30, 25, 0x404040);
		// The push and pop keep the translate and half scale from affecting later drawing; the
		// offsets -8 and 2 are in the scaled space around 30,38.
		GL11.glPushMatrix();
		GL11.glTranslatef(30, 38, 0);
		GL11.glScalef(0.5F, 0.5F, 0);
		gui.drawString(Ic2GuiLang.energyStorageOutput.getLocalizedFormatted(this.base.transferlimit), -8, -8, 0x404040);
		gui.drawString(Ic2InfoLang.euTier.getLocalizedFormatted(this.base.tier), -8, 2, 0x404040);
		GL11.glPopMatrix();
	}

}
