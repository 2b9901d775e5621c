/*
 * Renders the textured wall: every valid state is baked with one copy model built from the
 * particle texture, and at draw time the extended state carries the tile's storage, wrapped as a
 * quad list, for that model to use.
 */
package ic2.core.block.misc;

import ic2.core.IC2;
import ic2.core.block.base.util.texture.TextureCopyStorage;
import ic2.core.block.machine.BlockMachine;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.render.model.BlockCopyModel;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ICustomModeledBlock;
import ic2.core.util.helpers.BlockStateContainerIC2;

import java.util.List;

import net.minecraft.block.state.IBlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// the textured wall: every state shares one wall model, which draws the looks its tile holds
public class BlockTexturedWall extends BlockMachine implements ICustomModeledBlock {

    public BlockTexturedWall() {
        super("blockTexturedWall");
    }

    // a textured wall hands its copied looks to its model on the client
    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        // Any other tile, or a call while not rendering, falls through to the base machine block's
        // extended state.
        if (tile instanceof TileEntityTexturedWall && IC2.platform.isRendering()) {
            return new BlockStateContainerIC2.IC2BlockState(state, new TextureCopyStorage.QuadList(((TileEntityTexturedWall) tile).getStorage()));
        }
        return super.getExtendedState(state, world, pos);
    }

    @Override
    public List<IBlockState> getValidModelStates() {
        return this.getValidStates();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BaseModel getModelFromState(IBlockState state) {
        // Built from the state's particle texture, not from the tile's copied looks, which arrive
        // later through the extended state.
        return BlockCopyModel.getFoamModel(this.getParticleTexture(state));
    }
}
