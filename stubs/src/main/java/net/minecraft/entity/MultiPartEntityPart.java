// Stands in for Minecraft's MultiPartEntityPart: one part of a many-part entity such as the dragon.
package net.minecraft.entity;

import net.minecraft.world.World;

public class MultiPartEntityPart extends Entity {

    /**
     * No parent or part name here, unlike Minecraft's part.
     */
    public MultiPartEntityPart(World world) {
        super(world);
    }
}
