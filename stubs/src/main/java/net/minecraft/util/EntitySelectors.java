// Stands in for Minecraft's EntitySelectors: common entity filters.
package net.minecraft.util;

import com.google.common.base.Predicate;

import net.minecraft.entity.Entity;

public class EntitySelectors {

    // No entity is a spectator in the stand-in
    public static final Predicate<Entity> field_180132_d = entity -> true;

    // what is alive
    public static final Predicate<Entity> field_94557_a = entity -> entity != null && !entity.field_70128_L;
}
