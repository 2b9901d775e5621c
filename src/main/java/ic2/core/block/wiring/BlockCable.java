/*
 * Places, drops and lists cable states through one shared wire registry. An item's metadata is
 * split two ways: into a block type for the placed state, and into an insulation set on the tile
 * entity after placement. Each type either supplies its own tile entity or gets a plain cable
 * tile. Drops come from that tile rather than from the block. ClickHelper separately works out
 * which cable arm a hit point inside the block falls on.
 */
package ic2.core.block.wiring;

import ic2.core.block.base.BlockMultiID;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.wiring.cables.IWireInformation;
import ic2.core.block.wiring.cables.WireRegistry;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.platform.textures.Ic2Icons;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// the cables: the block's metadata is the wire type, the item's metadata the type with its insulation
public class BlockCable extends BlockMultiID {

    /**
     * Static, so every cable block does its type, meta and insulation lookups through this one
     * registry.
     */
    public static WireRegistry registry = WireRegistry.instance;

    public BlockCable() {
        super(Material.field_151580_n);
        this.setRegistryName(new ResourceLocation("ic2", "blockCable"));
        this.func_149663_c("blockCable");
    }

    @Override
    public TileEntityBlock createNewTileEntity(World world, int meta) {
        IWireInformation info = registry.getInfoFromType(meta);
        // The meta here is already the block type; the registry decides whether that type brings
        // its own tile entity.
        return info.hasCustomTileEntity() ? info.getCustomTileEntity(meta) : new TileEntityCable(meta);
    }

    @Override
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        // The item meta carries both type and insulation; only the type goes into the block state,
        // and the insulation is set on the tile in the next method.
        return this.func_176203_a(registry.getTypeFromMeta(meta));
    }

    // the placed cable takes the item's insulation and looks for its neighbours
    @Override
    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // Super runs first. Only a cable tile then gets the item's insulation and a block update;
        // any other tile is left as it is.
        super.func_180633_a(world, pos, state, placer, stack);
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityCable) {
            ((TileEntityCable) tile).setInsulation(registry.getInsulationFromMeta(stack.func_77960_j()));
            ((TileEntityCable) tile).onBlockUpdate(this);
        }
    }

    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        // Uses the tile from getLocalTile when one is held, else the tile at pos. Without a cable
        // tile the list is empty.
        TileEntity tile = this.getLocalTile() == null ? world.func_175625_s(pos) : this.getLocalTile();
        return tile instanceof TileEntityCable ? ((TileEntityCable) tile).getDrops() : new ArrayList<>();
    }

    @Override
    public boolean hasFacing() {
        return false;
    }

    @Override
    public List<Integer> getValidMetas() {
        List<Integer> metas = new ArrayList<>();
        // The bound is inclusive, so a maximum block meta of 3 gives 0, 1, 2 and 3.
        for (int i = 0; i <= registry.getMaxBlockMeta(); i++) {
            metas.add(i);
        }
        return metas;
    }

    @Override
    public List<IBlockState> getValidStateList() {
        List<IBlockState> states = new ArrayList<>();
        for (int meta : this.getValidMetas()) {
            // One state per valid meta, in the same order as getValidMetas.
            states.add(this.func_176203_a(meta));
        }
        return states;
    }

    @Override
    public List<IBlockState> getValidStates() {
        return this.getValidStateList();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite[] getIconSheet(int meta) {
        // The same sheet is returned whatever the meta.
        return Ic2Icons.getTextures("blockCable");
    }

    // which arm of the cable a hit inside the block touched: outside the core the arm's side, else the clicked side
    public static class ClickHelper {
        final Vec3d hit;
        /**
         * Width of the cable core as a fraction of a block, centred on 0.5.
         */
        final float thickness;

        public ClickHelper(Vec3d hit, float thickness) {
            this.hit = hit;
            this.thickness = thickness;
        }

        public EnumFacing getFacing(EnumFacing side) {
            // With thickness 0.25 the core spans 0.375 to 0.625. A hit at x=0.1 gives WEST, and
            // one at (0.5, 0.9, 0.5) gives UP.
            double min = 0.5D - this.thickness / 2;
            double max = 0.5D + this.thickness / 2;
            // Axes are tested X, then Y, then Z. A point outside the core on two axes takes the
            // first match, so (0.1, 0.9, 0.5) gives WEST.
            if (this.hit.field_72450_a < min) {
                return EnumFacing.WEST;
            }
            if (this.hit.field_72450_a > max) {
                return EnumFacing.EAST;
            }
            if (this.hit.field_72448_b < min) {
                return EnumFacing.DOWN;
            }
            if (this.hit.field_72448_b > max) {
                return EnumFacing.UP;
            }
            if (this.hit.field_72449_c < min) {
                return EnumFacing.NORTH;
            }
            if (this.hit.field_72449_c > max) {
                return EnumFacing.SOUTH;
            }
            // Inside the core on all three axes, the clicked side is kept.
            return side;
        }
    }
}
