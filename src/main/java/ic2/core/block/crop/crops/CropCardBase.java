/*
 * Shared base for the ic2 crop cards. It stores the CropProperties given at construction, supplies
 * the default owner, discoverer and translation key, and on the client turns each stage's sprite
 * from a subclass's getTexture into a texture location. Subclasses provide getId, getMaxSize and
 * getTexture, which getUnlocalizedName and getTexturesLocation call back into.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropCard;
import ic2.api.crops.CropProperties;
import ic2.core.platform.textures.Ic2Icons;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.FMLLog;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class CropCardBase extends CropCard {
    public CropProperties props;

    public CropCardBase(CropProperties properties) {
        this.props = properties;
    }

    @Override
    public String getDiscoveredBy() {
        return "Birch";
    }

    @Override
    public String getOwner() {
        return "ic2";
    }

    @Override
    public String getUnlocalizedName() {
        // Builds the key from the subclass id, so Argentum gives "ic2.crop.Argentum.name".
        return "ic2.crop." + this.getId() + ".name";
    }

    @Override
    public CropProperties getProperties() {
        return this.props;
    }

    @SideOnly(Side.CLIENT)
    public abstract TextureAtlasSprite getTexture(int state);

    @SideOnly(Side.CLIENT)
    @Override
    public List<ResourceLocation> getTexturesLocation() {
        List<ResourceLocation> textures = new ArrayList<>();
        // Asks for stages 1 to getMaxSize inclusive and never stage 0; a max size of 4 calls
        // getTexture with 1, 2, 3 and 4.
        for (int i = 1; i <= this.getMaxSize(); i++) {
            TextureAtlasSprite sprite = this.getTexture(i);
            if (sprite == null) {
                // Null sprites are logged and skipped, so the list can hold fewer entries than
                // getMaxSize.
                FMLLog.getLogger().info("Found NullSprite: " + this.getId() + ": " + i);
            } else {
                textures.add(new ResourceLocation(sprite.func_94215_i()));
            }
        }
        return textures;
    }

    @SideOnly(Side.CLIENT)
    protected final TextureAtlasSprite[] getSprite(String id) {
        return Ic2Icons.getTextures(id);
    }
}
