package ic2.core.platform.textures;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// The sprites of each texture sheet, by sheet name
@SideOnly(Side.CLIENT)
public class Ic2Icons {

    /**
     * Sheets fill in as they are first asked for.
     */
    static final Map<String, TextureAtlasSprite[]> textures = new HashMap<>();

    // a sheet no art was loaded for is blank: its own sprite at each of its 256 places
    public static TextureAtlasSprite[] getTextures(String name) {
        // The first ask for an unknown name stores the blank sheet, so later asks get the same 256
        // sprites.
        return textures.computeIfAbsent(name, key -> {
            TextureAtlasSprite[] sheet = new TextureAtlasSprite[256];
            for (int i = 0; i < sheet.length; i++) {
                sheet[i] = new TextureAtlasSprite();
            }
            return sheet;
        });
    }

    // the energy net's packet: the sprite drawn as it is, and the one turned with its direction
    static final TextureAtlasSprite[] energyPacket = new TextureAtlasSprite[2];

    /**
     * true gives slot 0, false slot 1; either stays null until it is set.
     */
    public static TextureAtlasSprite getEnergyPacketTexture(boolean unturned) {
        return energyPacket[unturned ? 0 : 1];
    }
}
