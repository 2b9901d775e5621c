/*
 * Slot that can show a stored layer stack while the real slot's stack satisfies func_190926_b.
 * Placement can be limited by an optional IFilter.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.IFilter;

import javax.annotation.Nullable;

import net.minecraft.item.ItemStack;

public class SlotItemLayer extends SlotBase {

	public ItemStack layerItem;
	public IFilter filter;
	public boolean showItems = true;
	/**
	 * drawItems starts false, so no layer is shown until setDrawing(true) is called; showItems
	 * must also be true.
	 */
	private boolean drawItems = false;

	public SlotItemLayer(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(inv, index, xPosition, yPosition);
	}

	public boolean hasLayer() {
		return layerItem != null;
	}

	@Override
	public ItemStack func_75211_c() {
		ItemStack stack = super.func_75211_c();
		if (stack.func_190926_b() && showItems && this.drawItems && this.hasLayer()) {
			// A func_77946_l of the layer is returned on each call, not layerItem itself.
			stack = layerItem.func_77946_l();
		}
		return stack;
	}

	public void setLayer(ItemStack stack) {
		// Stores a func_77946_l of the given stack, while getLayerStack returns the stored object
		// itself.
		this.layerItem = stack.func_77946_l();
	}

	public ItemStack getLayerStack() {
		return this.layerItem;
	}

	public SlotItemLayer setFilter(IFilter filter) {
		this.filter = filter;
		return this;
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		if (stack.func_190926_b()) return false;
		// With no filter, any stack that does not satisfy func_190926_b is accepted.
		return filter == null || filter.matches(stack);
	}

	public void setDrawing(boolean draw) {
		this.drawItems = draw;
	}
}
