// Stands in for Minecraft's Block: a kind of block, registered by name, with its states.
package net.minecraft.block;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumBlockRenderType;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.registry.RegistryNamespaced;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Block implements IForgeRegistryEntry<Block> {

    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();

    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    protected static final Random RANDOM = new Random();

    public final Material field_149764_J;
    protected final BlockStateContainer blockState;
    private IBlockState defaultState;
    private ResourceLocation registryName;
    private String unlocalizedName;

    public Block(Material material) {
        this.field_149764_J = material;
        this.blockState = this.func_180661_e();
        this.defaultState = this.blockState.getBaseState();
    }

    public Block setRegistryName(ResourceLocation name) {
        // This overwrites silently; Forge's throws if a name is already set.
        this.registryName = name;
        return this;
    }

    public Block setRegistryName(String name) {
        return this.setRegistryName(new ResourceLocation(name));
    }

    public ResourceLocation getRegistryName() {
        return this.registryName;
    }

    public Block func_149663_c(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public String func_149739_a() {
        return "tile." + this.unlocalizedName;
    }

    public IBlockState func_176223_P() {
        return this.defaultState;
    }

    protected void func_180632_j(IBlockState state) {
        this.defaultState = state;
    }

    public static Block func_149634_a(Item item) {
        return item instanceof ItemBlock ? ((ItemBlock) item).func_179223_d() : Blocks.field_150350_a;
    }

    public static Block func_149684_b(String name) {
        return field_149771_c.func_82594_a(new ResourceLocation(name));
    }

    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this);
    }

    public BlockStateContainer func_176194_O() {
        return this.blockState;
    }

    public String func_149732_F() {
        // This returns the key untranslated; Minecraft's translates it.
        return this.func_149739_a() + ".name";
    }

    public int func_176201_c(IBlockState state) {
        // This is always 0 here; Minecraft's throws for a state with properties.
        return 0;
    }

    public IBlockState func_176203_a(int meta) {
        return this.func_176223_P();
    }

    // the state an item places, from the item's metadata
    public IBlockState getStateForPlacement(World world, BlockPos pos, EnumFacing facing, float hitX, float hitY, float hitZ, int meta, EntityLivingBase placer, EnumHand hand) {
        return this.func_176203_a(meta);
    }

    public IBlockState func_176221_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state;
    }

    // Forge's: the state with what only the renderer reads
    public IBlockState getExtendedState(IBlockState state, IBlockAccess world, BlockPos pos) {
        return state;
    }

    public EnumBlockRenderType func_149645_b(IBlockState state) {
        return EnumBlockRenderType.MODEL;
    }

    public boolean hasTileEntity(IBlockState state) {
        return this instanceof ITileEntityProvider;
    }

    public TileEntity createTileEntity(World world, IBlockState state) {
        return this instanceof ITileEntityProvider ? ((ITileEntityProvider) this).func_149915_a(world, this.func_176201_c(state)) : null;
    }

    public void func_180663_b(World world, BlockPos pos, IBlockState state) {
    }

    public void func_189540_a(IBlockState state, World world, BlockPos pos, Block block, BlockPos fromPos) {
    }

    // a blast took the block away
    public void func_180652_a(World world, BlockPos pos, Explosion explosion) {
    }

    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand, EnumFacing facing, float hitX, float hitY, float hitZ) {
        return false;
    }

    public void func_180649_a(World world, BlockPos pos, EntityPlayer player) {
    }

    public void func_180633_a(World world, BlockPos pos, IBlockState state, EntityLivingBase placer, ItemStack stack) {
    }

    public void func_180657_a(World world, EntityPlayer player, BlockPos pos, IBlockState state, TileEntity te, ItemStack stack) {
        // Fortune is always 0 here; Minecraft's also handles fortune, silk touch, exhaustion and
        // statistics.
        this.func_176226_b(world, pos, state, 0);
    }

    public void func_176226_b(World world, BlockPos pos, IBlockState state, int fortune) {
        for (ItemStack drop : this.getDrops(world, pos, state, fortune)) {
            func_180635_a(world, pos, drop);
        }
    }

    public static void func_180635_a(World world, BlockPos pos, ItemStack stack) {
        // Minecraft's drops only on the server, at a random offset and under doTileDrops; this one
        // drops at the centre with no such checks.
        if (!stack.func_190926_b()) {
            world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack));
        }
    }

    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> drops = new ArrayList<>();
        int count = this.quantityDropped(state, fortune, RANDOM);
        Item item = this.func_180660_a(state, RANDOM, fortune);
        if (count > 0 && item != Items.field_190931_a) {
            // This makes one stack of count items; Forge's adds count separate single-item stacks.
            drops.add(new ItemStack(item, count, this.func_180651_a(state)));
        }
        return drops;
    }

    public int quantityDropped(IBlockState state, int fortune, Random random) {
        return 1;
    }

    public Item func_180660_a(IBlockState state, Random rand, int fortune) {
        return Item.func_150898_a(this);
    }

    public int func_180651_a(IBlockState state) {
        return 0;
    }

    public ItemStack getPickBlock(IBlockState state, RayTraceResult target, World world, BlockPos pos, EntityPlayer player) {
        return this.func_185473_a(world, pos, state);
    }

    public ItemStack func_185473_a(World world, BlockPos pos, IBlockState state) {
        return new ItemStack(Item.func_150898_a(this), 1, this.func_180651_a(state));
    }

    public void func_149666_a(CreativeTabs tab, NonNullList<ItemStack> items) {
        items.add(new ItemStack(this));
    }

    public boolean func_149744_f(IBlockState state) {
        return false;
    }

    public int func_180656_a(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return 0;
    }

    public int func_176211_b(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return 0;
    }

    public boolean canConnectRedstone(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return this.func_149744_f(state) && side != null;
    }

    public boolean shouldCheckWeakPower(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        // This is always true here; Forge's returns whether the state is a normal cube.
        return true;
    }

    public boolean func_149740_M(IBlockState state) {
        return false;
    }

    public int func_180641_l(IBlockState state, World world, BlockPos pos) {
        return 0;
    }

    public String getHarvestTool(IBlockState state) {
        return null;
    }

    public int getHarvestLevel(IBlockState state) {
        return -1;
    }

    // what crop sticks read and set
    protected boolean field_149783_u;

    public int getLightValue(IBlockState state, IBlockAccess world, BlockPos pos) {
        // This is always 0 here; Forge's returns the state's light value.
        return 0;
    }

    public void onBlockExploded(World world, BlockPos pos, Explosion explosion) {
        // Forge's also calls func_180652_a after clearing the block; this stub does not.
        world.func_175698_g(pos);
    }

    public static final AxisAlignedBB field_185506_k = null;
    private boolean tickRandomly;

    protected float field_149782_v;

    public Block func_149711_c(float hardness) {
        this.field_149782_v = hardness;
        return this;
    }

    public float func_176195_g(IBlockState state, World world, BlockPos pos) {
        return this.field_149782_v;
    }

    /**
     * This and the next three setters change nothing here; Minecraft's store the resistance, sound
     * and light opacity and turn statistics off.
     */
    public Block func_149752_b(float resistance) {
        return this;
    }

    public Block func_149672_a(SoundType sound) {
        return this;
    }

    public Block func_149713_g(int opacity) {
        return this;
    }

    public Block func_149649_H() {
        return this;
    }

    /**
     * This is ignored here, so getHarvestTool stays null and getHarvestLevel stays -1; Forge's
     * records both.
     */
    public void setHarvestLevel(String tool, int level) {
    }

    public Block func_149675_a(boolean tickRandomly) {
        this.tickRandomly = tickRandomly;
        return this;
    }

    public boolean func_149653_t() {
        return this.tickRandomly;
    }

    // the world's random tick: by default the block's own tick
    public void randomTick(World world, BlockPos pos, IBlockState state, Random random) {
        this.func_180650_b(world, pos, state, random);
    }

    public void func_180650_b(World world, BlockPos pos, IBlockState state, Random random) {
    }

    public int func_149738_a(World world) {
        return 10;
    }

    // a block goes only where the block there can be replaced: air or a liquid
    public boolean func_176196_c(World world, BlockPos pos) {
        // Minecraft's asks whether the block there is replaceable, which also covers fire, snow
        // layers and tall grass.
        IBlockState state = world.func_180495_p(pos);
        return state.func_177230_c().isAir(state, world, pos) || state.func_185904_a().func_76224_d();
    }

    public boolean func_176198_a(World world, BlockPos pos, EnumFacing side) {
        return this.func_176196_c(world, pos);
    }

    public boolean isAir(IBlockState state, IBlockAccess world, BlockPos pos) {
        return this.field_149764_J == Material.AIR;
    }

    // air, liquids, plants and fire let the light through
    public boolean func_149662_c(IBlockState state) {
        Material material = this.field_149764_J;
        return material != Material.AIR && !material.func_76224_d() && material != Material.field_151585_k && material != Material.field_151581_o;
    }

    public boolean func_149686_d(IBlockState state) {
        return true;
    }

    public boolean func_149730_j(IBlockState state) {
        return this.func_149662_c(state);
    }

    /**
     * Minecraft's also requires that the state not provide power, so a redstone block is not a
     * normal cube there.
     */
    public boolean func_149721_r(IBlockState state) {
        return this.func_149662_c(state) && this.func_149686_d(state);
    }

    public boolean func_149637_q(IBlockState state) {
        return this.func_149721_r(state);
    }

    public boolean isNormalCube(IBlockState state, IBlockAccess world, BlockPos pos) {
        return this.func_149721_r(state);
    }

    public boolean isSideSolid(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return this.func_149721_r(state);
    }

    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return field_185505_j;
    }

    // nothing stops in air, a liquid or fire
    public AxisAlignedBB func_180646_a(IBlockState state, IBlockAccess world, BlockPos pos) {
        return this.field_149764_J == Material.AIR || this.field_149764_J.func_76224_d() || this.field_149764_J == Material.field_151581_o ? field_185506_k : this.func_185496_a(state, world, pos);
    }

    // a block fallen on hurts as the fall does
    public void func_180658_a(World world, BlockPos pos, Entity entity, float fallDistance) {
        entity.func_180430_e(fallDistance, 1.0F);
    }

    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) {
        return false;
    }

    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.SOLID;
    }

    public void func_180634_a(World world, BlockPos pos, IBlockState state, Entity entity) {
    }


    public boolean canSustainPlant(IBlockState state, IBlockAccess world, BlockPos pos, EnumFacing direction, IPlantable plantable) {
        // This ignores the plantable; Forge's checks its plant type, so crops, for one, need
        // farmland.
        return this == Blocks.field_150349_c || this == Blocks.field_150346_d || this == Blocks.field_150458_ak;
    }

    public boolean isLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        // This is always false here; Forge's is true for leaves material.
        return false;
    }

    public void beginLeavesDecay(IBlockState state, World world, BlockPos pos) {
    }

    public boolean canSustainLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return false;
    }

    public boolean isWood(IBlockAccess world, BlockPos pos) {
        return false;
    }

    protected boolean func_149700_E() {
        return true;
    }

    public boolean func_149698_L() {
        return true;
    }

    public IBlockState func_185499_a(IBlockState state, Rotation rotation) {
        return state;
    }

    public BlockFaceShape func_193383_a(IBlockAccess world, IBlockState state, BlockPos pos, EnumFacing face) {
        return BlockFaceShape.SOLID;
    }
}
