/*
 * A crop card for weeds with a fixed id, attributes and sprites. It grows through five stages at a
 * flat duration of 300 whatever the crop tile, can never be harvested, and yields a single block
 * item.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// Weeds: they grow into empty crop sticks and spread from there
public class CropWeed extends CropCardBase {

    public CropWeed() {
        super(new CropProperties(0, 0, 0, 1, 0, 5));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int state) {
        // The stage is itself the sprite index, so each stage uses the sprite at its own position
        // in the sheet.
        return this.getSprite("bc")[state];
    }

    @Override
    public String getId() {
        return "weed";
    }

    @Override
    public String getDiscoveredBy() {
        return "IC2 Team";
    }

    @Override
    public String[] getAttributes() {
        // A new array is built on each call, so a caller that changes it leaves later calls
        // untouched.
        return new String[] {"Weed", "Bad"};
    }

    @Override
    public int getMaxSize() {
        return 5;
    }

    @Override
    public int getGrowthDuration(ICropTile crop) {
        return 300;
    }

    @Override
    public boolean canBeHarvested(ICropTile crop) {
        return false;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        return new ItemStack(Blocks.field_150329_H);
    }
}
