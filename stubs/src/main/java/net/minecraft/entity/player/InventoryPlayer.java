// Stands in for Minecraft's InventoryPlayer: 36 main slots (hotbar first), 4 armour slots, the
// off hand, and the stack held on the cursor.
package net.minecraft.entity.player;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public class InventoryPlayer implements IInventory {

    public final NonNullList<ItemStack> mainInventory = NonNullList.func_191197_a(36, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> armorInventory = NonNullList.func_191197_a(4, ItemStack.field_190927_a);
    public final NonNullList<ItemStack> offHandInventory = NonNullList.func_191197_a(1, ItemStack.field_190927_a);
    public int currentItem;
    public EntityPlayer field_70458_d;
    private ItemStack held = ItemStack.field_190927_a;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public ItemStack getCurrentItem() {
        return this.mainInventory.get(this.currentItem);
    }

    public ItemStack func_70445_o() {
        return this.held;
    }

    public void func_70437_b(ItemStack stack) {
        this.held = stack;
    }

    // Merges into stacks of the same kind first, then into the first empty slot
    public boolean func_70441_a(ItemStack stack) {
        // An empty stack gives true in this stub, where Minecraft returns false; Minecraft also
        // tries the selected hotbar stack and then the off-hand stack before the rest.
        for (int i = 0; i < this.mainInventory.size() && !stack.func_190926_b(); i++) {
            ItemStack inSlot = this.mainInventory.get(i);
            if (!inSlot.func_190926_b() && inSlot.func_77973_b() == stack.func_77973_b() && inSlot.func_77960_j() == stack.func_77960_j() && java.util.Objects.equals(inSlot.func_77978_p(), stack.func_77978_p())) {
                int amount = Math.min(stack.func_190916_E(), inSlot.func_77976_d() - inSlot.func_190916_E());
                if (amount > 0) {
                    inSlot.func_190917_f(amount);
                    stack.func_190918_g(amount);
                }
            }
        }
        for (int i = 0; i < this.mainInventory.size() && !stack.func_190926_b(); i++) {
            if (this.mainInventory.get(i).func_190926_b()) {
                this.mainInventory.set(i, stack.func_77946_l());
                stack.func_190920_e(0);
            }
        }
        return stack.func_190926_b();
    }

    private NonNullList<ItemStack> list(int index) {
        return index < 36 ? this.mainInventory : index < 40 ? this.armorInventory : this.offHandInventory;
    }

    private int offset(int index) {
        return index < 36 ? index : index < 40 ? index - 36 : index - 40;
    }

    @Override
    public int func_70302_i_() {
        return 41;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < 41 ? this.list(index).get(this.offset(index)) : ItemStack.field_190927_a;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack stack = this.func_70301_a(index);
        return stack.func_190926_b() ? ItemStack.field_190927_a : stack.func_77979_a(count);
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        // An index of 41 or more throws in this stub; Minecraft ignores it.
        this.list(index).set(this.offset(index), stack);
    }

    @Override
    public int func_70297_j_() {
        return 64;
    }

    /**
     * Does nothing in this stub; Minecraft counts each change.
     */
    @Override
    public void func_70296_d() {
    }

    @Override
    public boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    // the player throws everything it carries
    public void func_70436_m() {
        for (int i = 0; i < this.func_70302_i_(); i++) {
            this.field_70458_d.func_71019_a(this.func_70301_a(i), true);
            this.func_70299_a(i, ItemStack.field_190927_a);
        }
    }
}
