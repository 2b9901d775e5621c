// Stands in for Minecraft's BlockColors: the tint handlers of the blocks, -1 where a block has none.
package net.minecraft.client.renderer.color;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;

/**
 * Keeps one handler per block; a later registration replaces it.
 */
public class BlockColors {

    private final Map<Block, IBlockColor> colors = new HashMap<>();

    public void registerBlockColorHandler(IBlockColor color, Block... blocks) {
        for (Block block : blocks) {
            this.colors.put(block, color);
        }
    }

    public int func_186724_a(IBlockState state, IBlockAccess world, BlockPos pos, int tintIndex) {
        IBlockColor color = this.colors.get(state.func_177230_c());
        return color == null ? -1 : color.func_186720_a(state, world, pos, tintIndex);
    }
}
