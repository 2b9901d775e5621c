// Stands in for Minecraft's EntityLivingBase: a living entity.
package net.minecraft.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.item.ItemStack;
import net.minecraft.potion.Potion;
import net.minecraft.potion.PotionEffect;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraftforge.common.ISpecialArmor;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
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
        // No hurt cooldown here; in Minecraft a hit soon after another deals only what exceeds the
        // last one.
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

    /**
     * Fixed at 20 for every entity here; in Minecraft it comes from the entity's max health
     * attribute.
     */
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
        // Always empty here for anything but a player; Minecraft returns the stack in use.
        return ItemStack.field_190927_a;
    }

    public void func_184598_c(EnumHand hand) {
        this.activeHand = hand;
    }

    // a fall of more than three blocks hurts, a point for each block more
    @Override
    public void func_180430_e(float distance, float damageMultiplier) {
        int damage = (int) Math.ceil((distance - 3.0F) * damageMultiplier);
        if (damage > 0) {
            this.func_70097_a(DamageSource.field_76379_h, damage);
        }
    }

    // The host moves what lives but is not a player (a player's client moves the player): it falls,
    // lands on the first block whose collision box it meets (hearing of the block it falls on), and
    // hears of each block it stands in; below the world it is gone
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        if (this instanceof EntityPlayer || this.field_70170_p.field_72995_K) {
            return;
        }
        World world = this.field_70170_p;
        this.field_70181_x -= 0.08D;
        double x = this.field_70165_t + this.field_70159_w;
        double y = this.field_70163_u + this.field_70181_x;
        double z = this.field_70161_v + this.field_70179_y;
        this.field_70122_E = false;
        for (int cell = MathHelper.func_76128_c(this.field_70163_u); this.field_70181_x < 0.0D && cell >= MathHelper.func_76128_c(y); cell--) {
            BlockPos pos = new BlockPos(x, cell, z);
            IBlockState state = world.func_180495_p(pos);
            AxisAlignedBB box = state.func_177230_c().func_180646_a(state, world, pos);
            double top = box == null ? 0.0D : cell + box.field_72337_e;
            if (box != null && top <= this.field_70163_u + 1.0E-6D && top > y) {
                this.field_70143_R += (float) (this.field_70163_u - top);
                y = top;
                this.field_70122_E = true;
                state.func_177230_c().func_180658_a(world, pos, this, this.field_70143_R);
                this.field_70143_R = 0.0F;
                this.field_70181_x = Math.max(this.field_70181_x, 0.0D);
            }
        }
        if (!this.field_70122_E && y < this.field_70163_u) {
            this.field_70143_R += (float) (this.field_70163_u - y);
        }
        this.setPosition(x, y, z);
        this.field_70181_x *= 0.98D;
        this.field_70159_w *= 0.91D;
        this.field_70179_y *= 0.91D;
        for (BlockPos pos : BlockPos.func_177980_a(new BlockPos(x, y + 0.001D, z), new BlockPos(x, y + 1.799D, z))) {
            IBlockState state = world.func_180495_p(pos);
            state.func_177230_c().func_180634_a(world, pos, state, this);
        }
        if (y < -64.0D) {
            this.func_70106_y();
        }
    }
}
