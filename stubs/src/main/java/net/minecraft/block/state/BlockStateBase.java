// Stands in for Minecraft's block state implementation: one state of a block, its property values.
package net.minecraft.block.state;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Each change builds a new value map and interns it, so equal states come back as one instance as
 * in Minecraft, which looks them up in a table built ahead.
 */
public class BlockStateBase implements IBlockState {

    private final Block block;
    private final ImmutableMap<IProperty<?>, Comparable<?>> values;

    public BlockStateBase(Block block, ImmutableMap<IProperty<?>, Comparable<?>> values) {
        this.block = block;
        this.values = values;
    }

    @Override
    public Block func_177230_c() {
        return this.block;
    }

    @Override
    public Material func_185904_a() {
        return this.block.field_149764_J;
    }

    @Override
    public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
        Comparable<?> value = this.values.get(property);
        if (value == null) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this.block.getRegistryName());
        }
        return property.getValueClass().cast(value);
    }

    @Override
    public <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value) {
        if (!this.values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + this.block.getRegistryName());
        }
        if (!property.func_177700_c().contains(value)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on block " + this.block.getRegistryName());
        }
        Map<IProperty<?>, Comparable<?>> map = new HashMap<>(this.values);
        map.put(property, value);
        return intern(new BlockStateBase(this.block, ImmutableMap.copyOf(map)));
    }

    private static final Map<BlockStateBase, BlockStateBase> interned = new HashMap<>();

    // one instance for each state, as Minecraft keeps them: states compare by identity
    static synchronized BlockStateBase intern(BlockStateBase state) {
        return interned.computeIfAbsent(state, key -> key);
    }

    @Override
    public ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b() {
        return this.values;
    }

    @Override
    public Collection<IProperty<?>> func_177227_a() {
        return this.values.keySet();
    }

    @Override
    public void func_189546_a(World world, BlockPos pos, Block block, BlockPos fromPos) {
        this.block.func_189540_a(this, world, pos, block, fromPos);
    }

    @Override
    public boolean equals(Object obj) {
        // Compares block and values, where Minecraft's states compare by identity; interning makes
        // the two agree.
        return obj instanceof BlockStateBase && ((BlockStateBase) obj).block == this.block && ((BlockStateBase) obj).values.equals(this.values);
    }

    @Override
    public int hashCode() {
        return this.block.hashCode() * 31 + this.values.hashCode();
    }

    @Override
    public String toString() {
        return this.values.isEmpty() ? String.valueOf(this.block.getRegistryName()) : this.block.getRegistryName() + "" + this.values;
    }
}
