/*
 * Slot bound to one armor position in a player's inventory. It accepts only stacks whose item
 * reports isValidArmor for this equipment slot and player.
 */
package ic2.core.inventory.slots;

import javax.annotation.Nullable;

import net.minecraft.enchantment.EnchantmentHelper;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemArmor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SlotArmor extends Slot {
	EntityEquipmentSlot slot;
	EntityPlayer player;

	public SlotArmor(InventoryPlayer inv, int slotIndex, EntityEquipmentSlot equipmentSlot, int xPosition, int yPosition) {
		// The passed index is offset by 36, so slotIndex 0 addresses slot 36 of the player
		// inventory.
		super(inv, 36 + slotIndex, xPosition, yPosition);
		slot = equipmentSlot;
		player = inv.field_70458_d;
	}

	@Override
	public int func_75219_a() {
		// Returns a fixed 1, unlike SlotBase, which asks its inventory for the limit.
		return 1;
	}

	@Override
	public boolean func_75214_a(@Nullable ItemStack stack) {
		if (stack.func_190926_b()) return false;
		return stack.func_77973_b().isValidArmor(stack, slot, player);
	}

	@Override
	public boolean func_82869_a(EntityPlayer playerIn) {
		ItemStack itemstack = this.func_75211_c();
		// Taking is refused only when the stack does not satisfy func_190926_b, the player fails
		// func_184812_l_, and EnchantmentHelper.func_190938_b holds for the stack. In every other
		// case the vanilla Slot rule decides.
		return !itemstack.func_190926_b() && !playerIn.func_184812_l_() && EnchantmentHelper.func_190938_b(itemstack) ? false : super.func_82869_a(playerIn);
	}

	@Nullable
	@SideOnly(Side.CLIENT)
	@Override
	public String func_178171_c() {
		// Client only; picks the entry of ItemArmor.field_94603_a at the equipment slot's
		// func_188454_b index.
		return ItemArmor.field_94603_a[slot.func_188454_b()];
	}
}
