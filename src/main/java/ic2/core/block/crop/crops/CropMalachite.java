/*
 * Defines a four-stage metal crop whose final step, from size 3 to 4, needs a block matching one
 * of two names directly below it. That step takes longer than the earlier ones, the drop chance is
 * half the base card's, and harvesting at size 4 resets it to size 2. Growth, duration and harvest
 * rules all key off sizes 3 and 4.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropMalachite extends CropCardBase {
    public CropMalachite() {
        super(new CropProperties(6, 2, 0, 0, 1, 0));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int index) {
        // Stage 4 uses sprite 84; stages 0 to 3 use consecutive sprites from 31.
        if (index == 4) {
            return this.getSprite("bc")[84];
        }
        return this.getSprite("bc")[31 + index];
    }

    @Override
    public String getDiscoveredBy() {
        return "Alder";
    }

    @Override
    public String getId() {
        return "Malachite";
    }

    @Override
    public int getMaxSize() {
        return 4;
    }

    @Override
    public String[] getAttributes() {
        return new String[]{"Orange", "Leaves", "Metal"};
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        return Ic2Items.copperDust.func_77946_l();
    }

    @Override
    public double dropGainChance() {
        // Halves whatever chance the base card returns.
        return super.dropGainChance() / 2.0;
    }

    @Override
    public int getGrowthDuration(ICropTile crop) {
        // The block-gated step from 3 to 4 takes 2000 against 800 for earlier steps.
        return crop.getCurrentSize() == 3 ? 2000 : 800;
    }

    @Override
    public int getSizeAfterHarvest(ICropTile crop) {
        return 2;
    }

    @Override
    public int getOptimalHarvestSize(ICropTile crop) {
        return 4;
    }

    @Override
    public boolean canGrow(ICropTile crop) {
        // Unlike a check against fixed blocks, this uses the string-name overload of isBlockBelow,
        // so any block registered under either name satisfies it.
        return crop.getCurrentSize() < 3 || (
                crop.getCurrentSize() == 3 && (crop.isBlockBelow("oreCopper") || crop.isBlockBelow("blockCopper"))
        );
    }

    @Override
    public boolean canBeHarvested(ICropTile crop) {
        return crop.getCurrentSize() == 4;
    }

}
