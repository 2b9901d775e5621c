/*
 * Defines the crop-stick block, which keeps all crop state in a TileEntityCrop created for each
 * position and passes world events on to it. Neighbour updates, entity contact, left and right
 * clicks, explosions, light and redstone queries each look up the tile at pos and hand off to it
 * when it is a TileEntityCrop, falling back to a default otherwise. Placement and survival both
 * require ClassicCrops to recognize the block below as farmland, and a neighbour update that finds
 * none drops the stick and clears the position. Rendering uses one default state, whose extended
 * state carries the tile's current crop entry for ModelCrops.
 */
package ic2.core.block.crop;

import ic2.api.classic.crops.ClassicCrops;
import ic2.core.IC2;
import ic2.core.block.render.model.ModelCrops;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ICustomModeledBlock;
import ic2.core.util.helpers.BlockStateContainerIC2;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.Explosion;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockCrop extends BlockContainer implements IBootable, IPlantable, ICustomModeledBlock, ILocaleBlock {

    public BlockCrop() {
        super(Material.field_151585_k);
        this.func_149711_c(0.8F);
        this.func_149752_b(0.2F);
        this.func_149672_a(SoundType.field_185850_c);
        this.setHarvestLevel("axe", 0);
        this.field_149783_u = true;
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.cropStick;
    }

    @Override
    public String func_149739_a() {
        return this.getName().getUnlocalized();
    }

    @Override
    public String func_149732_F() {
        return this.getName().getLocalized();
    }

    /**
     * Stores the default state in Ic2States.cropStick, so anything reading that field before
     * onLoad runs does not get this block's state.
     */
    @Override
    public void onLoad() {
        Ic2States.cropStick = this.func_176223_P();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public TileEntity func_149915_a(World worldIn, int meta) {
        return new TileEntityCrop();
    }

    /**
     * The drop is the crop-stick item no matter the state, random source or fortune, and the zero
     * damage below gives it metadata 0.
     */
    @Override
    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Ic2Items.cropStick.func_77973_b();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return 0;
    }

    // Crop sticks are not listed in any creative tab
    @Override
    public void func_149666_a(CreativeTabs itemIn, NonNullList<ItemStack> items) {

    }

    /**
     * Returns a copy, so callers that change the picked stack leave the shared Ic2Items.cropStick
     * stack untouched.
     */
    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        return Ic2Items.cropStick.func_77946_l();
    }

    @Override
    public BlockFaceShape func_193383_a(IBlockAccess worldIn, IBlockState state, BlockPos pos, EnumFacing face) {
        return BlockFaceShape.UNDEFINED;
    }

    /**
     * Reports that the block can give power, so redstone queries reach the per-side method below,
     * which reads the value from the tile.
     */
    @Override
    @Deprecated
    public boolean func_149744_f(IBlockState state) {
        return true;
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149721_r(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149730_j(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    /**
     * Collision uses an inherited constant box, kept apart from the narrower shape returned by the
     * next method.
     */
    @Override
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess worldIn, BlockPos pos) {
        return field_185506_k;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        // Spans 0.2 to 0.8 on X and Z and 0 to 0.7 upward, so the shape covers the middle 60% of
        // the footprint and 70% of the height; each call allocates a new box.
        return new AxisAlignedBB(0.2, 0, 0.2, 0.8, 0.7, 0.8);
    }

    @Override
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        // The wrapper carries the tile's current entry only while IC2.platform.isRendering() is
        // true and holds null otherwise; a position without a TileEntityCrop gets the plain state
        // back.
        return tile instanceof TileEntityCrop ? new BlockStateContainerIC2.IC2BlockState(state, IC2.platform.isRendering() ? ((TileEntityCrop)tile).getCurrentEntry() : null) : state;
    }

    @Override
    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) {
        TileEntity tile = world.func_175625_s(pos);
        // The tile is told of its destruction before super handles the explosion, while it is
        // still present at pos.
        if (tile instanceof TileEntityCrop)
            ((TileEntityCrop) tile).onBlockDestroyed();
        super.onBlockExploded(world, pos, explosion);
    }

    @Override
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // Every neighbour update rechecks the block below; with no farmland there, the stick drops
        // as an item and the position is cleared, and the tile is never told of the change.
        if (ClassicCrops.instance.getFarmland(worldIn.func_180495_p(pos.func_177977_b())) == null) {
            // Dropping comes before clearing so the drop still sees the block and its tile at pos.
            this.func_176226_b(worldIn, pos, state, 0);
            worldIn.func_175698_g(pos);
        } else {
            TileEntity tile = worldIn.func_175625_s(pos);
            if (tile == null || !(tile instanceof TileEntityCrop)) return;
            ((TileEntityCrop) tile).onNeighbourChange();
        }
    }

    @Override
    public void func_180634_a(World worldIn, BlockPos pos, IBlockState state, Entity entityIn) {
        TileEntity tile = worldIn.func_175625_s(pos);
        if (tile instanceof TileEntityCrop)
            ((TileEntityCrop) tile).onEntityColide(entityIn);
    }

    @Override
    public boolean func_176196_c(World worldIn, BlockPos pos) {
        // Both the farmland test on the block below and the inherited check at pos must pass; the
        // farmland test runs first and short-circuits.
        return ClassicCrops.instance.getFarmland(worldIn.func_180495_p(pos.func_177977_b())) != null && super.func_176196_c(worldIn, pos);
    }

    @Override
    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        // Light comes from the tile's getEmittdLight when a crop tile exists, and from the
        // inherited value otherwise.
        if (tile instanceof TileEntityCrop)
            return ((TileEntityCrop) tile).getEmittdLight();
        return super.getLightValue(state, world, pos);
    }

    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        TileEntity tile = worldIn.func_175625_s(pos);
        if (tile instanceof TileEntityCrop) {
            TileEntityCrop crop = (TileEntityCrop) tile;
            // The crop's result decides whether the click counts as handled; with no crop tile it
            // returns false.
            return crop.onRightClick(playerIn, hand);
        }
        return false;
    }

    @Override
    public void func_180649_a(World worldIn, BlockPos pos, EntityPlayer playerIn) {
        TileEntity tile = worldIn.func_175625_s(pos);
        if (tile instanceof TileEntityCrop)
            ((TileEntityCrop) tile).onLeftClick(playerIn);
    }

    @Override
    public int func_180656_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        TileEntity tile = blockAccess.func_175625_s(pos);
        // Every side gets the same power level from the tile, and 0 when no crop tile is present.
        if (tile instanceof TileEntityCrop)
            return ((TileEntityCrop) tile).getRedstone();
        return 0;
    }

    @Override
    public List<IBlockState> getValidModelStates() {
        // Only the default state needs a model, because crop appearance travels in the extended
        // state instead.
        return Arrays.asList(this.func_176223_P());
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BaseModel getModelFromState(IBlockState state) {
        return new ModelCrops();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return null;
    }

    @Override
    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) {
        // Always reports the Crop plant type; getPlant returns whatever state is at pos, not
        // necessarily this block.
        return EnumPlantType.Crop;
    }

    @Override
    public IBlockState getPlant(IBlockAccess world, BlockPos pos) {
        return world.func_180495_p(pos);
    }

}
