/*
 * Seven-stage crop on the seed-dropping base that gives one blue dye and uses a vanilla item as
 * its seed. It grows only while terrain humidity is at least 8, each stage takes 600 units, and
 * harvest is possible only at stage 7, after which it restarts at 2. Its gain chance is a flat 0.5
 * that ignores the base value, and its weighting favours humidity over air.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropBlueWheat extends CropSeedDropBase {
    public CropBlueWheat() {
        super(new CropProperties(6, 3, 0, 0, 2, 0));
    }

    @Override
    public String getDiscoveredBy() {
        return "Cedar";
    }

    @Override
    public ItemStack getSeed(ICropTile tile) {
        return new ItemStack(Items.field_151014_N);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTexture(int state) {
        if (state == 7) {
            // Stage 7 uses index 86, and stages 1 to 6 use 1 + state, so stage 1 gives 2 and stage
            // 6 gives 7.
            return this.getSprite("bc")[86];
        }
        return this.getSprite("bc")[1 + state];
    }

    @Override
    public boolean canGrow(ICropTile cropTile) {
        return cropTile.getTerrainHumidity() >= 8 && cropTile.getCurrentSize() < 7;
    }

    @Override
    public boolean canBeHarvested(ICropTile cropTile) {
        return cropTile.getCurrentSize() == 7;
    }

    @Override
    public int getWeightInfluences(ICropTile crop, int humidity, int nutrients, int air) {
        // Humidity is weighted 1.8, nutrients 1 and air 0.8, and the cast truncates the sum:
        // humidity 10, nutrients 5 and air 4 give 18 + 5 + 3.2 = 26.2, which becomes 26.
        return (int) ((humidity * 1.8) + nutrients + (air * 0.8));
    }

    @Override
    public String[] getAttributes() {
        return new String[] {"Blue", "Lapis", "Wheat"};
    }

    @Override
    public String getId() {
        return "BlueWheat";
    }

    @Override
    public double dropGainChance() {
        return 0.5D;
    }

    @Override
    public int getMaxSize() {
        return 7;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        // The dye's metadata comes from EnumDyeColor.BLUE's dye damage value.
        return new ItemStack(Items.field_151100_aR, 1, EnumDyeColor.BLUE.func_176767_b());
    }

    @Override
    public int getGrowthDuration(ICropTile cropTile) {
        return 600;
    }

    @Override
    public int getSizeAfterHarvest(ICropTile cropTile) {
        return 2;
    }

    @Override
    public int getOptimalHarvestSize(ICropTile cropTile) {
        return 7;
    }
}
