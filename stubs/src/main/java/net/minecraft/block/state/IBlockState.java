// Stands in for Minecraft's IBlockState: a block with the values of its properties.
package net.minecraft.block.state;

import java.util.Collection;

import com.google.common.collect.ImmutableMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Declares only a small part of Minecraft's state interface.
 */
public interface IBlockState {

    Block func_177230_c();

    Material func_185904_a();

    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    <T extends Comparable<T>, V extends T> IBlockState func_177226_a(IProperty<T> property, V value);

    ImmutableMap<IProperty<?>, Comparable<?>> func_177228_b();

    Collection<IProperty<?>> func_177227_a();

    void func_189546_a(World world, BlockPos pos, Block block, BlockPos fromPos);

    default float func_185887_b(World world, BlockPos pos) {
        return this.func_177230_c().func_176195_g(this, world, pos);
    }

    default boolean func_185913_b() {
        return this.func_177230_c().func_149686_d(this);
    }
}
