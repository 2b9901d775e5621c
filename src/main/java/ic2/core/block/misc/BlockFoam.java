/*
 * Models a soft foam block with three variants held in an integer property (values 0, 1 and 2),
 * and turns variants 0 and 2 into other blocks. Variants 0 and 2 harden either through the
 * scheduled tick, whose odds grow with light, or at once when a player uses sand on them. Variant
 * 0 can also become a colored wall from concrete powder, or a foam-wool block from wool. Variant 1
 * is never changed by this class. The targets are read from Ic2States, including
 * constructionFoamWool set by BlockFoamWool.onLoad, so those fields must be filled before any tick
 * or click runs; every change is followed by an announceBlockUpdate on the IC2 network.
 */
package ic2.core.block.misc;

import ic2.core.IC2;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.BlockConcretePowder;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.EnumDyeColor;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.BlockRenderLayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockFoam extends Block implements IBootable, ITexturedBlock, ILocaleBlock
{
    /**
     * The default state is pinned to type 0, which is also the metadata of the stack onLoad
     * publishes and the state getStateFromStack returns, so placed foam starts as the variant that
     * hardens into cfWallSilver.
     */
    public BlockFoam() {
        super(Material.field_151580_n);
        this.func_149675_a(true);
        this.func_149711_c(0.01F);
        this.func_149752_b(10.0F);
        this.func_149713_g(0);
        this.func_149672_a(SoundType.field_185854_g);
        this.func_180632_j(this.func_176223_P().func_177226_a((IProperty)BlockFoam.type, Integer.valueOf(0)));
    }

    /**
     * Publishes one item stack and one state per type value into the shared registries; the
     * lookups go through func_176203_a, so each of 0, 1 and 2 lands on its own state.
     */
    public void onLoad() {
        Ic2Items.constructionFoam = new ItemStack((Block)this, 1, 0);
        Ic2States.constructionFoam = this.func_176203_a(0);
        Ic2States.constructionFoamCable = this.func_176203_a(1);
        Ic2States.constructionFoamReinforced = this.func_176203_a(2);
    }

    /**
     * Both name methods read the same LocaleComp from getName, so changing Ic2BlockLang.foamBlock
     * renames the block in both places.
     */
    public String func_149739_a() {
        return this.getName().getUnlocalized();
    }

    public String func_149732_F() {
        return this.getName().getLocalized();
    }

    public LocaleComp getName() {
        return Ic2BlockLang.foamBlock;
    }

    /**
     * The container holds only the type property, so getValidStates yields exactly three states.
     */
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer((Block)this, new IProperty[] { BlockFoam.type });
    }

    /**
     * Only the type 1 state answers true; types 0 and 2 answer false.
     */
    public boolean func_149662_c(final IBlockState state) {
        return (int)state.func_177229_b((IProperty)BlockFoam.type) == 1;
    }

    /**
     * This reports true for every state, while isSideSolid below reports false for every side.
     */
    public boolean isNormalCube(final IBlockState state, final IBlockAccess world, final BlockPos pos) {
        return true;
    }

    @Nullable
    @Deprecated
    public AxisAlignedBB func_180646_a(final IBlockState blockState, final IBlockAccess worldIn, final BlockPos pos) {
        return Block.field_185506_k;
    }

    public boolean isSideSolid(final IBlockState base_state, final IBlockAccess world, final BlockPos pos, final EnumFacing side) {
        return false;
    }

    public boolean func_149686_d(final IBlockState state) {
        return true;
    }

    /**
     * Does nothing unless IC2.platform.isSimulating() is true, and type 1 returns before any roll,
     * so it is neither converted nor rescheduled here.
     */
    public void func_180650_b(final World worldIn, final BlockPos pos, final IBlockState state, final Random rand) {
        if (!IC2.platform.isSimulating()) {
            return;
        }
        final int meta = (int)state.func_177229_b((IProperty)BlockFoam.type);
        if (meta == 1) {
            return;
        }
        // Foam hardens with a chance scaled by the light level, otherwise it checks again later
        if (worldIn.func_175699_k(pos) * 6 > worldIn.field_73012_v.nextInt(1000)) {
            // Type 0 becomes Ic2States.cfWallSilver and type 2 becomes Ic2States.reinforcedStone;
            // type 1 cannot reach this ternary because it returned earlier.
            worldIn.func_175656_a(pos, (meta == 0) ? Ic2States.cfWallSilver : Ic2States.reinforcedStone);
            IC2.network.get().announceBlockUpdate(worldIn, pos);
        }
        else {
            // A failed roll schedules another tick after func_149738_a's delay, so an unhardened
            // block keeps retrying until a roll passes.
            worldIn.func_175684_a(pos, (Block)this, this.func_149738_a(worldIn));
        }
    }

    /**
     * Fixed delay of 500, independent of the world passed in.
     */
    public int func_149738_a(final World worldIn) {
        return 500;
    }

    /**
     * Type 1 refuses every interaction with false. The sand check runs first and serves both types
     * 0 and 2 with the same targets as the tick; the concrete-powder and wool branches require
     * type 0. Each success consumes one item unless the player's field_75098_d flag is set, then
     * returns true. An empty hand or any other item returns false.
     */
    public boolean func_180639_a(final World worldIn, final BlockPos pos, final IBlockState state, final EntityPlayer playerIn, final EnumHand hand, final EnumFacing facing, final float hitX, final float hitY, final float hitZ) {
        final int meta = (int)state.func_177229_b((IProperty)BlockFoam.type);
        if (meta == 1) {
            return false;
        }
        final ItemStack stack = playerIn.func_184586_b(hand);
        if (!stack.func_190926_b()) {
            if (StackUtil.hasOreTag("sand", stack)) {
                worldIn.func_175656_a(pos, (meta == 0) ? Ic2States.cfWallSilver : Ic2States.reinforcedStone);
                IC2.network.get().announceBlockUpdate(worldIn, pos);
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    stack.func_190918_g(1);
                }
                return true;
            }
            if (meta == 0 && Block.func_149634_a(stack.func_77973_b()) == Blocks.field_192444_dS) {
                // The item's metadata, via func_77647_b, selects a state of the held block. That
                // state's BlockConcretePowder color value becomes the metadata for cfWallSilver's
                // block, so the wall takes the powder's color.
                final IBlockState subState = Block.func_149634_a(stack.func_77973_b()).func_176203_a(stack.func_77973_b().func_77647_b(stack.func_77960_j()));
                worldIn.func_175656_a(pos, Ic2States.cfWallSilver.func_177230_c().func_176203_a(((EnumDyeColor)subState.func_177229_b((IProperty)BlockConcretePowder.field_192426_a)).func_176767_b()));
                IC2.network.get().announceBlockUpdate(worldIn, pos);
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    stack.func_190918_g(1);
                }
                return true;
            }
            if (meta == 0 && Block.func_149634_a(stack.func_77973_b()) == Blocks.field_150325_L) {
                // Always uses metadata 7 of the block behind Ic2States.constructionFoamWool; the
                // held wool's own metadata plays no part.
                worldIn.func_175656_a(pos, Ic2States.constructionFoamWool.func_177230_c().func_176203_a(7));
                IC2.network.get().announceBlockUpdate(worldIn, pos);
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    stack.func_190918_g(1);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Placement is accepted over a block that reports isAir, over either Blocks.field_150350_a or
     * Blocks.field_150480_ab, or over a material for which func_76224_d is true. The superclass
     * decides only when none of these match.
     */
    public boolean func_176196_c(final World worldIn, final BlockPos pos) {
        final IBlockState state = worldIn.func_180495_p(pos);
        final Block id = state.func_177230_c();
        return id == Blocks.field_150350_a || id == Blocks.field_150480_ab || id.isAir(state, (IBlockAccess)worldIn, pos) || state.func_185904_a().func_76224_d() || super.func_176196_c(worldIn, pos);
    }

    /**
     * The drop item, the silk-harvest answer and func_180643_i are all fixed, independent of
     * state, fortune or player.
     */
    public Item func_180660_a(final IBlockState state, final Random rand, final int fortune) {
        return Items.field_190931_a;
    }

    public boolean canSilkHarvest(final World world, final BlockPos pos, final IBlockState state, final EntityPlayer player) {
        return false;
    }

    protected ItemStack func_180643_i(final IBlockState state) {
        return ItemStack.field_190927_a;
    }

    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    public AxisAlignedBB getRenderBoundingBox(final IBlockState state) {
        return Block.field_185505_j;
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(final IBlockState state, final EnumFacing side) {
        // Type 1 takes entry 276 of the "bcable" texture set, and types 0 and 2 take entry 37 of
        // "b0"; getParticleTexture repeats this choice, so change both together.
        if ((int)state.func_177229_b((IProperty)BlockFoam.type) == 1) {
            return Ic2Icons.getTextures("bcable")[276];
        }
        return Ic2Icons.getTextures("b0")[37];
    }

    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(final IBlockState state) {
        if ((int)state.func_177229_b((IProperty)BlockFoam.type) == 1) {
            return Ic2Icons.getTextures("bcable")[276];
        }
        return Ic2Icons.getTextures("b0")[37];
    }

    /**
     * Ignores the stack's damage value and always yields the type 0 state.
     */
    public IBlockState getStateFromStack(final ItemStack stack) {
        return this.func_176223_P();
    }

    public List<IBlockState> getValidStates() {
        return this.func_176194_O().func_177619_a();
    }

    /**
     * Metadata equals the type value. func_176203_a reverses it, so 0, 1 and 2 round-trip
     * unchanged, while any value above 2 comes back as the default type 0 state.
     */
    public int func_176201_c(final IBlockState state) {
        return (int)state.func_177229_b((IProperty)BlockFoam.type);
    }

    public IBlockState func_176203_a(final int meta) {
        if (meta > 2) {
            return this.func_176223_P();
        }
        return this.func_176223_P().func_177226_a((IProperty)BlockFoam.type, Integer.valueOf(meta));
    }
    
    /**
     * Named "cable" with range 0 to 2. It is assigned in the static initializer, which Java runs
     * before any constructor, so it is set by the time the constructor and func_180661_e read it.
     */
    public static PropertyInteger type;
    
    static {
        BlockFoam.type = PropertyInteger.func_177719_a("cable", 0, 2);
    }
}
