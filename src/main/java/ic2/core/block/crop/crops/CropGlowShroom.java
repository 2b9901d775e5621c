/*
 * Defines a three-stage crop that only sprouts, from size 0 to 1, on its own; every later step
 * needs a particular block on one of the neighbouring positions that hasGlowStone scans. It is
 * harvestable at size 3 with a fixed drop chance, and harvesting resets it to 2, so the neighbour
 * check gates regrowth too.
 */
package ic2.core.block.crop.crops;

import ic2.api.crops.CropProperties;
import ic2.api.crops.ICropTile;
import ic2.core.RotationList;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CropGlowShroom extends CropCardBase {
    public CropGlowShroom(){
        super(new CropProperties(5, 2, 4, 0, 3, 0));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTexture(int state) {
        // State 1 uses sprite 37; other states use 87 + state, so state 0 gives 87, 2 gives 89 and
        // 3 gives 90.
        return state == 1?  this.getSprite("bc")[37] : this.getSprite("bc")[87+ state];
    }

    @Override
    public String getDiscoveredBy() {
        return "Alder";
    }

    @Override
    public String getId() {
        return "GlowShroom";
    }

    @Override
    public String[] getAttributes() {
        return new String[]{"Yellow", "Nether", "Light", "Soulsand"};
    }

    @Override
    public double dropGainChance() {
        // Fixed value that ignores the base card's chance.
        return 0.8D;
    }

    @Override
    public int getMaxSize() {
        return 3;
    }

    @Override
    public ItemStack getGain(ICropTile crop) {
        return new ItemStack(Items.field_151114_aO);
    }

    @Override
    public boolean canGrow(ICropTile crop) {
        // Size 0 always grows; sizes 1 and 2 grow only when hasGlowStone finds the block; size 3
        // stops.
        return crop.getCurrentSize() < 1 || (crop.getCurrentSize() < 3 && this.hasGlowStone(crop));
    }

    @Override
    public boolean canBeHarvested(ICropTile crop) {
        return crop.getCurrentSize() == 3;
    }

    @Override
    public int getOptimalHarvestSize(ICropTile crop) {
        return 3;
    }

    @Override
    public int getSizeAfterHarvest(ICropTile crop) {
        return 2;
    }

    /**
     * Walks the facings given by RotationList.DOWN.getOppositeList(), offsets the crop's position
     * by each, and returns true on the first neighbour that passes the world check and holds the
     * wanted block. Returns false when no listed side matches.
     */
    public boolean hasGlowStone(ICropTile tile) {
        World world = tile.getWorldObj();
        for (EnumFacing side : RotationList.DOWN.getOppositeList()) {
            BlockPos pos = tile.getPosition().func_177972_a(side);
            // The first world check must succeed before the block state at that position is read.
            if (world.func_175667_e(pos) && (world.func_180495_p(pos).func_177230_c() == Blocks.field_150426_aN)) return true;
        }
        return false;
    }
}
