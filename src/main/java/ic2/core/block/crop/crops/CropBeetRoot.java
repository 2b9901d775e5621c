/*
 * Beetroot crop built on the seed-dropping base, with three stages. It grows only at light level 9
 * or above, can be harvested only at stage 3 for one gain item, and then restarts at stage 1.
 * getSeed supplies a separate vanilla item for seed drops.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropBeetRoot extends CropSeedDropBase {

    public CropBeetRoot(CropProperties properties) {
        super(new CropProperties(2, 0, 4, 0, 0, 2));
    }

    @Override
    public ItemStack getSeed(ICropTile tile) {
        return new ItemStack(Items.field_185163_cU);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTexture(int state) {
        // Stages 1 and 2 map to indices 48 and 49; stage 3 and above reuse index 67.
        if (state < 3) {
            return this.getSprite("bc")[47 + state];
        }
        return this.getSprite("bc")[67];
    }

    @Override
    public String getDiscoveredBy() {
        return "Notch";
    }

    @Override
    public boolean canGrow(ICropTile cropTile) {
        // Size 2 at light 9 grows and reaches 3, while size 2 at light 8 waits; size 3 never
        // grows, whatever the light.
        return cropTile.getCurrentSize() < 3 && cropTile.getLightLevel() >= 9;
    }

    @Override
    public boolean canBeHarvested(ICropTile cropTile) {
        return cropTile.getCurrentSize() == 3;
    }

    @Override
    public String getId() {
        return "BeetRoots";
    }

    @Override
    public int getMaxSize() {
        return 3;
    }

    @Override
    public int getSizeAfterHarvest(ICropTile cropTile) {
        return 1;
    }

    @Override
    public int getOptimalHarvestSize(ICropTile cropTile) {
        return 3;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        return new ItemStack(Items.field_185164_cV);
    }

    @Override
    public String[] getAttributes() {
        return new String[] {"BeetRoots", "Food", "Purple"};
    }
}
