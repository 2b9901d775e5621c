package ic2.api.classic.crops;

import ic2.api.crops.CropCard;
import ic2.api.crops.Crops;

import java.util.Collection;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.ResourceLocation;

// The crop registry: the cards by their ids, the farmlands crop sticks stand on and the soils under them
public abstract class ClassicCrops extends Crops {

    /**
     * Set by the mod that provides the registry; as a static field with no initializer it is null
     * until then.
     */
    public static ClassicCrops instance;

    public abstract Collection<CropCard> getCrops();

    /**
     * Looks a card up by its registry id.
     */
    public abstract CropCard getCropCard(ResourceLocation id);

    /**
     * Gives the farmland interface for a block state, the block the crop stick stands on.
     */
    public abstract IFarmland getFarmland(IBlockState state);

    /**
     * Gives the soil for a block state, the block under the farmland.
     */
    public abstract ICropSoil getSoil(IBlockState state);
}
