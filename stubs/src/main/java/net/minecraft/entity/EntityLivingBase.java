// Stands in for Minecraft's EntityLivingBase: a living entity.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class EntityLivingBase extends Entity {

    private final Random rand = new Random();
    private float health = 20.0F;

    public EntityLivingBase(World world) {
        super(world);
    }

    public float func_110143_aJ() {
        return this.health;
    }

    // The damage comes off the health; at none left it dies
    @Override
    public boolean func_70097_a(DamageSource source, float amount) {
        if (this.field_70128_L) {
            return false;
        }
        amount = ISpecialArmor.ArmorProperties.applyArmor(this, this.armor(), source, amount);
        this.health = Math.max(0.0F, this.health - amount);
        if (this.health <= 0.0F) {
            this.func_70106_y();
        }
        return true;
    }

    public Random func_70681_au() {
        return this.rand;
    }

    // Moves to the spot if it is free and stands on a block below it, falling to that block
    public boolean func_184595_k(double x, double y, double z) {
        BlockPos pos = new BlockPos(x, y, z);
        while (pos.func_177956_o() > 0 && this.field_70170_p.func_175623_d(pos.func_177977_b())) {
            pos = pos.func_177977_b();
        }
        if (pos.func_177956_o() <= 0 || !this.field_70170_p.func_175623_d(pos) || !this.field_70170_p.func_175623_d(pos.func_177984_a())) {
            return false;
        }
        this.setPosition(x, pos.func_177956_o(), z);
        return true;
    }

    @Override
    public boolean func_70067_L() {
        return !this.field_70128_L;
    }

    public float func_110138_aP() {
        return 20.0F;
    }

    public void func_70691_i(float amount) {
        this.health = Math.min(this.func_110138_aP(), this.health + amount);
    }

    // what it wears or holds there: nothing, but for a player
    public ItemStack func_184582_a(EntityEquipmentSlot slot) {
        return ItemStack.field_190927_a;
    }

    // what it wears, feet to head
    NonNullList<ItemStack> armor() {
        NonNullList<ItemStack> list = NonNullList.func_191196_a();
        for (EntityEquipmentSlot slot : new EntityEquipmentSlot[] {EntityEquipmentSlot.FEET, EntityEquipmentSlot.LEGS, EntityEquipmentSlot.CHEST, EntityEquipmentSlot.HEAD}) {
            list.add(this.func_184582_a(slot));
        }
        return list;
    }

    public final Map<Potion, PotionEffect> activePotions = new HashMap<>();
    protected EnumHand activeHand;

    public void func_70690_d(PotionEffect effect) {
        this.activePotions.put(effect.func_188419_a(), effect);
    }

    public boolean func_70644_a(Potion potion) {
        return this.activePotions.containsKey(potion);
    }

    public PotionEffect func_184589_d(Potion potion) {
        return this.activePotions.remove(potion);
    }

    public boolean func_184587_cr() {
        return this.activeHand != null;
    }

    public ItemStack func_184607_cu() {
        return ItemStack.field_190927_a;
    }

    public void func_184598_c(EnumHand hand) {
        this.activeHand = hand;
    }
}
