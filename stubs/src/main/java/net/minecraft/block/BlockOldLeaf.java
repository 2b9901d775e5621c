// Stands in for Minecraft's BlockOldLeaf: leaves of the old kinds of wood; their logs share the variant.
package net.minecraft.block;

import java.util.Arrays;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockOldLeaf extends BlockLeaves {

    public static final PropertyEnum<BlockPlanks.EnumType> field_176239_P = new PropertyEnum<BlockPlanks.EnumType>("variant", BlockPlanks.EnumType.class, Arrays.asList(BlockPlanks.EnumType.OAK, BlockPlanks.EnumType.SPRUCE, BlockPlanks.EnumType.BIRCH, BlockPlanks.EnumType.JUNGLE)) {
    };

    @Override
    protected BlockStateContainer func_180661_e() {
        // Inherited metadata ignores variant, unlike Minecraft's BlockOldLeaf.
        return new BlockStateContainer(this, field_176239_P, DECAYABLE, CHECK_DECAY);
    }
}
