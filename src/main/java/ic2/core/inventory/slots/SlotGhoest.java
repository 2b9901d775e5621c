/*
 * Placeholder slot whose contents come from clicks rather than from moving items. onClick copies
 * or resizes stacks based on the clicked item, and taking is always refused. Normal placement is
 * allowed only while rendering, with allowDrag set and the current screen a GuiIC2 that reports a
 * slot drag. locked turns clicks off, and dragging changes how many items a click copies.
 */
package ic2.core.inventory.slots;

import ic2.core.IC2;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.util.misc.StackUtil;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SlotGhoest extends SlotBase {

	public boolean locked = false;
	public boolean dragging = false;

	public SlotGhoest(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
	}

	public SlotGhoest allowDrag() {
		dragging = true;
		return this;
	}

	public void lock() {
		locked = true;
	}

	public void unlock() {
		locked = false;
	}

	public boolean isLocked() {
		return locked;
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		if (!dragging) return false;
		// isRendering is checked first, so the client-only canInsertItem is reached only on the
		// rendering side.
		if (IC2.platform.isRendering()) return canInsertItem();
		return false;
	}

	@SideOnly(Side.CLIENT)
	public boolean canInsertItem() {
		// Reads the screen currently open on the client; any screen that is not a GuiIC2 refuses.
		GuiScreen screen = Minecraft.func_71410_x().field_71462_r;
		if (screen instanceof GuiIC2) {
			return ((GuiIC2) screen).isSlotDragging();
		}
		return false;
	}

	@Override
	public boolean func_82869_a(EntityPlayer playerIn) {
		return false;
	}

	@Override
	public ItemStack func_75209_a(int amount) {
		// Returns null instead of a stack.
		return null;
	}

	public void onClick(int mouseButton, boolean half, ItemStack itemStack) {
		if (locked) return;

		// Button 2 clears the slot by storing field_190927_a.
		if (mouseButton == 2) {
			this.func_75215_d(ItemStack.field_190927_a);
			return;
		}

		if (mouseButton == 0) {
			// Button 0 on a slot where func_75216_d is false copies the clicked stack. With
			// dragging, half copies the full count and a plain click copies 1. Without dragging,
			// half copies func_178170_b of the stack and a plain click copies the full count.
			if (!this.func_75216_d()) {
				if (!itemStack.func_190926_b()) {
					if (dragging) this.func_75215_d(StackUtil.copyWithSize(itemStack, half ? itemStack.func_190916_E() : 1));
					else this.func_75215_d(StackUtil.copyWithSize(itemStack, half ? this.func_178170_b(itemStack) : itemStack.func_190916_E()));
				}
			} else {
				ItemStack stack = this.func_75211_c();
				// Button 0 on a filled slot lowers the count by 1, or by half when half is set and
				// more than 1 is stored, so 10 drops to 5.
				int decrease = 1;
				if (half && stack.func_190916_E() > 1) {
					decrease = (stack.func_190916_E() / 2);
				}
				stack.func_190918_g(decrease);
			}

			return;

		}

		if (mouseButton == 1) {
			if (!this.func_75216_d()) {
				if (!itemStack.func_190926_b()) {
					// Button 1 on an open slot copies 1 item when dragging or half is set, and the
					// full clicked count otherwise.
					if (dragging) this.func_75215_d(StackUtil.copyWithSize(itemStack, 1));
					else this.func_75215_d(StackUtil.copyWithSize(itemStack, half ? 1 : itemStack.func_190916_E()));
				}

				return;

			} else {

				ItemStack stack = this.func_75211_c();
				// Button 1 on a filled slot raises the count by 1, or by half of it, capped at
				// func_178170_b of the stack. If that gives 64, then 10 with half becomes 15,
				// while a count of 1 with half adds 0.
				int increase = 1;
				if (half) {
					increase = stack.func_190916_E() / 2;
				}

				stack.func_190920_e(Math.min(this.func_178170_b(stack), stack.func_190916_E() + increase));

			}
		}
	}

}
