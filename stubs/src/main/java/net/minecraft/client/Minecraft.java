// Stands in for Minecraft's client: the stand-in server has none but the one it makes for a screen's buttons, the client from then on.
package net.minecraft.client;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.BlockRendererDispatcher;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.color.BlockColors;
import net.minecraft.client.renderer.color.ItemColors;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.world.World;

public class Minecraft {

    private static Minecraft instance;
    public FontRenderer field_71466_p;
    public GuiScreen field_71462_r;
    public EntityPlayer field_71439_g;
    public World field_71441_e;
    public PlayerControllerMP field_71442_b;
    public net.minecraft.client.settings.GameSettings field_71474_y = new net.minecraft.client.settings.GameSettings();
    public ParticleManager field_71452_i;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    /**
     * Returns null, like every getter below; Minecraft's client returns its live managers and
     * renderers.
     */
    public TextureManager func_110434_K() {
        return null;
    }

    public TextureMap func_147117_R() {
        return null;
    }

    public RenderItem func_175599_af() {
        return null;
    }

    public RenderManager func_175598_ae() {
        return null;
    }

    public BlockRendererDispatcher func_175602_ab() {
        return null;
    }

    public BlockColors func_184125_al() {
        return null;
    }

    public ItemColors getItemColors() {
        return null;
    }
}
