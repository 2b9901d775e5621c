// Stands in for Forge's BlockLiquidWrapper: a water or lava block as a fluid handler.
package net.minecraftforge.fluids.capability.wrappers;

import net.minecraft.block.BlockLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidRegistry;

public class BlockLiquidWrapper extends FluidBlockWrapper {

    public BlockLiquidWrapper(BlockLiquid block, World world, BlockPos pos) {
        // Forge drains only a still source block; this stub drains water or lava at any level.
        super(block.field_149764_J == Material.field_151587_i ? FluidRegistry.LAVA : FluidRegistry.WATER, world, pos);
    }
}
