// Stands in for Minecraft's RenderManager: draws entities (a no-op), holding the texture manager.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.renderer.texture.TextureManager;

public class RenderManager {

    public TextureManager field_78724_e;
}
