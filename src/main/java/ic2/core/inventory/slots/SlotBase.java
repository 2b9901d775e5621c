/*
 * Base for the mod's GUI slots. It gives the vanilla Slot an empty zero-slot inventory and routes
 * reads, writes, splits and the stack limit to an IHasInventory at the same index.
 */
package ic2.core.inventory.slots;

import ic2.core.inventory.base.IHasInventory;

import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;

public class SlotBase extends Slot {

	/**
	 * One shared instance lets every SlotBase satisfy the superclass constructor without a real
	 * backing inventory.
	 */
	private static IInventory emptyInventory = new InventoryBasic("[IC2FakeInventory]", true, 0);
	/**
	 * Hides the superclass field of the same name with the IHasInventory type, so subclasses that
	 * use field_75224_c get this field.
	 */
	protected IHasInventory field_75224_c;
	protected int slot;
	/**
	 * Count last passed to func_75215_d; func_75218_e compares the current count against it.
	 */
	int lastCount = 0;

	public SlotBase(IHasInventory inv, int index, int xPosition, int yPosition) {
		super(emptyInventory, index, xPosition, yPosition);
		field_75224_c = inv;
		slot = index;
	}

	@Override
	public ItemStack func_75211_c() {
		return field_75224_c.getStackInSlot(slot);
	}

	@Override
	public int func_75219_a() {
		return field_75224_c.getMaxStackSize(slot);
	}

	@Override
	public ItemStack func_75209_a(int amount) {
		ItemStack stack = field_75224_c.getStackInSlot(slot);
		if (stack.func_190926_b()) return ItemStack.field_190927_a;
		ItemStack split = stack.func_77979_a(amount);
		return split;
	}

	@Override
	public void func_75215_d(ItemStack stack) {
		this.lastCount = stack.func_190916_E();

		this.field_75224_c.setStackInSlot(this.slot, stack);

		int max = field_75224_c.getMaxStackSize(this.slot);
		// The clamp runs after the store and acts on the same object that was passed to
		// setStackInSlot.
		if (stack != null && stack.func_190916_E() > max) {
			stack.func_190920_e(max);
		}
	}

	@Override
	public void func_75218_e() {
		// Pushes the current stack back through func_75215_d only when its count differs from
		// lastCount, which also records the new count.
		if (this.func_75211_c().func_190916_E() != lastCount) this.func_75215_d(this.func_75211_c());
	}

}
