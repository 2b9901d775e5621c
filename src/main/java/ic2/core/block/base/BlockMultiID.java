/*
 * Base for blocks that store up to 16 variants in a metadata property, with facing and active
 * filled in from the tile entity at render time rather than saved in meta. Textures come from a
 * per-meta sprite array: a row is picked from sideAndFacingToSpriteOffset by side and facing,
 * moved six rows further when active, multiplied by the sheet width and offset by extraMeta. Item
 * damage maps straight to metadata both for creative listing and for reading a state from a stack.
 */
package ic2.core.block.base;

import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.platform.textures.obj.IFacingBlock;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.helpers.BlockStateContainerIC2;
import ic2.core.util.obj.IBlockStateLoader;

import java.util.Arrays;
import java.util.List;

import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public abstract class BlockMultiID extends BlockCommonContainer implements IBlockStateLoader, ITexturedBlock, IFacingBlock {

    /**
     * Indexed [side][facing] by EnumFacing index, giving a sprite row 0 to 5: the side the block
     * faces maps to row 3 and the opposite side to row 2, e.g. [2][2] is 3 and [3][2] is 2.
     */
    public static int[][] sideAndFacingToSpriteOffset = new int[][]{{3, 2, 0, 0, 0, 0}, {2, 3, 1, 1, 1, 1}, {1, 1, 3, 2, 5, 4}, {0, 0, 2, 3, 4, 5}, {4, 5, 4, 5, 3, 2}, {5, 4, 5, 4, 2, 3}};
    public static PropertyInteger metadata = PropertyInteger.func_177719_a("metadata", 0, 15);
    public static PropertyDirection allFacings = PropertyDirection.func_177713_a("facing", Arrays.asList(EnumFacing.field_82609_l));
    public static PropertyBool active = PropertyBool.func_177716_a("active");

    public BlockMultiID(Material materialIn) {
        super(materialIn);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Facing and active are declared here so they can be set on states, but func_176201_c
        // stores only metadata.
        return new BlockStateContainerIC2(this, new IProperty[]{this.getMetadataProperty(), allFacings, active});
    }

    public PropertyInteger getMetadataProperty() {
        return this.metadata;
    }

    @Override
    public EnumFacing getRotation(IBlockState state) {
        return (EnumFacing)state.func_177229_b((IProperty)allFacings);
    }

    @Override
    public boolean hasRotation(IBlockState state) {
        return this.hasFacing();
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Only the metadata property reaches the saved meta; facing and active are rebuilt in
        // func_176221_a.
        return (Integer)state.func_177229_b((IProperty)this.getMetadataProperty());
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        // Vanilla rejects values outside the property's 0..15 range with an
        // IllegalArgumentException.
        return func_176223_P().func_177226_a((IProperty)this.getMetadataProperty(), meta);
    }

    @Override
    public IBlockState getDefaultBlockState() {
        IBlockState state = func_176223_P().func_177226_a((IProperty)this.getMetadataProperty(), 0).func_177226_a((IProperty)active, false);
        if (this.hasFacing())
            state = state.func_177226_a((IProperty)allFacings, EnumFacing.NORTH);
        return state;
    }

    @Override
    public List<IBlockState> getValidStates(IBlockState defaultState) {
        // The second call overrides the first, so the default ends up as getDefaultBlockState's
        // result.
        this.func_180632_j(defaultState);
        this.func_180632_j(this.getDefaultBlockState());
        return getValidStateList();
    }
    public abstract List<IBlockState> getValidStateList();

    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        int meta = func_176201_c(state);
        int extraMeta = getIconMeta(state);
        return getTextureFromState(state, meta, extraMeta, side);
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, int meta, int extraMeta, EnumFacing side) {
        // Example with sheet width 16 and extraMeta 0, side north and facing north (row 3): the
        // inactive index is 48 and the active index is (3 + 6) * 16 = 144, so an active sheet
        // needs twelve rows.
        EnumFacing facing = hasFacing() ? (EnumFacing)state.func_177229_b((IProperty)allFacings) : EnumFacing.NORTH;
        if (((Boolean)state.func_177229_b((IProperty)active)).booleanValue()) {
            // active sprites sit six rows after the inactive ones
            return getIconSheet(meta)[extraMeta + (sideAndFacingToSpriteOffset[side.func_176745_a()][facing.func_176745_a()] + 6) * getMaxSheetSize(meta)];
        }
        return getIconSheet(meta)[extraMeta + sideAndFacingToSpriteOffset[side.func_176745_a()][facing.func_176745_a()] * getMaxSheetSize(meta)];
    }
    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        int meta = func_176201_c(state);
        // Particles take a random side against a fixed facing column of 3 and ignore the active
        // flag.
        return getIconSheet(meta)[getIconMeta(state) + sideAndFacingToSpriteOffset[EnumFacing.func_176741_a(this.RANDOM).func_176745_a()][3] * getMaxSheetSize(meta)];
    }

    public IBlockState func_176221_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        // Expects any tile here to be a TileEntityBlock; with no tile the state shows north and
        // inactive.
        TileEntityBlock block = (TileEntityBlock)worldIn.func_175625_s(pos);
        if (block != null) {
            if (this.hasFacing())
                state = state.func_177226_a((IProperty)allFacings, block.getFacing());
            return state.func_177226_a((IProperty)active, block.getActive());
        }
        if (this.hasFacing())
            state = state.func_177226_a((IProperty)allFacings, EnumFacing.NORTH);
        return state.func_177226_a((IProperty)active, false);
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // The stack's damage value is used as the metadata.
        return func_176203_a(stack.func_77960_j());
    }

    public abstract TileEntityBlock createNewTileEntity(World world, int meta);
    public abstract List<Integer> getValidMetas();

    @SideOnly(Side.CLIENT)
    public abstract TextureAtlasSprite[] getIconSheet(int meta);

    public boolean hasFacing() {
        return true;
    }

    /**
     * Sprites per row of a sheet; the index formula multiplies the row by this width.
     */
    public int getMaxSheetSize(int meta) {
        return 16;
    }

    public int getIconMeta(IBlockState state) {
        return func_176201_c(state);
    }

    /**
     * Returning false leaves the block unturned when asked to rotate through this hook.
     */
    public boolean rotateBlock(World world, BlockPos pos, EnumFacing axis) {
        return false;
    }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        // Unlike the parent, this never copies a tile's custom name onto the stack.
        return new ItemStack(this, 1, func_176201_c(state));
    }

    public void func_149666_a(CreativeTabs itemIn, NonNullList<ItemStack> items) {
        // One creative stack per valid meta, in the list's order.
        for (Integer meta : getValidMetas())
            items.add(new ItemStack(Item.func_150898_a(this), 1, meta.intValue()));
    }

    @Deprecated
    @Override
    public boolean func_149740_M(IBlockState state) {
        // Every block of this kind reports a comparator output, which comes from the parent's
        // comparator logic.
        return true;
    }

    @Override
    public TileEntity func_149915_a(World world, int meta) {
        // The meta argument is passed through to the subclass factory.
        return this.createNewTileEntity(world, meta);
    }
}
