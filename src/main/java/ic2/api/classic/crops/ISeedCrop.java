package ic2.api.classic.crops;

import ic2.api.crops.ICropTile;

import net.minecraft.item.ItemStack;

// A crop that can give its seeds instead of its gain when harvested
public interface ISeedCrop {

    /**
     * Asked at harvest whether this crop gives its seed instead of its gain.
     */
    boolean doDropSeeds(ICropTile tile);

    ItemStack getSeed(ICropTile tile);
}
