// Stands in for Minecraft's EntityPlayer: a player.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class EntityPlayer extends EntityLivingBase {

    private final String name;
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final Container inventoryContainer = new ContainerPlayer(this.field_71071_by);
    public Container field_71070_bA = this.inventoryContainer;

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    @Override
    public String func_70005_c_() {
        return this.name;
    }

    public ItemStack func_184586_b(EnumHand hand) {
        return hand == EnumHand.MAIN_HAND ? this.field_71071_by.getCurrentItem() : this.field_71071_by.offHandInventory.get(0);
    }

    public void setHeldItem(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) {
            this.field_71071_by.mainInventory.set(this.field_71071_by.currentItem, stack);
        } else {
            this.field_71071_by.offHandInventory.set(0, stack);
        }
    }

    public void func_71053_j() {
        this.field_71070_bA.func_75134_a(this);
        this.field_71070_bA = this.inventoryContainer;
    }

    public EntityItem func_71019_a(ItemStack stack, boolean traceItem) {
        if (stack.func_190926_b()) {
            return null;
        }
        EntityItem item = new EntityItem(this.field_70170_p, this.field_70165_t, this.field_70163_u + 1.3D, this.field_70161_v, stack);
        this.field_70170_p.func_72838_d(item);
        return item;
    }

    public boolean func_184812_l_() {
        return false;
    }
}
