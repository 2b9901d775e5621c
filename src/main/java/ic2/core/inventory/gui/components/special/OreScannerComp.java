/*
 * Drives the ore scanner screen. It adds three buttons whose clicks send -1, +1 or 0 as tile
 * events. In the foreground it shows scan progress until the scanner reaches the Finished state,
 * then switches to per-slot counts. Both views read the scanner's fields directly each draw.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.machine.med.TileEntityOreScanner;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class OreScannerComp extends GuiComponent {

	/**
	 * One x,y text position per storage slot 0 to 4, indexed in the same order as the loop in
	 * drawFrontground.
	 */
	public static int[][] slotPositions = { {30, 37}, {30, 54}, {30, 71}, {30, 89}, {30, 107} };
	TileEntityOreScanner scanner;
	
	public OreScannerComp (TileEntityOreScanner scanner) {
		super(Ic2GuiComp.nullBox);
		this.scanner = scanner;
	}
	
	@Override
	public List<ActionRequest> getNeededRequests() {
		return Arrays.asList(ActionRequest.GuiInit, ActionRequest.ButtonNotify, ActionRequest.FrontgroundDraw);
	}

	@SideOnly(Side.CLIENT)
	@Override
	public void onGuiInit(GuiIC2 gui) {
		int x = gui.getXOffset(), y = gui.getYOffset();
		// Button ids 0, 1 and 2 translate to event values -1, +1 and 0 in onButtonClick; the minus
		// button sits below the plus button.
		gui.registerButton(new IC2Button(0, x + 145, y + 110, 20, 10, "-"));
		gui.registerButton(new IC2Button(1, x + 145, y + 35, 20, 10, "+"));
		gui.registerButton(new IC2Button(2, x + 132, y + 70, 35, 10, Ic2GuiLang.scannerReset));
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
		// Any state other than Finished shows only progress and returns early.
		if (this.scanner.state != TileEntityOreScanner.ProcessState.Finished) {
			// Casting to double avoids integer division: 300 of 1200 blocks gives 0.25, so 25% is
			// shown. With both counts zero the ratio is NaN, which casts to 0.
			int amount = (int)(((double)this.scanner.currentBlocks / (double)this.scanner.maxBlocks) * 100.0);
			gui.drawString(amount + "%", 75, 75, 0x404040);
			return;
		}
		// Fixed at five slots to match slotPositions; counts of zero or less draw nothing, leaving
		// that slot blank.
		for (int i = 0; i < 5; i++) {
			int amount = this.scanner.storage.getStorage(this.scanner.storage.getStackInSlot(i));
			if (amount > 0) gui.drawString(amount + "x", slotPositions[i][0], slotPositions[i][1], 0x404040);
		}
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void onButtonClick(GuiIC2 gui, GuiButton button) {
		int id = button.field_146127_k;
		// The button id is translated to a signed value rather than sent as is.
		if (id == 0) scanner.getNetwork().initiateClientTileEntityEvent(scanner, -1);
		else if (id == 1) scanner.getNetwork().initiateClientTileEntityEvent(scanner, 1);
		else if (id == 2) scanner.getNetwork().initiateClientTileEntityEvent(scanner, 0);
	}

}
