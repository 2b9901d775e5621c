/*
 * Defines a boat entity that bounces when it lands instead of keeping the parent's ground-contact
 * result. The ground handler keeps an accumulated value in field_70143_R. Above 40, landing
 * removes the boat and drops Ic2Items.boatRubberBroken. A smaller nonzero value becomes upward
 * motion, stored in nextTickFloating and added at the start of the next tick, and horizontal
 * motion grows by 1.1. compatHack is set only around the parent's ground call, so func_184218_aH
 * reports true during it.
 */
package ic2.core.entity.boat;

import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.helpers.ToolHelper;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.item.EntityBoat;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EntityDamageSourceIndirect;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class EntityRubberBoat extends EntityBoat
{
    // Set while the vanilla fall handling runs so func_184218_aH reports true
    boolean compatHack;
    // Upward motion added on the next tick after bouncing off the ground
    double nextTickFloating;
    
    public EntityRubberBoat(final World worldIn) {
        super(worldIn);
        this.compatHack = false;
    }
    
    public EntityRubberBoat(final World worldIn, final double x, final double y, final double z) {
        super(worldIn, x, y, z);
        this.compatHack = false;
    }
    
    protected void func_70088_a() {
        super.func_70088_a();
        this.func_184458_a(ToolHelper.boatRubber);
    }
    
    public void func_70071_h_() {
        // The stored lift is applied once and then zeroed, before the parent tick, so that tick's
        // movement already includes it.
        if (this.nextTickFloating > 0.0) {
            this.field_70181_x += this.nextTickFloating;
            this.nextTickFloating = 0.0;
        }
        super.func_70071_h_();
    }
    
    public boolean func_70097_a(final DamageSource source, final float amount) {
        if (this.func_180431_b(source)) {
            return false;
        }
        if (source == DamageSource.field_76372_a || source == DamageSource.field_76371_c) {
            return false;
        }
        // Sets nothing and reports true when the world's field_72995_K is set or this entity's
        // field_70128_L is set.
        if (this.field_70170_p.field_72995_K || this.field_70128_L) {
            return true;
        }
        if (source instanceof EntityDamageSourceIndirect && source.func_76346_g() != null && this.func_184196_w(source.func_76346_g())) {
            return false;
        }
        this.func_70269_c(-this.func_70267_i());
        this.func_70265_b(10);
        // Each hit adds ten times the amount; for example, hits of 3 then 2 reach 30 then 50, and
        // the second passes 40.
        this.func_70266_a(this.func_70271_g() + amount * 10.0f);
        this.func_70018_K();
        // A hit from an EntityPlayer with field_71075_bZ.field_75098_d set removes the boat at
        // once, without the item drop.
        final boolean flag = source.func_76346_g() instanceof EntityPlayer && ((EntityPlayer)source.func_76346_g()).field_71075_bZ.field_75098_d;
        if (flag || this.func_70271_g() > 40.0f) {
            if (!flag && this.field_70170_p.func_82736_K().func_82766_b("doEntityDrops")) {
                this.func_70099_a(Ic2Items.boatRubber.func_77946_l(), 0.0f);
            }
            this.func_70106_y();
        }
        return true;
    }
    
    protected void func_184231_a(final double y, final boolean onGroundIn, final IBlockState state, final BlockPos pos) {
        // The flag is cleared right after the parent call, so func_184218_aH returns to the
        // parent's answer outside it.
        this.compatHack = true;
        super.func_184231_a(y, onGroundIn, state, pos);
        this.compatHack = false;
        if (onGroundIn) {
            if (this.field_70143_R > 40.0f) {
                if (!this.field_70170_p.field_72995_K && !this.field_70128_L) {
                    this.func_70106_y();
                    this.func_70099_a(Ic2Items.boatRubberBroken.func_77946_l(), 0.0f);
                }
            }
            else if (this.field_70143_R != 0.0f) {
                // For example, an accumulated 34 stores 2.0 of upward motion for the next tick.
                this.nextTickFloating = this.field_70143_R / 17.0f;
                this.field_70159_w *= 1.100000023841858;
                this.field_70179_y *= 1.100000023841858;
            }
            // Reset on every landing, so the next bounce counts only the distance gathered after
            // this one.
            this.field_70143_R = 0.0f;
        }
        else if (this.field_70170_p.func_180495_p(new BlockPos(this).func_177977_b()).func_185904_a() != Material.field_151586_h && y < 0.0) {
            // With y negative, subtracting it adds its size; y of -0.5 adds 0.5, except above
            // Material.field_151586_h.
            this.field_70143_R = (float) (this.field_70143_R - y);
        }
    }
    
    public boolean func_184218_aH() {
        return this.compatHack || super.func_184218_aH();
    }
    
    public String func_70005_c_() {
        if (this.func_145818_k_()) {
            return this.func_95999_t();
        }
        return Ic2ItemLang.boatRubber.getLocalized();
    }
}
