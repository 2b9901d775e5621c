// Stands in for Minecraft's EntityPlayer: a player.
package net.minecraft.entity.player;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.ContainerPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.stats.StatBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.items.CapabilityItemHandler;
import net.minecraftforge.items.wrapper.InvWrapper;

public abstract class EntityPlayer extends EntityLivingBase implements ICapabilityProvider {

    private final String name;
    public InventoryPlayer field_71071_by = new InventoryPlayer(this);
    public final Container inventoryContainer = new ContainerPlayer(this.field_71071_by);
    public Container field_71070_bA = this.inventoryContainer;
    // the experience points the player holds
    public int experienceTotal;
    public PlayerCapabilities field_71075_bZ = new PlayerCapabilities();

    public EntityPlayer(World world, String name) {
        super(world);
        this.name = name;
    }

    public String func_70005_c_() {
        return this.name;
    }

    // whether the player may change the block at the position from that side with the stack
    public boolean func_175151_a(BlockPos pos, EnumFacing facing, ItemStack stack) {
        // The position, side and stack are ignored in this stub; in Minecraft, a player without
        // the edit right may still change a block that the stack's can-place-on tag allows.
        return this.field_71075_bZ.allowEdit;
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

    public void addExperience(int amount) {
        this.experienceTotal += amount;
    }

    // the player's slots for automation: the whole inventory, from any side
    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        // Every side gets the whole inventory in this stub; Forge gives the main slots for a
        // vertical side, the equipment for a horizontal one, and all slots for no side.
        return capability == CapabilityItemHandler.ITEM_HANDLER_CAPABILITY ? CapabilityItemHandler.ITEM_HANDLER_CAPABILITY.cast(new InvWrapper(this.field_71071_by)) : null;
    }

    // counted only for the server's players
    public void addStat(StatBase stat, int amount) {
    }

    public boolean func_184812_l_() {
        // Always false in this stub; in Minecraft a player in spectator mode gives true.
        return false;
    }

    public ItemStack func_184614_ca() {
        return this.func_184586_b(EnumHand.MAIN_HAND);
    }

    public ItemStack func_184592_cb() {
        return this.func_184586_b(EnumHand.OFF_HAND);
    }

    @Override
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return slot == EntityEquipmentSlot.MAINHAND ? this.func_184586_b(EnumHand.MAIN_HAND) : slot == EntityEquipmentSlot.OFFHAND ? this.func_184586_b(EnumHand.OFF_HAND) : this.field_71071_by.armorInventory.get(slot.func_188454_b());
    }

    @Override
    public ItemStack func_184607_cu() {
        return this.activeHand == null ? ItemStack.field_190927_a : this.func_184586_b(this.activeHand);
    }

    // the worn stacks tick as armour
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        for (ItemStack stack : this.field_71071_by.armorInventory) {
            if (!stack.func_190926_b()) {
                stack.func_77973_b().onArmorTick(this.field_70170_p, this, stack);
            }
        }
    }

    // a raised shield takes the hit: it is damaged by 1 and the damage (from 3 damage on), the player not
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        ItemStack active = this.func_184607_cu();
        // This stub blocks any hit whatever its source or direction; Minecraft blocks only
        // blockable damage that comes from in front.
        if (!active.func_190926_b() && active.func_77973_b().isShield(active, this)) {
            if (amount >= 3.0F) {
                active.func_77972_a(1 + (int) amount, this);
            }
            return false;
        }
        return super.func_70097_a(source, amount);
    }
}
