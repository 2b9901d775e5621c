/*
 * Silver-dust crop with four growth stages that yields silverDust at half the base drop chance.
 * Stages up to 3 advance every 1000 units, but the step from 3 to 4 takes 2200 and happens only
 * when the tile finds a block registered as oreSilver or blockSilver below. Harvest is allowed
 * only at stage 4 and resets the crop to stage 2.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropArgentum extends CropCardBase {
    public CropArgentum() {
        super(new CropProperties(8, 2, 0, 0, 2, 0));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTexture(int state) {
        // Stage 4 has its own sprite, while stages 1 to 3 map to indices 32 to 34 of the bc sheet;
        // stage 2 gives 33.
        if (state == 4) {
            return this.getSprite("bc")[85];
        }
        return this.getSprite("bc")[31 + state];
    }

    @Override
    public String getDiscoveredBy() {
        return "Maple";
    }

    @Override
    public String getId() {
        return "Argentum";
    }

    @Override
    public int getMaxSize() {
        return 4;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        return Ic2Items.silverDust.func_77946_l();
    }

    @Override
    public double dropGainChance() {
        // Halves whatever chance the base card uses.
        return super.dropGainChance() / 2;
    }

    @Override
    public String[] getAttributes() {
        return new String[] {"Silver", "Leaves", "Metal"};
    }

    @Override
    public int getGrowthDuration(ICropTile cropTile) {
        return cropTile.getCurrentSize() == 3 ? 2200 : 1000;
    }

    @Override
    public boolean canGrow(ICropTile cropTile) {
        // Size 2 always grows; size 3 grows only over a silver ore or block; size 4 never grows,
        // so 4 is the ceiling.
        return cropTile.getCurrentSize() < 3 || (cropTile.getCurrentSize() == 3 && (cropTile.isBlockBelow("oreSilver") || cropTile.isBlockBelow("blockSilver")));
    }

    @Override
    public int getOptimalHarvestSize(ICropTile cropTile) {
        return 4;
    }

    @Override
    public boolean canBeHarvested(ICropTile cropTile) {
        return cropTile.getCurrentSize() == 4;
    }

    @Override
    public int getSizeAfterHarvest(ICropTile cropTile) {
        return 2;
    }
}
