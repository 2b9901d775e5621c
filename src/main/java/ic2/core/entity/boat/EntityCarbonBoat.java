/*
 * Boat entity variant that drops Ic2Items.boatCarbon when broken and uses its own localized name.
 * Damage is counted on the server side, and the fall update wraps the parent call in the
 * compatHack flag that func_184218_aH reads.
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

public class EntityCarbonBoat extends EntityBoat {
  // While set, func_184218_aH reports true during the parent fall update
  boolean compatHack = false;

  public EntityCarbonBoat(final World worldIn) {
    super(worldIn);
  }

  public EntityCarbonBoat(final World worldIn, final double x, final double y, final double z) {
    super(worldIn, x, y, z);
  }

  @Override
  protected void func_70088_a() {
    super.func_70088_a();
    this.func_184458_a(ToolHelper.boatCarbon);
  }

  @Override
  public boolean func_70097_a(final DamageSource source, final float amount) {
    if (this.func_180431_b(source)) {
      return false;
    } else if (!this.field_70170_p.field_72995_K
        && !this.field_70128_L) {
      if ((Object) source instanceof EntityDamageSourceIndirect
          && source.func_76346_g() != null
          && this.func_184196_w(source.func_76346_g())) {
        return false;
      } else {
        this.func_70269_c(-this.func_70267_i());
        this.func_70265_b(10);
        // Damage builds up at ten times amount, so from zero one hit of 4.5 adds 45, which passes
        // the 40 limit below and breaks the boat.
        this.func_70266_a(this.func_70271_g() + amount * 10.0F);
        this.func_70018_K();
        final boolean flag =
            source.func_76346_g() instanceof EntityPlayer
                && ((EntityPlayer) source.func_76346_g()).field_71075_bZ.field_75098_d;

        // A player attacker with field_75098_d set removes the boat at once and gets no drop;
        // otherwise the drop also needs the doEntityDrops rule.
        if (flag || this.func_70271_g() > 40.0F) {
          if (!flag && this.field_70170_p.func_82736_K().func_82766_b("doEntityDrops")) {
            this.func_70099_a(Ic2Items.boatCarbon.func_77946_l(), 0.0F);
          }

          this.func_70106_y();
        }

        return true;
      }
    } else {
      return true;
    }
  }

  @Override
  protected void func_184231_a(
      final double y, final boolean onGroundIn, final IBlockState state, final BlockPos pos) {

    // Set only around the parent call and cleared right after, so other callers of func_184218_aH
    // still get the parent's answer.
    this.compatHack = true;
    super.func_184231_a(y, onGroundIn, state, pos);
    this.compatHack = false;

    // Moving down over a block whose material is not field_151586_h adds -y to the fall distance,
    // so y = -0.3 adds 0.3; being on the ground resets it to zero.
    if (onGroundIn) {
      this.field_70143_R = 0.0F;
    } else if (this.field_70170_p
                .func_180495_p(new BlockPos(this).func_177977_b())
                .func_185904_a()
            != Material.field_151586_h
        && y < 0.0D) {
      this.field_70143_R = (float) (this.field_70143_R - y);
    }
  }

  @Override
  public boolean func_184218_aH() {
    return this.compatHack ? true : super.func_184218_aH();
  }

  public String func_70005_c_() {
    if (this.func_145818_k_()) {
      return this.func_95999_t();
    } else {
      return Ic2ItemLang.boatCarbon.getLocalized();
    }
  }
}
