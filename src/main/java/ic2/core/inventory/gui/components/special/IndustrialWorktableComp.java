/*
 * Drives the industrial worktable screen. It draws an extra side panel when the container is
 * centered and hands disabled recipe slots to the GUI's slot-function handler. It registers ten
 * buttons and keeps their toggle states synced to the tile every tick. Clicks become client
 * tile-entity events. The cooldown field and the container's isSaving/lastSaving pair are shared
 * state between the tick and click handlers, gating the refill button and the held-stack
 * mirroring.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.machine.low.TileEntityIndustrialWorktable;
import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.IconButton;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.inventory.slots.SlotCraftingRecipe;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class IndustrialWorktableComp extends GuiComponent {

	/**
	 * Taken from the container's getGuiHolder in the constructor, so it always belongs to the same
	 * container this component reads isCentered and isSaving from.
	 */
	TileEntityIndustrialWorktable bench;
	ContainerIndustrialWorktable container;
	
	public IndustrialWorktableComp (ContainerIndustrialWorktable tile) {
		super(Ic2GuiComp.nullBox);
		this.bench = tile.getGuiHolder();
		this.container = tile;
	}

	@Override
	public List<ActionRequest> getNeededRequests() {
		return Arrays.asList(ActionRequest.BackgroundDraw, ActionRequest.GuiInit, ActionRequest.GuiTick, ActionRequest.ButtonNotify);
	}

	/**
	 * Ticks left before the manual refill button (id 9) is enabled again; set to 50 on click and
	 * decremented once per GUI tick down to zero.
	 */
	int cooldown = 0;
	
	@SideOnly(Side.CLIENT)
	@Override
	public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
		// The extra 54 by 171 region is copied from texture column 176 and drawn just right of the
		// 176-wide main panel, only while the container reports it is centered.
		if (this.container.isCentered) {
			GlStateManager.func_179144_i(gui.getTextureObject().func_110552_b());
			int x = gui.getXOffset(), y = gui.getYOffset();
			gui.func_73729_b(x + 176, y + 20, 176, 0, 54, 171);
		}

		for (Slot slot : gui.field_147002_h.field_75151_b) {
			// Runs every background draw, so recipe slots whose check returns false are passed to
			// makeSlotFunction each frame rather than once.
			if (slot instanceof SlotCraftingRecipe && !slot.func_111238_b()) gui.makeSlotFunction(slot);
		}
		
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void onGuiInit(GuiIC2 gui) {
		// Button ids here must match the branches in onButtonClick; positions are offsets from the
		// GUI's top-left corner.
		gui.registerButton(new IC2Button(0, gui.getXOffset() + 115, gui.getYOffset() + 17, 30, 10, "Save"));
		gui.registerButton(new IC2Button(1, gui.getXOffset() + 85, gui.getYOffset() + 15, 10, 9, "x"));
		// Buttons 2 to 4 start from the current recipe's flags, and onGuiTick keeps re-reading
		// them so changes from the tile show up.
		gui.registerButton(new ToggleButton(2, gui.getXOffset() + 150, gui.getYOffset() + 50, 20, 20).setState(bench.currentRecipe.useNBT()).setIcon(new ItemStack(Items.field_151121_aF)).addToolTip(Ic2GuiLang.tradeUseNBT).addToolTip(Ic2GuiLang.onlyCollection));
		gui.registerButton(new ToggleButton(3, gui.getXOffset() + 150, gui.getYOffset() + 72, 20, 20).setState(bench.currentRecipe.useOreDict()).setIcon(new ItemStack(Items.field_151099_bA)).addToolTip(Ic2GuiLang.tradeUseOreDict).addToolTip(Ic2GuiLang.onlyCollection));
		gui.registerButton(new ToggleButton(4, gui.getXOffset() + 128, gui.getYOffset() + 72, 20, 20).setState(bench.currentRecipe.ignoreDurability()).setIcon(new ItemStack(Items.field_151100_aR, 1, 8)).addToolTip(Ic2GuiLang.ignoreDurability).addToolTip(Ic2GuiLang.onlyCollection));
		gui.registerButton(new ToggleButton(5, gui.getXOffset() + 30, gui.getYOffset() + 72, 20, 20).setState(bench.restock).setIcon(new ItemStack(Blocks.field_150438_bZ)).addToolTip(Ic2GuiLang.restock));
		gui.registerButton(new ToggleButton(6, gui.getXOffset() + 52, gui.getYOffset() + 72, 20, 20).setState(bench.recursive).setForcedIcon(new ItemStack(Blocks.field_150462_ai)).addToolTip(Ic2GuiLang.recursive));
		// The centering toggle (7) is set only here and is not refreshed in onGuiTick.
		gui.registerButton(new ToggleButton(7, gui.getXOffset() + 4, gui.getYOffset() + 4, 20, 20).setState(bench.isCentered)
				.setIcons(Ic2Items.displayIcons[1].func_77946_l(), Ic2Items.displayIcons[0].func_77946_l()).addToolTip(Ic2GuiLang.center));
		gui.registerButton(new ToggleButton(8, gui.getXOffset() + 75, gui.getYOffset() + 72, 20, 20).setState(bench.hasCustomSnapshot()).setForcedIcon(new ItemStack(Blocks.field_150486_ae)).addToolTip(Ic2GuiLang.snapshot).addToolTip(Ic2GuiLang.snapshotInfo));
		gui.registerButton(new IconButton(9, gui.getXOffset() + 98, gui.getYOffset() + 72, 20, 20).setItemStack(new ItemStack(Blocks.field_150438_bZ)).addText(Ic2GuiLang.manualRefil));
	}

	@Override
	@SideOnly(Side.CLIENT)
	public void onGuiTick(GuiIC2 gui) {
		// Enabled or disabled fresh each tick from canClickSave.
		gui.getButton(0).field_146124_l = this.canClickSave(gui);
		
		// Acts only when isSaving changes, so the held stack is set once per transition instead of
		// being overwritten every tick.
		if (this.container.isSaving != this.container.lastSaving) {
			this.container.lastSaving = this.container.isSaving;
			//while saving, the player's held stack mirrors the output slot; cleared afterwards
			gui.getPlayer().field_71071_by.func_70437_b(this.container.isSaving ? this.bench.craftingInventory.getStackInSlot(9).func_77946_l() : ItemStack.field_190927_a);
		}
		
		gui.getCastedButton(2, ToggleButton.class).setState(bench.currentRecipe.useNBT());
		gui.getCastedButton(3, ToggleButton.class).setState(bench.currentRecipe.useOreDict());
		gui.getCastedButton(4, ToggleButton.class).setState(bench.currentRecipe.ignoreDurability());
		gui.getCastedButton(5, ToggleButton.class).setState(bench.restock);
		gui.getCastedButton(6, ToggleButton.class).setState(bench.recursive);
		gui.getCastedButton(8, ToggleButton.class).setState(bench.hasCustomSnapshot());
		// After a click sets cooldown to 50, this stays false for 50 ticks until the decrement
		// below reaches zero.
		gui.getButton(9).field_146124_l = this.cooldown == 0;
		if (this.cooldown > 0) cooldown--;
	}
	
	/**
	 * While saving, always true so the player can click Save again. Otherwise it needs a stack in
	 * crafting slot 9 and an empty held stack, so the mirrored copy never replaces something the
	 * player is carrying.
	 */
	@SideOnly(Side.CLIENT)
	public boolean canClickSave(GuiIC2 gui) {
		if (this.container.isSaving) return true;
		return !this.bench.craftingInventory.getStackInSlot(9).func_190926_b() && gui.getPlayer().field_71071_by.func_70445_o().func_190926_b();
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public void onButtonClick(GuiIC2 gui, GuiButton button) {
		// Maps button ids to event type and value: 0 to (0,0), 1 to (1,0), 2 to 4 to (2, id-2), 5
		// to (3,0), 6 to (3,1), 7 to (4,0), 8 to (5,0), 9 to (6,0). For example, the
		// ore-dictionary toggle id 3 sends (2,1).
		int id = button.field_146127_k;
		if (id == 0) bench.getNetwork().initiateClientTileEntityEvent(bench, 0, 0);
		else if (id == 1) bench.getNetwork().initiateClientTileEntityEvent(bench, 1, 0);
		else if (id >= 2 && id <= 4) bench.getNetwork().initiateClientTileEntityEvent(bench, 2, id - 2);
		else if (id == 5 || id == 6) bench.getNetwork().initiateClientTileEntityEvent(bench, 3, id == 5 ? 0 : 1);
		else if (id == 7) bench.getNetwork().initiateClientTileEntityEvent(bench, 4, 0);
		else if (id == 8) bench.getNetwork().initiateClientTileEntityEvent(bench, 5, 0);
		else if (id == 9) { bench.getNetwork().initiateClientTileEntityEvent(bench, 6, 0); this.cooldown = 50; }
	}

}
