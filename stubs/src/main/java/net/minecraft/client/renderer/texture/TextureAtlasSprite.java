// Stands in for Minecraft's TextureAtlasSprite: a picture on the texture atlas (not drawn here).
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {

    private String name = "missingno";

    public TextureAtlasSprite() {
    }

    protected TextureAtlasSprite(String spriteName) {
        this.name = spriteName;
    }

    public String func_94215_i() {
        return this.name;
    }

    /**
     * Fixed at 0 to 1 here; Minecraft gives the sprite's place on the atlas.
     */
    public float func_94209_e() {
        return 0.0F;
    }

    public float func_94212_f() {
        return 1.0F;
    }

    public float func_94206_g() {
        return 0.0F;
    }

    public float func_94210_h() {
        return 1.0F;
    }
}
