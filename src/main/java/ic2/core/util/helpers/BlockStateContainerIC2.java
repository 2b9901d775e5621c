package ic2.core.util.helpers;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.state.BlockStateContainer;

public class BlockStateContainerIC2 extends BlockStateContainer {

    public BlockStateContainerIC2(Block block, IProperty<?>... properties) {
        super(block, properties);
    }
}
