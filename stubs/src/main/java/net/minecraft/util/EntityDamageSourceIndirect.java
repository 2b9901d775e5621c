// Stands in for Minecraft's EntityDamageSourceIndirect: damage by one entity sent by another (an arrow and its archer).
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class EntityDamageSourceIndirect extends DamageSource {

    private final Entity indirectEntity;

    public EntityDamageSourceIndirect(String damageType, Entity source, Entity indirectEntity) {
        // Drops source, which Minecraft keeps.
        super(damageType);
        this.indirectEntity = indirectEntity;
    }

    @Override
    public Entity func_76346_g() {
        return this.indirectEntity;
    }
}
