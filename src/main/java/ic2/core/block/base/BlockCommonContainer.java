/*
 * Base for container blocks that hand almost every block callback to the tile entity at the
 * position, acting only when that tile implements the matching interface (clickable, nameable,
 * item container, wrenchable, redstone provider, comparator holder or machine). During harvesting
 * the removed tile is kept in a per-thread slot so getDrops can still read its name and inventory;
 * at other times getDrops looks the tile up in the world. The block's name comes from a LocaleComp
 * that starts at the null key and is replaced by either name setter. Placement sets the tile's
 * facing and custom name on the logical server only.
 */
package ic2.core.block.base;

import ic2.api.classic.tile.IAdvancedComparatorProvider;
import ic2.api.classic.tile.IMachine;
import ic2.api.classic.tile.ISpecialWrenchable;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.block.base.util.comparator.IHasComparator;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.management.IHasHandler;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LangComponentHolder;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.util.obj.IClickable;
import ic2.core.util.obj.IItemContainer;
import ic2.core.util.obj.IRedstoneProvider;
import ic2.core.util.obj.IRedstoneTile;
import ic2.core.util.obj.IWrenchableTile;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.BlockContainer;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.Vec3d;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.IWorldNameable;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;

public abstract class BlockCommonContainer extends BlockContainer implements ISpecialWrenchable, ILocaleBlock, IAdvancedComparatorProvider {

    /**
     * Name component behind both the localized and unlocalized name; whichever setter ran last
     * decides it.
     */
    LocaleComp comp;
    /**
     * Per-thread so that a harvest on one thread never exposes its tile to getDrops on another; it
     * holds a value only inside func_180657_a.
     */
    private ThreadLocal<TileEntity> localTile = new ThreadLocal<>();

    public BlockCommonContainer(Material materialIn) {
        super(materialIn);
        // A subclass override of getDefaultBlockState runs here, before that subclass's own field
        // initializers, so it may rely only on static or inherited state.
        this.func_180632_j(this.getDefaultBlockState());
        comp = Ic2Lang.nullKey;
    }

    public abstract IBlockState getDefaultBlockState();

    @Override
    public String func_149732_F() {
        return getName().getLocalized();
    }

    @Override
    public String func_149739_a() {
        return getName().getUnlocalized();
    }

    @Override
    public LocaleComp getName() {
        return comp;
    }

    /**
     * Keeps the given component as it is and calls the super setter directly, so the string
     * overload below does not wrap the name a second time.
     */
    public Block setUnlocalizedName(LocaleComp name) {
        comp = name;
        return super.func_149663_c(name.getUnlocalized());
    }

    @Override
    public Block func_149663_c(String name) {
        // Prefixes the raw name, so "machine" becomes a component for "tile.machine", while the
        // base block receives the unprefixed name.
        this.comp = new LangComponentHolder.LocaleBlockComp("tile." + name);
        return super.func_149663_c(name);
    }

    public TileEntity getLocalTile() {
        return this.localTile.get();
    }

    @Override
    public void func_180657_a(World worldIn, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack) {
        // keep the removed tile reachable for getDrops while the block is harvested
        this.localTile.set(te);
        super.func_180657_a(worldIn, player, pos, state, te, stack);
        // Cleared afterwards so any later getDrops call falls back to the world lookup.
        this.localTile.set(null);
    }

    @Override
    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        // The tile is read before the super call, which removes it, so onBlockBreak runs while the
        // tile is still in the world.
        TileEntity tile = worldIn.func_175625_s(pos);
        if (tile instanceof TileEntityBlock) {
            ((TileEntityBlock)tile).onBlockBreak();
        }
        super.func_180663_b(worldIn, pos, state);
    }
    
    /**
     * Returns the block drop plus any inventory contents. A tile with a custom name gives one
     * stack of quantityDropped items, with the dropped item and damage value, carrying that name;
     * otherwise the default drops are used. With quantityDropped of 0 or no dropped item, a named
     * tile drops nothing for the block itself, but its inventory is still added.
     */
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> list = new ArrayList<>();
        // Prefers the tile captured during harvest, because by the time getDrops runs there the
        // world may no longer hold it.
        TileEntity tile = this.getLocalTile() == null ? world.func_175625_s(pos) : this.getLocalTile();
        if (tile != null) {
            if (tile instanceof IWorldNameable) {
                IWorldNameable name = (IWorldNameable)tile;
                if (name.func_145818_k_()) {
                    int count = quantityDropped(state, fortune, this.RANDOM);
                    if (count > 0) {
                        Item item = this.func_180660_a(state, this.RANDOM, fortune);
                        if (item != null) {
                            list.add(new ItemStack(item, count, func_180651_a(state)).func_151001_c(name.func_70005_c_()));
                        }
                    }
                } else {
                    list.addAll(super.getDrops(world, pos, state, fortune));
                }
            } else {
                list.addAll(super.getDrops(world, pos, state, fortune));
            }
            if (tile instanceof IItemContainer) {
                list.addAll(((IItemContainer)tile).getDrops());
            }
        } else {
            list.addAll(super.getDrops(world, pos, state, fortune));
        }
        return list;
    }


    @Override
    public boolean func_180639_a(World worldIn, BlockPos pos, IBlockState state, EntityPlayer playerIn, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        // A clickable tile that handles the right click consumes it before any GUI logic, even
        // when the player is sneaking.
        TileEntity te = worldIn.func_175625_s(pos);
        if (te instanceof IClickable) {
            IClickable click = (IClickable)te;
            if (click.hasRightClick() && click.onRightClick(playerIn, hand, facing, FMLCommonHandler.instance().getEffectiveSide()))
                return true;
        }
        // Sneaking without a handled click returns false so the held item can act instead of a GUI
        // opening.
        if (playerIn.func_70093_af())
            return false;
        // On the rendering side this returns true without launching, so only the other side opens
        // the GUI while both report the click as used.
        return (te instanceof IHasGui && (IC2.platform.isRendering() || IC2.platform.launchGui(playerIn, (IHasGui)te, hand)));
    }

    @Override
    public void func_180649_a(World worldIn, BlockPos pos, EntityPlayer playerIn) {
        final TileEntity tile = worldIn.func_175625_s(pos);
        if (!(tile instanceof IClickable))
            return;
        final IClickable click = (IClickable) tile;
        if (click.hasLeftClick())
            click.onLeftClick(playerIn, FMLCommonHandler.instance().getEffectiveSide());
    }

    @Override
    public void func_180633_a(World worldIn, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
        // Runs only off the rendering side; on that side the tile keeps its default facing and no
        // name.
        if (IC2.platform.isRendering()) return;
        TileEntity tile = worldIn.func_175625_s(pos);
        if (!(tile instanceof TileEntityBlock)) return;
        TileEntityBlock block = (TileEntityBlock)tile;
        block.setFacing(this.getDefaultPlacementFacing(state, placer));
        if (stack.func_82837_s()) {
            block.setCustomName(stack.func_82833_r());
        }
    }

    public EnumFacing getDefaultPlacementFacing(IBlockState state, EntityLivingBase placer) {
        if (placer == null)
            return EnumFacing.NORTH;
        // Takes the horizontal direction from the placer's yaw and reverses it, so the front faces
        // the player: a player looking south places a block facing north.
        return EnumFacing.func_176733_a(placer.field_70177_z).func_176734_d();
    }

    @Override
    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        // Reads the tile at the ray trace's hit position rather than at pos.
        TileEntity tile = world.func_175625_s(target.func_178782_a());
        if (tile instanceof IWorldNameable) {
            IWorldNameable name = (IWorldNameable)tile;
            if (name.func_145818_k_()) {
                ItemStack stack = new ItemStack(this, 1, func_176201_c(state));
                stack.func_151001_c(name.func_70005_c_());
                return stack;
            }
        }
        return new ItemStack(this, 1, func_176201_c(state));
    }

    @Override
    public ItemStack func_185473_a(World worldIn, BlockPos pos, IBlockState state) {
        TileEntity tile = worldIn.func_175625_s(pos);
        if (tile instanceof IWorldNameable) {
            IWorldNameable name = (IWorldNameable)tile;
            // Same stack as pick block: one item with the state's meta, renamed only if the tile
            // has a custom name.
            if (name.func_145818_k_()) {
                ItemStack stack = new ItemStack(this, 1, func_176201_c(state));
                stack.func_151001_c(name.func_70005_c_());
                return stack;
            }
        }
        return new ItemStack(this, 1, func_176201_c(state));
    }


    @Override
    public EnumFacing getFacing(World world, BlockPos pos) {
        // The cast expects any tile here to implement IWrenchableTile; with no tile the facing is
        // null.
        IWrenchableTile block = (IWrenchableTile)world.func_175625_s(pos);
        return (block != null) ? block.getFacing() : null;
    }

    @Override
    public boolean setFacing(World world, BlockPos pos, EnumFacing newDirection, EntityPlayer player) {
        IWrenchableTile block = (IWrenchableTile)world.func_175625_s(pos);
        // Returns false when there is no tile or the tile refuses this player or direction,
        // leaving the facing unchanged.
        if (block != null && block.canSetFacing(player, newDirection)) {
            block.setFacing(newDirection);
            return true;
        }
        return false;
    }

    @Deprecated
    @Override
    public int func_180656_a(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        // Weak and strong power both come from getCommonPower, so the block emits the same level
        // either way.
        return getCommonPower(blockState, blockAccess, pos, side);
    }

    @Deprecated
    @Override
    public int func_176211_b(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        return getCommonPower(blockState, blockAccess, pos, side);
    }

    /**
     * Asks the tile for the strength on the given side; tiles that are not redstone providers emit
     * 0.
     */
    public int getCommonPower(IBlockState blockState, IBlockAccess blockAccess, BlockPos pos, EnumFacing side) {
        TileEntity tile = blockAccess.func_175625_s(pos);
        if (tile instanceof IRedstoneProvider) {
            return ((IRedstoneProvider)tile).getRedstoneStrenght(side);
        }
        return 0;
    }

    @Override
    public boolean canConnectRedstone(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile != null) {
            // IMachine is checked first, so a tile that is both answers through
            // isRedstoneSensitive, whatever the side.
            if (tile instanceof IMachine) {
                return ((IMachine)tile).isRedstoneSensitive();
            }
            if (tile instanceof IRedstoneTile) {
                return ((IRedstoneTile)tile).canConnectToRedstone(side);
            }
        }
        return super.canConnectRedstone(state, world, pos, side);
    }

    @Override
    public boolean wrenchCanRemove(World world, BlockPos pos, EntityPlayer player) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile != null && tile instanceof IWrenchableTile) {
            return ((IWrenchableTile)tile).canRemoveBlock(player);
        }
        return false;
    }

    @Override
    public double getWrenchSuccessRate(World world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile != null && tile instanceof IWrenchableTile) {
            return ((IWrenchableTile)tile).getWrenchDropRate();
        }
        return 0.0;
    }

    @Override
    public List<ItemStack> getWrenchDrops(World world, BlockPos pos, IBlockState state, TileEntity te, EntityPlayer player, int fortune) {
        // Unlike getDrops, this always yields exactly one block item, ignoring quantityDropped and
        // fortune, then appends the inventory contents.
        List<ItemStack> items = new ArrayList<>();
        ItemStack result = new ItemStack(this, 1, func_176201_c(state));
        if (te instanceof IWorldNameable) {
            final IWorldNameable named = (IWorldNameable)te;
            if (named.func_145818_k_()) {
                result.func_151001_c(named.func_70005_c_());
            }
        }
        items.add(result);
        if (te instanceof IItemContainer) {
            items.addAll(((IItemContainer)te).getDrops());
        }
        return items;
    }

    @Override
    public boolean hasSpecialAction(World world, BlockPos pos, EnumFacing dir, EntityPlayer player, Vec3d vec) {
        final TileEntity tile = world.func_175625_s(pos);
        if (tile != null && tile instanceof IWrenchableTile) {
            return ((IWrenchableTile)tile).hasSpecialAction(player, dir, vec);
        }
        return false;
    }

    @Override
    public EnumActionResult onSpecialAction(World world, BlockPos pos, EnumFacing dir, EntityPlayer player, Vec3d vec) {
        final TileEntity tile = world.func_175625_s(pos);
        if (tile != null && tile instanceof IWrenchableTile) {
            return ((IWrenchableTile)tile).doSpecialAction(player, dir, vec);
        }
        return EnumActionResult.PASS;
    }

    @Override
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // Forwards neighbour changes only for metas that opt in; the default opts in for every
        // meta.
        if (this.needsRedstoneUpdates(func_176201_c(state))) {
            TileEntity tile = worldIn.func_175625_s(pos);
            if (tile instanceof TileEntityBlock) {
                ((TileEntityBlock)tile).onBlockUpdate(blockIn);
            }
        }
    }

    public boolean needsRedstoneUpdates(int meta) {
        return true;
    }

    @Deprecated
    @Override
    public int func_180641_l(IBlockState blockState, World worldIn, BlockPos pos) {
        // The side-free comparator query passes null as the side to the manager. Inversion maps
        // 0..15 to 15..0 and static mode turns any positive value into 15: a value of 4, inverted,
        // gives 11, and static then gives 15.
        TileEntity tile = worldIn.func_175625_s(pos);
        if (tile instanceof IHasComparator) {
            ComparatorManager manager = ((IHasComparator)tile).getManager();
            if (manager != null) {
                boolean isStatic = manager.shouldBeStatic(null);
                boolean isInverted = manager.isInverted(null);
                int value = manager.getValue(null);
                if (isInverted) {
                    value = 15 - value;
                }
                if (isStatic) {
                    return (value > 0) ? 15 : 0;
                }
                return value;
            }
        }
        // No comparator manager means a signal of 0.
        return 0;
    }

    /**
     * A handler that blocks strong power stops the block from checking weak power; otherwise the
     * default behaviour applies.
     */
    public boolean shouldCheckWeakPower(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof IHasHandler) {
            InventoryHandler handler = ((IHasHandler)tile).getHandler();
            if (handler != null && handler.isBlockingStrong()) {
                return false;
            }
        }
        return super.shouldCheckWeakPower(state, world, pos, side);
    }

    /**
     * Side-aware form of the comparator value, with the same inversion and static steps but using
     * the queried side.
     */
    public int getComparatorOutput(IBlockState state, World world, BlockPos pos, EnumFacing side) {
        TileEntity tile = world.func_175625_s(pos);
        if (tile instanceof IHasComparator) {
            ComparatorManager manager = ((IHasComparator)tile).getManager();
            if (manager != null) {
                boolean isStatic = manager.shouldBeStatic(side);
                boolean isInverted = manager.isInverted(side);
                int value = manager.getValue(side);
                if (isInverted) {
                    value = 15 - value;
                }
                if (isStatic) {
                    return (value > 0) ? 15 : 0;
                }
                return value;
            }
        }
        return 0;
    }
}
