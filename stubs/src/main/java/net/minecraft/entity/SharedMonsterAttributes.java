// Stands in for Minecraft's SharedMonsterAttributes: the attributes every living entity has.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.IAttribute;

public class SharedMonsterAttributes {

    /**
     * Only two of Minecraft's attributes.
     */
    public static final IAttribute field_111264_e = () -> "generic.attackDamage";
    public static final IAttribute field_188790_f = () -> "generic.attackSpeed";
}
