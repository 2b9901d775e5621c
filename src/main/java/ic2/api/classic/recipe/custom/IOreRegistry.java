/*
 * Gives values to ore blocks or single block states. It reports the value of a state or block and
 * the highest value, exposes maps from block to values and from value to states, and removes
 * entries by state or by whole block.
 */
package ic2.api.classic.recipe.custom;

import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;

public interface IOreRegistry {
    void registerValueableOre(Block block, int value);

    void registerValueableOre(IBlockState state, int value);

    int getOreValue(IBlockState state);

    int getOreValue(Block block);

    int getHighestOreValue();

    Map<Block, Map<Integer, Integer>> getOreValueMap();

    Map<Integer, List<IBlockState>> getValueToOresMap();

    void removeOreEntry(IBlockState state);

    void removeOre(Block block);
}
