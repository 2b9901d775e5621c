// Stands in for Minecraft's DataSerializers: the kinds of values an entity's data manager keeps.
package net.minecraft.network.datasync;

import com.google.common.base.Optional;

import net.minecraft.block.state.IBlockState;

public class DataSerializers {

    public static final DataSerializer<Optional<IBlockState>> OPTIONAL_BLOCK_STATE = new DataSerializer<Optional<IBlockState>>() {
    };
}
