package ic2.core.block.resources;

import ic2.core.platform.registry.Ic2Items;

import java.util.Random;

import net.minecraft.block.BlockLeaves;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

// the leaves of the rubber tree; the client tints them with the foliage colour
public class BlockRubberLeaves extends BlockLeaves {

    /**
     * The registry name and the unlocalized name are both "rubberLeaves".
     */
    public BlockRubberLeaves() {
        this.setRegistryName(new ResourceLocation("ic2", "rubberLeaves"));
        this.func_149663_c("rubberLeaves");
    }

    // the sapling the leaves drop
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        // Only the item is taken from the sapling stack, not its size.
        return Ic2Items.rubberSapling.func_77973_b();
    }
}
