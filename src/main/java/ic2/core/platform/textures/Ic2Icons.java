package ic2.core.platform.textures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// The sprites of each texture sheet, by sheet name
@SideOnly(Side.CLIENT)
public class Ic2Icons {

    static final Map<String, TextureAtlasSprite[]> textures = new HashMap<>();

    public static TextureAtlasSprite[] getTextures(String name) {
        return textures.get(name);
    }

    // the energy net's packet: the sprite drawn as it is, and the one turned with its direction
    static final TextureAtlasSprite[] energyPacket = new TextureAtlasSprite[2];

    public static TextureAtlasSprite getEnergyPacketTexture(boolean unturned) {
        return energyPacket[unturned ? 0 : 1];
    }
}
