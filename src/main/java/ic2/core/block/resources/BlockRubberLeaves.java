package ic2.core.block.resources;

import net.minecraft.block.BlockLeaves;
import net.minecraft.util.ResourceLocation;

// the leaves of the rubber tree; the client tints them with the foliage colour
public class BlockRubberLeaves extends BlockLeaves {

    public BlockRubberLeaves() {
        this.setRegistryName(new ResourceLocation("ic2", "rubberLeaves"));
        this.func_149663_c("rubberLeaves");
    }
}
