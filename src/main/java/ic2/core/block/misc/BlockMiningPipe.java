/*
 * Defines a thin pipe-column block and two static tests that classify block states as pipe or pipe
 * tip. The render box and the shape box are the same centered column, and every face reports
 * MIDDLE_POLE. The static tests read Ic2States.miningPipe, set by onLoad, and
 * Ic2States.miningPipeTip, which must also be assigned before either test runs.
 */
package ic2.core.block.misc;

import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.obj.IBootable;

import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.BlockFaceShape;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;

public class BlockMiningPipe extends Block implements ITexturedBlock, IBootable, ILocaleBlock
{
    public BlockMiningPipe() {
        super(Material.field_151573_f);
        this.func_149672_a(SoundType.field_185852_e);
        this.setHarvestLevel("pickaxe", 0);
        this.func_149711_c(6.0f);
        this.func_149752_b(10.0f);
    }

    public LocaleComp getName() {
        return Ic2BlockLang.miningPipe;
    }

    public String func_149739_a() {
        return this.getName().getUnlocalized();
    }

    public String func_149732_F() {
        return this.getName().getLocalized();
    }

    public void onLoad() {
        Ic2Items.miningPipe = new ItemStack((Block)this, 1, 0);
        Ic2States.miningPipe = this.func_176203_a(0);
    }

    /**
     * Refuses placement on every side, whatever the world and position.
     */
    public boolean func_176198_a(final World worldIn, final BlockPos pos, final EnumFacing side) {
        return false;
    }

    /**
     * These four shape queries answer false for every state, in line with the partial-width column
     * geometry below.
     */
    public boolean func_149730_j(final IBlockState state) {
        return false;
    }

    public boolean func_149721_r(final IBlockState state) {
        return false;
    }

    public boolean func_149686_d(final IBlockState state) {
        return false;
    }

    public boolean func_149662_c(final IBlockState state) {
        return false;
    }

    public AxisAlignedBB getRenderBoundingBox(final IBlockState state) {
        // Spans 0.375 to 0.625 on x and z and the full height, a column 0.25 wide centered in the
        // cell. func_185496_a returns an equal box, so keep the two matching.
        return new AxisAlignedBB(0.375, 0.0, 0.375, 0.625, 1.0, 0.625);
    }

    @Override
    public AxisAlignedBB func_185496_a(final IBlockState state, final IBlockAccess source, final BlockPos pos) {
        return new AxisAlignedBB(0.375, 0.0, 0.375, 0.625, 1.0, 0.625);
    }

    public TextureAtlasSprite getTextureFromState(final IBlockState state, final EnumFacing side) {
        // Every side and the particles use entry 35 of the "b0" texture set.
        return Ic2Icons.getTextures("b0")[35];
    }

    public TextureAtlasSprite getParticleTexture(final IBlockState state) {
        return Ic2Icons.getTextures("b0")[35];
    }

    public List<IBlockState> getValidStates() {
        return this.func_176194_O().func_177619_a();
    }

    public IBlockState getStateFromStack(final ItemStack stack) {
        return this.func_176223_P();
    }

    /**
     * A state counts as pipe if its block is the plain pipe's block, in any state, or the tip's
     * block with metadata 1. Every state isMiningPipeTip accepts is therefore accepted here too,
     * while tip-block states with other metadata are rejected by both tests.
     */
    public static boolean isMiningPipe(final IBlockState state) {
        final Block block = state.func_177230_c();
        return block == Ic2States.miningPipe.func_177230_c() || (block == Ic2States.miningPipeTip.func_177230_c() && block.func_176201_c(state) == 1);
    }

    public static boolean isMiningPipeTip(final IBlockState state) {
        final Block block = state.func_177230_c();
        return block == Ic2States.miningPipeTip.func_177230_c() && block.func_176201_c(state) == 1;
    }

    @Override
    public BlockFaceShape func_193383_a(final IBlockAccess worldIn, final IBlockState state, final BlockPos pos, final EnumFacing face) {
        // The same face shape is reported for every face and state.
        return BlockFaceShape.MIDDLE_POLE;
    }
}
