/*
 * A crop card for a flower whose id, finder, attributes, ripe sprite and dye colour all come from
 * its constructor, so one class serves every colour. It grows to stage 4, and a harvest leaves it
 * at stage 3.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// A flower of four stages that gives the dye of its colour
public class CropColorFlower extends CropCardBase {

    String name, discoveredBy;
    String[] attributes;
    int sprite, color;

    public CropColorFlower(String id, String discoveredBy, String[] attributes, int spriteID, int color) {
        super(new CropProperties(2, 1, 1, 0, 5, 1));
        this.name = id;
        this.discoveredBy = discoveredBy;
        this.attributes = attributes;
        this.sprite = spriteID;
        this.color = color;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int state) {
        // Stages below 4 share sprites 30 to 33 of the sheet, so a stage-2 flower of any colour
        // shows sprite 32. Only the ripe stage 4 uses this flower's own sprite index.
        return state < 4 ? this.getSprite("bc")[30 + state] : this.getSprite("bc")[this.sprite];
    }

    @Override
    public String getId() {
        return this.name;
    }

    @Override
    public String getDiscoveredBy() {
        return this.discoveredBy;
    }

    @Override
    public String[] getAttributes() {
        return this.attributes;
    }

    @Override
    public int getMaxSize() {
        return 4;
    }

    @Override
    public int getSizeAfterHarvest(ICropTile crop) {
        // This is one below the maximum of 4, so after a harvest the flower has to grow one more
        // stage before it is ripe again.
        return 3;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        return new ItemStack(Items.field_151100_aR, 1, this.color);
    }
}
