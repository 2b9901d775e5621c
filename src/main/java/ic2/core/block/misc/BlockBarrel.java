/*
 * Defines a wooden barrel block whose contents live in a TileEntityBarrel, while the block state
 * only records whether a tap is attached and which horizontal side it faces. The tile's
 * treeTabSide drives the rest: getActualState turns it into the tabbed and facing properties, and
 * the texture lookup draws the tap on that face. Right-clicking that face with an empty mug drains
 * contents into the player's inventory. Left-clicking first removes the tap, and once no tap is
 * left it drops the barrel and turns the block back into a wooden scaffold. Metadata stores the
 * same two properties, with 0 meaning no tap.
 */
package ic2.core.block.misc;

import ic2.core.IC2;
import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBlockStateLoader;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.block.BlockContainer;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockBarrel extends BlockContainer
        implements ITexturedBlock, IBlockStateLoader, IBootable, ILocaleBlock {

    /**
     * Facing of the attached tap, limited to the given horizontal list; the metadata code below
     * encodes it by its horizontal index 0 to 3.
     */
    public static PropertyDirection allFacings = PropertyDirection.func_177713_a(
            "facing",
            Arrays.asList(EnumFacing.field_176754_o));
    /**
     * True while a tap is attached; when false, facing is always left at NORTH so untabbed states
     * compare equal.
     */
    public static PropertyBool tabbed = PropertyBool.func_177716_a("tabbed");

    public BlockBarrel() {
        super(Material.field_151575_d);
        func_149711_c(1.0F);
        func_149672_a(SoundType.field_185848_a);
        func_149663_c("blockBarrel");
        // Same untabbed, NORTH state that metadata 0 and getActualState produce for a barrel
        // without a tap.
        func_180632_j(func_176223_P().func_177226_a(tabbed, false).func_177226_a(allFacings,
                EnumFacing.NORTH
        ));

        this.setHarvestLevel("axe", 0);
    }

    public String func_149739_a() {
        return this.getName().getUnlocalized();
    }

    public String func_149732_F() {
        return this.getName().getLocalized();
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.barrel;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, allFacings, tabbed);
    }

    @Override
    public void onLoad() {
        // Metadata 0 decodes to the untabbed default, so the shared barrel state is the plain
        // barrel.
        Ic2States.barrel = this.func_176203_a(0);
    }

    @Override
    public TileEntity func_149915_a(final World worldIn, final int meta) {
        return new TileEntityBarrel();
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // The tap texture only goes on the face matching facing while tabbed; other horizontal
        // faces get the side texture and top and bottom the end texture.
        if ((Boolean) state.func_177229_b(tabbed) && state.func_177229_b(allFacings) == side) {
            return Ic2Icons.getTextures("b0")[29];
        } else if (side.func_176740_k().func_176722_c()) {
            return Ic2Icons.getTextures("b0")[44];
        } else {
            return Ic2Icons.getTextures("b0")[28];
        }
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("b0")[44];
    }

    @Override
    public List<IBlockState> getValidStates() {
        return this.func_176194_O().func_177619_a();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return null;
    }

    @Deprecated
    @Override
    public IBlockState func_176203_a(int meta) {
        IBlockState state = this.func_176223_P();

        // Metadata 0 is the only untabbed value; any other value means tabbed with horizontal
        // index meta - 1, e.g. meta 3 gives index 2.
        if (meta == 0) {
            return state;
        }
        return state.func_177226_a(tabbed, true).func_177226_a(allFacings, EnumFacing.func_176731_b(
                meta - 1));

    }

    @Override
    public int func_176201_c(IBlockState state) {
        if (!(Boolean) state.func_177229_b(tabbed)) {
            return 0;
        }
        // Inverse of the decoding above: untabbed gives 0, tabbed gives 1 + horizontal index, so
        // stored values range from 0 to 4.
        return 1 + ((EnumFacing) state.func_177229_b(allFacings)).func_176736_b();
    }

    @Override
    public ItemStack getPickBlock(
            IBlockState state,
            RayTraceResult target,
            World world,
            BlockPos pos,
            EntityPlayer player
    ) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof TileEntityBarrel) {
            // Middle-click copies whatever stack the tile builds for itself, falling back to the
            // default pick only without a barrel tile.
            return ((TileEntityBarrel) tile).getBarrelStack();
        }
        return super.getPickBlock(state, target, world, pos, player);
    }

    /**
     * Left empty so the barrel adds no entries to any creative tab.
     */
    public void func_149666_a(CreativeTabs itemIn, NonNullList<ItemStack> items) {
    }

    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        // Always the same two items, a scaffold and a barrel, whatever the state or tile holds.
        List<ItemStack> list = new ArrayList<>();
        list.add(Ic2Items.woodenScaffold.func_77946_l());
        list.add(Ic2Items.barrel.func_77946_l());
        return list;
    }

    @Override
    public boolean func_180639_a(
            World worldIn,
            BlockPos pos,
            IBlockState state,
            EntityPlayer playerIn,
            EnumHand hand,
            EnumFacing facing,
            float hitX,
            float hitY,
            float hitZ
    ) {
        TileEntity tile = worldIn.func_175625_s(pos);
        if (!(tile instanceof TileEntityBarrel)) {
            return false;
        }
        TileEntityBarrel barrel = (TileEntityBarrel) tile;
        ItemStack stack = playerIn.func_184586_b(hand);
        // An empty mug is handled here and never reaches the tile; draining happens only on the
        // server and only through the tap's face.
        if (StackUtil.isStackEqual(stack, Ic2Items.emptyMug)) {
            if (barrel.treeTabSide != -1 && facing.func_176736_b() == barrel.treeTabSide && !worldIn.field_72995_K) {
                // Sneaking asks for up to 16 mugs at once, otherwise one, capped by what is
                // stored: 20 stored with 5 mugs while sneaking gives 5, and 0 stored gives 0, so
                // nothing happens.
                int want = Math.min(
                        barrel.getStoredAmount(),
                        playerIn.func_70093_af() ? Math.min(16, stack.func_190916_E()) : 1
                );
                if (want > 0) {
                    ItemStack drained = barrel.drainAmount(want);
                    // One mug is consumed per unit drained, matching the amount taken from the
                    // barrel.
                    stack.func_190918_g(want);
                    // Whatever does not fit in the inventory is dropped at the player's position.
                    if (!playerIn.field_71071_by.func_70441_a(drained)) {
                        StackUtil.dropAsEntity(worldIn, playerIn.func_180425_c(), drained);
                    }
                    return true;
                }
            }
            // Returns true even when nothing was drained, so holding a mug never opens the
            // barrel's normal click handling.
            return true;
        }
        return barrel.onRigthClick(playerIn, hand);
    }

    @Override
    public void func_180649_a(World worldIn, BlockPos pos, EntityPlayer playerIn) {
        TileEntity tile = worldIn.func_175625_s(pos);
        if (!(tile instanceof TileEntityBarrel)) {
            return;
        }
        TileEntityBarrel barrel = (TileEntityBarrel) tile;
        // A left-click with a tap present only removes the tap; the barrel itself survives until a
        // later click.
        if (barrel.treeTabSide >= 0) {
            barrel.treeTabSide = -1;
            barrel.updateBlock();
            // Taking the tap off also costs one stored unit.
            barrel.drainAmount(1);
            // The tree tap item is spawned only when the platform is simulating, so a
            // non-simulating side adds no second copy.
            if (IC2.platform.isSimulating()) {
                StackUtil.dropAsEntity(worldIn, pos, Ic2Items.treeTap.func_77946_l());
            }
        } else {
            if (IC2.platform.isSimulating()) {
                StackUtil.dropAsEntity(worldIn, pos, barrel.getBarrelStack());
            }
            // The block is replaced by a scaffold on every side, after its stack has been dropped.
            worldIn.func_175656_a(pos, Ic2States.woodenScaffold);
        }
    }

    @Override
    public List<IBlockState> getValidStates(IBlockState defaultState) {
        // Resets the default state before building the list, so metadata 0 below decodes to
        // untabbed NORTH.
        this.func_180632_j(defaultState.func_177226_a(tabbed, false).func_177226_a(allFacings,
                EnumFacing.NORTH
        ));

        List<IBlockState> states = new ArrayList<>();

        // Enumerates metadata 0 through 5 through the same decoding as func_176203_a.
        for (int i = 0; i < 6; i++) {
            states.add(this.func_176203_a(i));
        }
        return states;
    }

    @Deprecated
    public IBlockState func_176221_a(IBlockState state, IBlockAccess worldIn, BlockPos pos) {
        TileEntity tile = worldIn.func_175625_s(pos);
        if (tile instanceof TileEntityBarrel) {
            TileEntityBarrel barrel = (TileEntityBarrel) tile;
            // A treeTabSide of -1 means no tap; any other value is read as a horizontal index for
            // the facing.
            if (barrel.treeTabSide == -1) {
                state = state.func_177226_a(tabbed, false).func_177226_a(allFacings, EnumFacing.NORTH);
            } else {
                state = state.func_177226_a(tabbed, true).func_177226_a(allFacings, EnumFacing.func_176731_b(barrel.treeTabSide));

            }
        }
        return state;
    }
}
