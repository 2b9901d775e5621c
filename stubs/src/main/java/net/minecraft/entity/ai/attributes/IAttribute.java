// Stands in for Minecraft's IAttribute: a named attribute of living entities.
package net.minecraft.entity.ai.attributes;

public interface IAttribute {

    String func_111108_a();
}
