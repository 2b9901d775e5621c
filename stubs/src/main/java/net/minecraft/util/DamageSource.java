// Stands in for Minecraft's DamageSource: a kind of damage.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {

    public static final DamageSource field_76372_a = new DamageSource("inFire");
    public static final DamageSource field_76371_c = new DamageSource("lava");

    private final String damageType;

    public static final DamageSource field_76379_h = new DamageSource("fall");

    public DamageSource(String damageType) {
        this.damageType = damageType;
    }

    public String func_76355_l() {
        return this.damageType;
    }

    /**
     * Marks nothing, unlike Minecraft, where this makes the damage bypass armour.
     */
    public DamageSource func_76348_h() {
        return this;
    }

    public Entity func_76346_g() {
        return null;
    }

    public static final DamageSource field_76377_j = new DamageSource("generic");
}
