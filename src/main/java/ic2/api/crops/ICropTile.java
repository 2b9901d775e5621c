package ic2.api.crops;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// A crop stick and what grows on it
public interface ICropTile {

    CropCard getCrop();

    /**
     * CropCard compares this with getMaxSize to allow growth and harvest.
     */
    int getCurrentSize();

    int getGrowthPoints();

    int getStatGrowth();

    int getStatGain();

    int getStatResistance();

    int getScanLevel();

    /**
     * NBT a card can keep its own data in.
     */
    NBTTagCompound getCustomData();

    int getStorageNutrients();

    void setStorageNutrients(int amount);

    int getStorageWater();

    void setStorageWater(int amount);

    int getStorageWeedEX();

    void setStorageWeedEX(int amount);

    int getTerrainHumidity();

    int getTerrainNutrients();

    int getTerrainAirQuality();

    int getLightLevel();

    World getWorldObj();

    BlockPos getPosition();

    /**
     * The block below is checked either by block or by ore dictionary name.
     */
    boolean isBlockBelow(Block block);

    boolean isBlockBelow(String oreDictionary);

    // takes the ripe crop's drops and sets it back to its size after harvest
    List<ItemStack> performHarvest();

    // harvests and drops the gains on the ground; false if nothing was ripe
    boolean performManualHarvest();
}
