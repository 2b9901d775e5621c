package ic2.api.classic.item;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// an item that scans the ground around its user for ores (or fluids)
public interface IScannerItem {

    // what the block there counts: its ore value, or 1 for a find
    int getOreValue(ItemStack stack, IBlockState state, World world, BlockPos pos);

    /**
     * The scan reaches this many blocks out from the user.
     */
    int getRadius(ItemStack stack);

    // the EU a scan costs
    int getCost(ItemStack stack);
}
