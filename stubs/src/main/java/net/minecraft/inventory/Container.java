// Stands in for Minecraft's Container: the slots a player has open, with the clicks on them.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;

public abstract class Container {

    public NonNullList<ItemStack> inventoryItemStacks = NonNullList.func_191196_a();
    public List<Slot> field_75151_b = new ArrayList<>();
    public int field_75152_c;

    protected Slot func_75146_a(Slot slot) {
        slot.field_75222_d = this.field_75151_b.size();
        this.field_75151_b.add(slot);
        this.inventoryItemStacks.add(ItemStack.field_190927_a);
        return slot;
    }

    public Slot func_75139_a(int index) {
        return this.field_75151_b.get(index);
    }

    public void func_75141_a(int index, ItemStack stack) {
        this.func_75139_a(index).func_75215_d(stack);
    }

    public abstract boolean func_75145_c(EntityPlayer player);

    // Keeps the last seen contents; the stand-in has no client to tell of changes
    public void func_75142_b() {
        for (int i = 0; i < this.field_75151_b.size(); i++) {
            ItemStack stack = this.field_75151_b.get(i).func_75211_c();
            if (!ItemStack.func_77989_b(this.inventoryItemStacks.get(i), stack)) {
                this.inventoryItemStacks.set(i, stack.func_77946_l());
            }
        }
    }

    // A player watches the slots: the stand-in's client reads them from the server, so they are taken as seen
    public void func_75132_a(EntityPlayerMP player) {
        this.func_75142_b();
    }

    public ItemStack transferStackInSlot(EntityPlayer player, int index) {
        return ItemStack.field_190927_a;
    }

    public void func_75134_a(EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        if (!inventory.func_70445_o().func_190926_b()) {
            player.func_71019_a(inventory.func_70445_o(), false);
            inventory.func_70437_b(ItemStack.field_190927_a);
        }
    }

    public ItemStack func_184996_a(int slotId, int dragType, ClickType clickType, EntityPlayer player) {
        InventoryPlayer inventory = player.field_71071_by;
        ItemStack held = inventory.func_70445_o();
        if (clickType == ClickType.PICKUP && slotId == -999) {
            if (!held.func_190926_b()) {
                player.func_71019_a(dragType == 0 ? held : held.func_77979_a(1), true);
                if (dragType == 0) {
                    inventory.func_70437_b(ItemStack.field_190927_a);
                }
            }
            return ItemStack.field_190927_a;
        }
        if (slotId < 0) {
            return ItemStack.field_190927_a;
        }
        Slot slot = this.func_75139_a(slotId);
        ItemStack result = ItemStack.field_190927_a;
        switch (clickType) {
            case PICKUP: {
                ItemStack inSlot = slot.func_75211_c();
                if (inSlot.func_190926_b()) {
                    if (!held.func_190926_b() && slot.func_75214_a(held)) {
                        int amount = Math.min(dragType == 0 ? held.func_190916_E() : 1, slot.func_178170_b(held));
                        slot.func_75215_d(held.func_77979_a(amount));
                    }
                } else if (slot.func_82869_a(player)) {
                    result = inSlot.func_77946_l();
                    if (held.func_190926_b()) {
                        int amount = dragType == 0 ? inSlot.func_190916_E() : (inSlot.func_190916_E() + 1) / 2;
                        inventory.func_70437_b(slot.func_75209_a(amount));
                        if (slot.func_75211_c().func_190926_b()) {
                            slot.func_75215_d(ItemStack.field_190927_a);
                        }
                        slot.func_190901_a(player, inventory.func_70445_o());
                    } else if (slot.func_75214_a(held)) {
                        if (canStack(inSlot, held)) {
                            int amount = Math.min(dragType == 0 ? held.func_190916_E() : 1, Math.min(slot.func_178170_b(held), held.func_77976_d()) - inSlot.func_190916_E());
                            if (amount > 0) {
                                held.func_190918_g(amount);
                                inSlot.func_190917_f(amount);
                            }
                        } else if (held.func_190916_E() <= slot.func_178170_b(held)) {
                            slot.func_75215_d(held);
                            inventory.func_70437_b(inSlot);
                        }
                    } else if (canStack(inSlot, held) && held.func_190916_E() + inSlot.func_190916_E() <= held.func_77976_d()) {
                        ItemStack taken = slot.func_75209_a(inSlot.func_190916_E());
                        held.func_190917_f(taken.func_190916_E());
                        slot.func_190901_a(player, held);
                    }
                }
                slot.func_75218_e();
                break;
            }
            case QUICK_MOVE: {
                if (!slot.func_82869_a(player)) {
                    break;
                }
                // Keeps looping while the slot's stack matches in item, damage and tag;
                // Minecraft's test here ignores the tag.
                for (ItemStack moved = this.transferStackInSlot(player, slotId); !moved.func_190926_b() && canStack(slot.func_75211_c(), moved); moved = this.transferStackInSlot(player, slotId)) {
                    result = moved.func_77946_l();
                }
                break;
            }
            case THROW: {
                if (held.func_190926_b() && slot.func_75216_d() && slot.func_82869_a(player)) {
                    ItemStack dropped = slot.func_75209_a(dragType == 0 ? 1 : slot.func_75211_c().func_190916_E());
                    slot.func_190901_a(player, dropped);
                    player.func_71019_a(dropped, true);
                }
                break;
            }
            case SWAP: {
                // Swaps whole stacks as copies, with no slot stack limit and no func_190901_a
                // call, unlike Minecraft, which limits the stack placed and calls the take hook.
                ItemStack hotbar = inventory.func_70301_a(dragType);
                ItemStack inSlot = slot.func_75211_c();
                if ((hotbar.func_190926_b() || slot.func_75214_a(hotbar)) && (inSlot.func_190926_b() || slot.func_82869_a(player))) {
                    inventory.func_70299_a(dragType, inSlot.func_77946_l());
                    slot.func_75215_d(hotbar.func_77946_l());
                }
                break;
            }
            // QUICK_CRAFT, CLONE and PICKUP_ALL do nothing here, unlike Minecraft, which spreads
            // dragged stacks, copies a stack in creative mode and gathers matching stacks.
            default:
                break;
        }
        return result;
    }

    protected boolean mergeItemStack(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        // Only the stack size is checked here; Minecraft also skips this merge pass for a damaged
        // damageable stack.
        if (stack.func_77976_d() > 1) {
            for (int i = reverse ? end - 1 : start; !stack.func_190926_b() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
                Slot slot = this.field_75151_b.get(i);
                ItemStack inSlot = slot.func_75211_c();
                if (!inSlot.func_190926_b() && canStack(stack, inSlot)) {
                    int max = Math.min(slot.func_75219_a(), stack.func_77976_d());
                    int amount = Math.min(max - inSlot.func_190916_E(), stack.func_190916_E());
                    if (amount > 0) {
                        inSlot.func_190917_f(amount);
                        stack.func_190918_g(amount);
                        slot.func_75218_e();
                        moved = true;
                    }
                }
            }
        }
        for (int i = reverse ? end - 1 : start; !stack.func_190926_b() && (reverse ? i >= start : i < end); i += reverse ? -1 : 1) {
            Slot slot = this.field_75151_b.get(i);
            if (!slot.func_75216_d() && slot.func_75214_a(stack)) {
                slot.func_75215_d(stack.func_77979_a(Math.min(stack.func_190916_E(), slot.func_178170_b(stack))));
                slot.func_75218_e();
                moved = true;
                break;
            }
        }
        return moved;
    }

    /**
     * Compares damage always; Minecraft's mergeItemStack compares metadata only for items with
     * subtypes.
     */
    private static boolean canStack(ItemStack first, ItemStack second) {
        return first.func_77973_b() == second.func_77973_b() && first.func_77960_j() == second.func_77960_j() && java.util.Objects.equals(first.func_77978_p(), second.func_77978_p());
    }
}
