// Stands in for Minecraft's BlockRendererDispatcher: finds the model a block state is drawn with (nothing is drawn here).
package net.minecraft.client.renderer;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;

public class BlockRendererDispatcher {

    /**
     * Always null here; Minecraft returns the state's model.
     */
    public IBakedModel func_184389_a(IBlockState state) {
        return null;
    }
}
