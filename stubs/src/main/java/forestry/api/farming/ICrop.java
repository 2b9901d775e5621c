// Stands in for Forestry's ICrop: something a farm logic found ready to harvest.
package forestry.api.farming;

import net.minecraft.item.ItemStack;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.BlockPos;

public interface ICrop {

    NonNullList<ItemStack> harvest();

    BlockPos getPosition();
}
