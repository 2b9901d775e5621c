// Stands in for Minecraft's EntityList: the registry of entity names and classes.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityList {

    private static final Map<ResourceLocation, Class<? extends Entity>> REGISTRY = new LinkedHashMap<>();

    static {
        // Only the item and the sheep are registered in this stub, unlike Minecraft, which
        // registers every vanilla entity.
        register("item", EntityItem.class);
        register("sheep", EntitySheep.class);
    }

    public static void register(String name, Class<? extends Entity> clz) {
        REGISTRY.put(new ResourceLocation(name), clz);
    }

    public static Set<ResourceLocation> func_180124_b() {
        return REGISTRY.keySet();
    }

    public static Class<? extends Entity> func_192839_a(String name) {
        return REGISTRY.get(new ResourceLocation(name));
    }

    public static String getName(Entity entity) {
        for (Map.Entry<ResourceLocation, Class<? extends Entity>> entry : REGISTRY.entrySet()) {
            if (entry.getValue() == entity.getClass()) {
                return entry.getKey().toString();
            }
        }
        return entity.getClass().getSimpleName();
    }

    public static Entity createEntityByIDFromName(ResourceLocation name, World world) {
        Class<? extends Entity> clz = REGISTRY.get(name);
        if (clz == null) {
            return null;
        }
        try {
            return clz.getConstructor(World.class).newInstance(world);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
