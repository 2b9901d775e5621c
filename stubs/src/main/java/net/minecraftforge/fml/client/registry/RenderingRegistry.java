// Stands in for Forge's RenderingRegistry: where mods name the renderer factory of each entity
// class (drawing is a stand-in: nothing keeps them).
package net.minecraftforge.fml.client.registry;

import net.minecraft.entity.Entity;

public class RenderingRegistry {

    public static <T extends Entity> void registerEntityRenderingHandler(Class<T> entityClass, IRenderFactory<? super T> factory) {
    }
}
