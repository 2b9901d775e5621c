/*
 * An iron-material fence block whose four connection flags are set from the neighbours each time
 * its actual state is asked for. Every combination of flags gets a model, and the model is told
 * whether it is drawing the default state, which is also the state the item form shows.
 */
package ic2.core.block.misc;

import ic2.core.block.render.model.ModelIronFence;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ICustomModeledBlock;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// the iron fence: a pole joined to each neighbouring pole or solid side
public class BlockFencePole extends Block implements ICustomModeledBlock {

    public static PropertyBool north = PropertyBool.func_177716_a("north");
    public static PropertyBool east = PropertyBool.func_177716_a("east");
    public static PropertyBool south = PropertyBool.func_177716_a("south");
    public static PropertyBool west = PropertyBool.func_177716_a("west");

    public BlockFencePole() {
        super(Material.field_151573_f);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, north, east, south, west);
    }

    @Override
    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        // Each side is tested on its own: a pole with another pole to the north and stone to the
        // east gets north and east true, south and west false.
        return state.func_177226_a(north, this.joins(world, pos, EnumFacing.NORTH)).func_177226_a(east, this.joins(world, pos, EnumFacing.EAST)).func_177226_a(south, this.joins(world, pos, EnumFacing.SOUTH)).func_177226_a(west, this.joins(world, pos, EnumFacing.WEST));
    }

    boolean joins(IBlockAccess world, BlockPos pos, EnumFacing side) {
        BlockPos other = pos.func_177972_a(side);
        IBlockState state = world.func_180495_p(other);
        // The neighbour's face toward this pole is the one tested, so for EAST the neighbour's
        // WEST face must be solid.
        return state.func_177230_c() == this || state.func_177230_c().isSideSolid(state, world, other, side.func_176734_d());
    }

    @Override
    public List<IBlockState> getValidModelStates() {
        // All 16 combinations of the four flags.
        return this.func_176194_O().func_177619_a();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BaseModel getModelFromState(IBlockState state) {
        // The flag is true only for the default state, the one the item form uses.
        return new ModelIronFence(state, state == this.func_176223_P());
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return this.func_176223_P();
    }
}
