// Stands in for Minecraft's Slot: one slot of an inventory shown in a container.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Slot {

    public final IInventory field_75224_c;
    private final int slotIndex;
    public int field_75222_d;
    public int xPos;
    public int yPos;

    public Slot(IInventory inventory, int index, int x, int y) {
        this.field_75224_c = inventory;
        this.slotIndex = index;
        this.xPos = x;
        this.yPos = y;
    }

    public int getSlotIndex() {
        return this.slotIndex;
    }

    public ItemStack func_75211_c() {
        return this.field_75224_c.func_70301_a(this.slotIndex);
    }

    public boolean func_75216_d() {
        return !this.func_75211_c().func_190926_b();
    }

    public void func_75215_d(ItemStack stack) {
        this.field_75224_c.func_70299_a(this.slotIndex, stack);
        this.func_75218_e();
    }

    public void func_75218_e() {
        this.field_75224_c.func_70296_d();
    }

    public int func_75219_a() {
        return this.field_75224_c.func_70297_j_();
    }

    public int func_178170_b(ItemStack stack) {
        return this.func_75219_a();
    }

    public ItemStack func_75209_a(int amount) {
        return this.field_75224_c.func_70298_a(this.slotIndex, amount);
    }

    public boolean func_75214_a(ItemStack stack) {
        return true;
    }

    public boolean func_82869_a(EntityPlayer player) {
        return true;
    }

    public ItemStack func_190901_a(EntityPlayer player, ItemStack stack) {
        this.func_75218_e();
        return stack;
    }

    public String func_178171_c() {
        return null;
    }

    public boolean func_111238_b() {
        return true;
    }

    public net.minecraft.client.renderer.texture.TextureAtlasSprite getBackgroundSprite() {
        return null;
    }
}
