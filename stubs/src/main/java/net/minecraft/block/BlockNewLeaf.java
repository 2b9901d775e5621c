// Stands in for Minecraft's BlockNewLeaf: leaves of the new kinds of wood; their logs share the variant.
package net.minecraft.block;

import java.util.Arrays;

import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;

public class BlockNewLeaf extends BlockLeaves {

    public static final PropertyEnum<BlockPlanks.EnumType> field_176240_P = new PropertyEnum<BlockPlanks.EnumType>("variant", BlockPlanks.EnumType.class, Arrays.asList(BlockPlanks.EnumType.ACACIA, BlockPlanks.EnumType.DARK_OAK)) {
    };

    @Override
    protected BlockStateContainer func_180661_e() {
        // Inherited metadata ignores variant, unlike Minecraft.
        return new BlockStateContainer(this, field_176240_P, DECAYABLE, CHECK_DECAY);
    }
}
