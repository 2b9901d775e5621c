/*
 * Defines a four-stage crop whose last growth step, from size 3 to 4, only goes ahead when one of
 * two particular blocks sits directly below it. Its growth check, its longer duration for that
 * step and its harvest rules all key off sizes 3 and 4. Harvesting drops it back to size 2, so
 * each regrowth passes through the block-gated step again.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropFerru extends CropCardBase {

    public CropFerru() {
        super(new CropProperties(6, 2, 0, 0, 1, 0));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int index) {
        // Stages 0 to 3 use consecutive sprites from 31; stage 4 takes sprite 35, which equals 31
        // + 4, so both branches pick the same entry.
        if (index == 4)
            return this.getSprite("bc")[35];
        return this.getSprite("bc")[31 + index];
    }

    @Override
    public String[] getAttributes() {
        return new String[]{"Gray", "Leaves", "Metal"};
    }

    @Override
    public String getId() {
        return "Ferru";
    }

    @Override
    public boolean canGrow(ICropTile crop) {
        // Sizes 0 to 2 grow freely; size 3 needs either block beneath; size 4 never grows.
        return crop.getCurrentSize() < 3 || (
                crop.getCurrentSize() == 3 && (crop.isBlockBelow(Blocks.field_150366_p) || crop.isBlockBelow(Blocks.field_150339_S))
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
        return Ic2Items.ironDust.func_77946_l();
    }

    @Override
    public double dropGainChance() {
        // Halves whatever chance the base card returns.
        return super.dropGainChance() / 2.0;
    }

    @Override
    public int getGrowthDuration(ICropTile crop) {
        // The block-gated step from 3 to 4 takes 2000 against 800 for every earlier step.
        return crop.getCurrentSize() == 3 ? 2000 : 800;
    }

    @Override
    public int getSizeAfterHarvest(ICropTile crop) {
        // Resetting to 2 means two steps, 2 to 3 and 3 to 4, before the next harvest.
        return 2;
    }

    @Override
    public int getOptimalHarvestSize(ICropTile crop) {
        return 4;
    }
}
