/*
 * Holds shared damage sources built by init and makes per-hit shock sources that carry the entity
 * responsible.
 */
package ic2.core.entity;

import net.minecraft.entity.Entity;
import net.minecraft.util.DamageSource;

public class IC2DamageSource extends DamageSource {
  public IC2DamageSource(final String damageTypeIn) {
    super(damageTypeIn);
  }

  public static IC2DamageSource electricity;
  public static IC2DamageSource nuke;
  public static IC2DamageSource radiation;

  public static void init() {
    IC2DamageSource.electricity = new IC2DamageSource("electricity");
    IC2DamageSource.nuke = new IC2DamageSource("nuke");
    IC2DamageSource.radiation = (IC2DamageSource) new IC2DamageSource("radiation").func_76348_h();
  }

  /**
   * Needs init to have run first, since it copies the type name from electricity; before that the
   * field is null and this throws a NullPointerException.
   */
  public static IC2DamageSource newShockDamage(final Entity entity) {
    IC2DamageSource source = new IC2DamageSource(IC2DamageSource.electricity.func_76355_l());
    source.source = entity;
    return source;
  }

  /**
   * Null for the three shared sources; only newShockDamage sets it.
   */
  Entity source;

  @Override
  public Entity func_76346_g() {
    return source;
  }
}
