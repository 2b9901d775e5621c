// Stands in for Minecraft's BlockStateContainer: the properties of a block and its base state.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {

    private final IBlockState baseState;

    /**
     * Keeps properties in the order given, each starting at its first allowed value; Minecraft's
     * sorts them by name and checks the names.
     */
    public BlockStateContainer(Block block, IProperty<?>... properties) {
        Map<IProperty<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (IProperty<?> property : properties) {
            values.put(property, property.func_177700_c().iterator().next());
        }
        this.baseState = BlockStateBase.intern(new BlockStateBase(block, ImmutableMap.copyOf(values)));
    }

    public IBlockState getBaseState() {
        return this.baseState;
    }

    // every state: each property at each of its values
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public ImmutableList<IBlockState> func_177619_a() {
        List<IBlockState> states = new ArrayList<>();
        states.add(this.baseState);
        for (IProperty property : this.baseState.func_177228_b().keySet()) {
            List<IBlockState> next = new ArrayList<>();
            for (IBlockState state : states) {
                for (Object value : property.func_177700_c()) {
                    next.add(state.func_177226_a(property, (Comparable) value));
                }
            }
            states = next;
        }
        return ImmutableList.copyOf(states);
    }
}
