// Stands in for Forge's EntityRegistry: mods' entities go into the entity list under their names.
package net.minecraftforge.fml.common.registry;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.util.ResourceLocation;

public class EntityRegistry {

    public static void registerModEntity(ResourceLocation registryName, Class<? extends Entity> entityClass, String entityName, int id, Object mod, int trackingRange, int updateFrequency, boolean sendsVelocityUpdates) {
        // Only the name and class are used here; Forge also records the id and tracking settings.
        EntityList.register(registryName.toString(), entityClass);
    }
}
