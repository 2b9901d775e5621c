// Stands in for Minecraft's AttributeModifier: an amount added to an attribute.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

public class AttributeModifier {

    /**
     * Drops every argument; Minecraft's keeps them.
     */
    public AttributeModifier(UUID id, String name, double amount, int operation) {
    }
}
