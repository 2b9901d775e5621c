/*
 * Block state container whose nested state type copies an existing state's block and property
 * values and attaches one extra object, which getAsInteger reads as a number.
 */
package ic2.core.util.helpers;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateBase;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;

public class BlockStateContainerIC2 extends BlockStateContainer {

    public BlockStateContainerIC2(Block block, IProperty<?>... properties) {
        super(block, properties);
    }

    // a block state carrying what the renderer reads, such as a crop's quads
    public static class IC2BlockState extends BlockStateBase {

        final Object data;

        public IC2BlockState(IBlockState state, Object data) {
            // The property values are copied into a new immutable map, so this state keeps its own
            // snapshot of the source state's properties.
            super(state.func_177230_c(), ImmutableMap.copyOf(state.func_177228_b()));
            this.data = data;
        }

        public Object getData() {
            return this.data;
        }

        // the layer a layered model shows
        public int getAsInteger() {
            // Null or non-Integer data gives layer 0.
            return this.data instanceof Integer ? (Integer) this.data : 0;
        }
    }
}
