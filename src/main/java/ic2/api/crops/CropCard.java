package ic2.api.crops;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// A kind of crop: how it grows on a crop stick and what it gives
public abstract class CropCard {

    public abstract String getId();

    public abstract String getOwner();

    public abstract String getDiscoveredBy();

    /**
     * Owner "ic2" and id "wheat" give "ic2.crop.wheat.name".
     */
    public String getUnlocalizedName() {
        return this.getOwner() + ".crop." + this.getId() + ".name";
    }

    public abstract CropProperties getProperties();

    public abstract String[] getAttributes();

    public abstract int getMaxSize();

    public abstract ItemStack getGain(ICropTile crop);

    @SideOnly(Side.CLIENT)
    public List<ResourceLocation> getTexturesLocation() {
        return new ArrayList<>();
    }

    public boolean canGrow(ICropTile crop) {
        // Strictly below the max, so at max size the crop stops growing.
        return crop.getCurrentSize() < this.getMaxSize();
    }

    // growth points a stage takes
    public int getGrowthDuration(ICropTile crop) {
        // Tier 3 takes 600 points a stage; tier 0 takes none.
        return this.getProperties().getTier() * 200;
    }

    // how much the crop makes of its surroundings
    public int getWeightInfluences(ICropTile crop, int humidity, int nutrients, int air) {
        // 10 + 5 + 8 gives 23, with each part weighing the same.
        return humidity + nutrients + air;
    }

    public boolean canBeHarvested(ICropTile crop) {
        // Only at exactly the max size.
        return crop.getCurrentSize() == this.getMaxSize();
    }

    public int getOptimalHarvestSize(ICropTile crop) {
        return this.getMaxSize();
    }

    public int getSizeAfterHarvest(ICropTile crop) {
        // A harvest drops the crop back to size 1.
        return 1;
    }

    // gains a harvest gives before the gain stat adds to them
    public double dropGainChance() {
        return 1.0D;
    }

    public boolean onRightClick(ICropTile crop, EntityPlayer player) {
        // A right click harvests by hand and answers whether that worked.
        return crop.performManualHarvest();
    }

    // true: the entity treads the crop down
    public boolean onEntityCollision(ICropTile crop, Entity entity) {
        return true;
    }

    public int getEmittedLight(ICropTile crop) {
        // 0 means the crop gives no light.
        return 0;
    }
}
