/*
 * Defines a four-stage crop that emits full light only when mature. Sizes 0 to 2 grow freely, but
 * the step from 3 to 4 needs a light level below 2 and then takes very little time. Harvesting at
 * size 4 drops it back to 3, so each new harvest again needs that dark step.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropLumilia extends CropCardBase {
    public CropLumilia() {
        super(new CropProperties(6, 3, 0, 0, 1, 0));
    }

    @Override
    public String getDiscoveredBy() {
        return "Brevik";
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int index) {
        // Stage 4 uses sprite 88; stages 0 to 3 use 31 to 34.
        if (index == 4)
            return this.getSprite("bc")[88];
        return this.getSprite("bc")[31 + index];
    }

    @Override
    public String[] getAttributes() {
        return new String[]{"Yellow", "Leaves", "Flower"};
    }

    @Override
    public int getEmittedLight(ICropTile crop) {
        // Light level 15 at size 4, none at smaller sizes.
        return crop.getCurrentSize() == 4 ? 15 : 0;
    }

    @Override
    public String getId() {
        return "Lumilia";
    }

    @Override
    public boolean canGrow(ICropTile crop) {
        // At size 3 the crop grows only when the light level is 0 or 1.
        return crop.getCurrentSize() < 3 || (
                crop.getCurrentSize() == 3 && crop.getLightLevel() < 2
        );
    }

    @Override
    public boolean canBeHarvested(ICropTile crop) {
        return crop.getCurrentSize() == 4;
    }

    @Override
    public int getMaxSize() {
        return 4;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        return new ItemStack(Blocks.field_150362_t);
    }

    @Override
    public double dropGainChance() {
        // Doubles whatever chance the base card returns.
        return super.dropGainChance() * 2;
    }

    @Override
    public int getGrowthDuration(ICropTile crop) {
        // The dark step from 3 to 4 takes 50 against 800 for earlier steps.
        return crop.getCurrentSize() == 3 ? 50 : 800;
    }

    @Override
    public int getSizeAfterHarvest(ICropTile crop) {
        // Leaves the crop one step below maturity, at the dark-gated size 3.
        return 3;
    }

    @Override
    public int getOptimalHarvestSize(ICropTile crop) {
        return 4;
    }
}
