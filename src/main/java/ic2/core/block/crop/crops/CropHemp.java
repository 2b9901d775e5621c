/*
 * Defines a six-stage crop that also yields its own seed item and grows only while the light level
 * is at least 7. It is harvestable only at full size 6 and falls back to 4 afterwards. Growth from
 * size 4 onward uses a short fixed duration, so after a harvest it ripens again quickly.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropHemp extends CropSeedDropBase {
    public CropHemp() {
        super(new CropProperties(3, 2, 2, 0, 2, 0));
    }

    @Override
    public ItemStack getSeed(ICropTile crop) {
        // Supplies the seed item that the seed-dropping base card hands out.
        return Ic2Items.hempSeeds.func_77946_l();
    }

    @Override
    public String getDiscoveredBy() {
        return "Alder";
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int state) {
        // States 0 to 5 use sprites 61 to 66; state 6 switches to sprite 87.
        return state < 6? this.getSprite("bc")[61+state] : this.getSprite("bc")[87];
    }

    @Override
    public String[] getAttributes() {
        return new String[]{"Leaves", "Ingrident", "Green"};
    }

    @Override
    public String getId() {
        return "Hemp";
    }

    @Override
    public int getMaxSize() {
        return 6;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        return Ic2Items.hemp.func_77946_l();
    }

    @Override
    public boolean canGrow(ICropTile crop) {
        // Both conditions must hold: below size 6 and light at least 7.
        return crop.getCurrentSize() < 6 && crop.getLightLevel() >= 7;
    }

    @Override
    public int getOptimalHarvestSize(ICropTile crop) {
        return 6;
    }

    @Override
    public boolean canBeHarvested(ICropTile crop) {
        return crop.getCurrentSize() == 6;
    }

    @Override
    public int getSizeAfterHarvest(ICropTile crop) {
        // A harvest at 6 leaves size 4, inside the fast-growth range of getGrowthDuration.
        return 4;
    }

    @Override
    public int getGrowthDuration(ICropTile crop) {
        // Sizes 4 and 5 take 100 each, so regrowing from 4 to 6 costs 200; sizes 0 to 3 use the
        // base duration.
        if(crop.getCurrentSize() >= 4) {
            return 100;
        }
        return super.getGrowthDuration(crop);
    }
}
