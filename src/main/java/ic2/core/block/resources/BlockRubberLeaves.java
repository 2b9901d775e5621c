package ic2.core.block.resources;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.util.ResourceLocation;

// the leaves of the rubber tree; the client tints them with the foliage colour
public class BlockRubberLeaves extends Block {

    public BlockRubberLeaves() {
        super(Material.field_151585_k);
        this.setRegistryName(new ResourceLocation("ic2", "rubberLeaves"));
        this.func_149663_c("rubberLeaves");
    }
}
