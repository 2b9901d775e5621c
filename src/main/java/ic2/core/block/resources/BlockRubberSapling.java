/*
 * Rubber sapling block: a small, cutout-rendered plant that grows into a rubber tree through
 * WorldGenRubberTree. onLoad stores its item stack and default state in the shared Ic2Items and
 * Ic2States holders. The sapling can grow in two ways. The IGrowable overrides always allow growth
 * and bonemeal. The random tick grows it with 1-in-7 odds when there is enough light. The soil
 * test in canBlockStay guards both the random tick and neighbour updates. A sapling whose ground
 * no longer sustains it drops as an item, and its cell is set to a vanilla block's default state.
 */
package ic2.core.block.resources;

import ic2.core.block.render.model.ModelSapling;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.models.BaseModel;
import ic2.core.platform.textures.obj.ICustomModeledBlock;
import ic2.core.util.obj.IBootable;

import java.util.Arrays;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.IGrowable;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.common.EnumPlantType;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockRubberSapling extends Block implements IPlantable, IGrowable, ICustomModeledBlock, IBootable, ILocaleBlock {

    /**
     * Inset 0.1 from each horizontal edge and 0.8 tall, so the shape covers the middle 80% of the
     * cell and stops short of its top.
     */
    protected static final AxisAlignedBB SAPLING_AABB = new AxisAlignedBB(0.1F, 0.0F, 0.1F, 0.9F, 0.8F, 0.9F);

    public BlockRubberSapling() {
        super(Material.field_151585_k);
        this.func_149672_a(SoundType.field_185850_c);
        // The true flag lets random ticks reach func_180650_b; without it only the IGrowable path
        // could grow the sapling.
        this.func_149675_a(true);
    }

    @Override
    public void onLoad() {
        // Both holders are filled from this instance, so onLoad has to run after construction
        // before anything reads them.
        Ic2Items.rubberSapling = new ItemStack(this);
        Ic2States.rubberSapling = this.func_176223_P();
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.rubberSapling;
    }

    @Override
    public String func_149739_a() {
        return getName().getUnlocalized();
    }

    @Override
    public String func_149732_F() {
        return getName().getLocalized();
    }

    @Override
    public boolean func_176473_a(World worldIn,BlockPos pos, IBlockState state, boolean isClient) {
        return true;
    }
    @Override
    public boolean func_180670_a(World worldIn, Random rand, BlockPos pos, IBlockState state) {
        return true;
    }
    @Override
    public void func_176474_b(World worldIn, Random rand, BlockPos pos, IBlockState state) {
        // A fresh generator is created for each growth and placed at the sapling's own position.
        // Whether a tree fits, and what happens to the sapling, is decided inside
        // WorldGenRubberTree.
        new WorldGenRubberTree().func_180709_b(worldIn, rand, pos);
    }

    @Override
    public EnumPlantType getPlantType(IBlockAccess world, BlockPos pos) {
        return EnumPlantType.Plains;
    }

    @Override
    public IBlockState getPlant(IBlockAccess world, BlockPos pos) {
        IBlockState state = world.func_180495_p(pos);
        // If the block at pos is no longer this sapling, the default state is returned instead of
        // another block's state.
        return state.func_177230_c() != this ? this.func_176223_P() : state;
    }

    @Override
    public List<IBlockState> getValidModelStates() {
        return Arrays.asList(this.func_176223_P());
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BaseModel getModelFromState(IBlockState state) {
        // Index 38 of the "b0" texture sheet supplies the sapling sprite. A new model is built on
        // each call.
        return new ModelSapling(Ic2Icons.getTextures("b0")[38]);
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return this.func_176223_P();
    }

    @Override
    public boolean func_149662_c(IBlockState state) { 
        return false; 
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return SAPLING_AABB;
    }

    @Override
    @Deprecated
    @Nullable
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess access, BlockPos pos) {
       return Block.field_185506_k;
    }

    @Override
    public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand) {
        // Random ticks act only when the remote flag is false, so drops and growth happen once,
        // not again on the client copy.
        if (!worldIn.field_72995_K) {
            if (!this.canBlockStay(worldIn, pos, state)) {
                // The sapling is dropped with fortune 0 before the cell is cleared, so losing its
                // soil gives back the item.
                this.func_176226_b(worldIn, pos, state, 0);
                worldIn.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
            } else {   
                // Both conditions must hold: the light read one block above must be at least 9,
                // and nextInt(7) must return 0. That is a 1-in-7 chance per tick; at light 8 the
                // sapling never grows this way.
                if (worldIn.func_175671_l(pos.func_177984_a()) >= 9 && rand.nextInt(7) == 0) {
                    this.func_176474_b(worldIn, rand, pos, state);
                }
            }
        }
    }

    @Override
    @Deprecated
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos origin) {
        if (!this.canBlockStay(worldIn, pos, state)) {
            this.func_176226_b(worldIn, pos, state, 0);
            worldIn.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
        }
    }

    @Override
    public boolean func_176196_c(World worldIn, BlockPos pos) {
        IBlockState soil = worldIn.func_180495_p(pos.func_177977_b());
        // Placement needs both the base check and soil below that accepts this block as a plant
        // from above.
        return super.func_176196_c(worldIn, pos) && soil.func_177230_c().canSustainPlant(soil, worldIn, pos.func_177977_b(), EnumFacing.UP, this);
    }

    public boolean canBlockStay(World worldIn, BlockPos pos, IBlockState state) {
        // When the state is this sapling, the soil's canSustainPlant decides. For any other state,
        // only the three vanilla blocks accepted by func_185514_i count.
        if (state.func_177230_c() == this) {
            IBlockState soil = worldIn.func_180495_p(pos.func_177977_b());
            return soil.func_177230_c().canSustainPlant(soil, worldIn, pos.func_177977_b(), EnumFacing.UP, this);
        } else {
            return this.func_185514_i(worldIn.func_180495_p(pos.func_177977_b()));
        }
    }

    protected boolean func_185514_i(IBlockState state) {
        // A fixed list of three vanilla soil blocks; any other block below gives false.
        return state.func_177230_c() == Blocks.field_150349_c || state.func_177230_c() == Blocks.field_150346_d || state.func_177230_c() == Blocks.field_150458_ak;
    }   
}
