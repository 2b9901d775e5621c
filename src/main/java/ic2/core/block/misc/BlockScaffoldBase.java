/*
 * Implements scaffolding whose strength property tracks how far a cell is from a supported column,
 * recomputing it on placement and in func_180650_b and breaking cells whose value falls below
 * zero. getStrengthFrom combines isPillar and getConnectedStrength over five neighbours, and
 * func_176196_c, func_180650_b and func_180649_a all rely on it, so the subclass's strength
 * numbers decide reach. Players inside a cell get their motion fields clamped and can climb with
 * the forward key. Holding the upgrade item on a pillar cell raises it to the reinforced strength,
 * and clicking with the same scaffold extends the column upward.
 */
package ic2.core.block.misc;

import ic2.core.IC2;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.textures.obj.ITexturedBlock;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyInteger;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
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

public abstract class BlockScaffoldBase extends Block implements ITexturedBlock, IBootable, ILocaleBlock {

    /**
     * Ranges 0..15; the subclass's reinforced strength must fit in it, and a value equal to it
     * marks an upgraded cell.
     */
    public static PropertyInteger strength = PropertyInteger.func_177719_a("strength", 0, 15);

    public BlockScaffoldBase(Material material) {
        super(material);
        // New cells start at 0 until the tick logic computes their real strength.
        this.func_180632_j(this.func_176223_P().func_177226_a(strength, 0));
    }

    @Override
    public String func_149739_a() {
        return this.getName().getUnlocalized();
    }

    @Override
    public String func_149732_F() {
        return this.getName().getLocalized();
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, new IProperty[] { strength });
    }

    public abstract double getMaxSpeed();

    public abstract int getReinforcedStrength();

    public abstract int getStandartStrength();

    public abstract ItemStack getUpgradeItem();

    public abstract boolean isSameScaffold(ItemStack stack);

    @SideOnly(Side.CLIENT)
    public abstract TextureAtlasSprite getSideTexture();

    @SideOnly(Side.CLIENT)
    public abstract TextureAtlasSprite getTopTexture();

    @SideOnly(Side.CLIENT)
    public abstract TextureAtlasSprite getUpgradedSideTexture();

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        // Faces whose axis passes func_176720_b use the top sprite; the others show the upgraded
        // side only at exactly the reinforced strength.
        if (side.func_176740_k().func_176720_b()) {
            return this.getTopTexture();
        } else if (state.func_177229_b(strength) == this.getReinforcedStrength()) {
            return this.getUpgradedSideTexture();
        } else {
            return this.getSideTexture();
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return this.getTopTexture();
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        return this.func_176223_P();
    }

    @Override
    public List<IBlockState> getValidStates() {
        List<IBlockState> states = new ArrayList<>();
        // Copies the states into a new list that the caller can modify.
        states.addAll(this.func_176194_O().func_177619_a());
        return states;
    }

    @Override
    public int func_176201_c(IBlockState state) {
        // Metadata equals strength, so the value survives saving and loading.
        return state.func_177229_b(strength);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        return func_176223_P().func_177226_a(strength, meta);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public BlockRenderLayer func_180664_k() {
        return BlockRenderLayer.CUTOUT;
    }

    @Override
    public boolean isSideSolid(IBlockState base_state, IBlockAccess world, BlockPos pos, EnumFacing side) {
        return side.func_176740_k().func_176720_b();
    }

    @Override
    public boolean func_149662_c(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149721_r(IBlockState state) {
        return true;
    }

    @Override
    public boolean func_149686_d(IBlockState state) {
        return false;
    }

    @Override
    public boolean func_149637_q(IBlockState state) {
        return true;
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @Override
    public AxisAlignedBB func_185496_a(IBlockState state, IBlockAccess source, BlockPos pos) {
        return field_185505_j;
    }

    @Nullable
    @Deprecated
    @Override
    public AxisAlignedBB func_180646_a(IBlockState blockState, IBlockAccess access, BlockPos pos) {
        // Collision box inset by 1/16 on every horizontal side at full height: min 0.0625, max
        // 0.9375.
        float factor = 1;
        float min = factor / 16;
        float max = factor - min;
        return new AxisAlignedBB(min, 0, min, max, 1, max);
    }


    @Override
    public boolean isLadder(IBlockState state, IBlockAccess world, BlockPos pos, EntityLivingBase entity) {
        return false;
    }

    @Override
    public void func_180634_a(World worldIn, BlockPos pos, IBlockState state, Entity entityIn) {
        // Only players are affected; other entities keep their motion.
        if (entityIn instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) entityIn;
            // field_70143_R is reset on every call while the player overlaps the block.
            player.field_70143_R = 0;

            double motionX = player.field_70159_w;
            double motionZ = player.field_70179_y;
            // Horizontal values are clamped to -0.15..0.15: 0.4 becomes 0.15, -0.05 stays as it
            // is.
            player.field_70159_w = motionX > 0.15 ? 0.15 : motionX < -0.15 ? -0.15 : player.field_70159_w;
            player.field_70179_y = motionZ > 0.15 ? 0.15 : motionZ < -0.15 ? -0.15 : player.field_70179_y;
            // Only the downward value is limited; upward motion is kept.
            if (player.field_70181_x < -0.15) {
                player.field_70181_x = -0.15;
            }
            // When func_70093_af is true a small positive vertical value replaces the clamped one.
            if (player.func_70093_af()) {
                player.field_70181_x = 0.08;
            }
            // Checked last, so holding forward overrides the func_70093_af case whenever the
            // vertical value is below 0.2, setting getMaxSpeed, 0.3 in the reinforced subclass.
            if (IC2.keyboard.isForwardKeyDown(player) && player.field_70181_x < 0.2) {
                player.field_70181_x = this.getMaxSpeed();
            }
        }
    }

    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> items = new ArrayList<>();
        // Always one of itself; an upgraded cell also returns its upgrade item, so the item spent
        // on it is given back.
        items.add(new ItemStack(this, 1));
        if (state.func_177229_b(strength) == this.getReinforcedStrength()) {
            items.add(this.getUpgradeItem());
        }
        return items;
    }

    @Override
    public boolean func_176196_c(World worldIn, BlockPos pos) {
        // A cell can be placed only where getStrengthFrom reaches 0 or more.
        return this.getStrengthFrom(worldIn, pos) > -1 && super.func_176196_c(worldIn, pos);
    }

    /**
     * Takes the best source minus one: a supported column below gives standard + 1, and each
     * neighbour except the one above gives its strength capped at reinforced. With standard 5 and
     * reinforced 12, a cell on a pillar gets 5, a cell beside a reinforced cell gets 11, and a
     * cell with no source gets -1.
     */
    public int getStrengthFrom(World world, BlockPos pos) {
        int strength = 0;
        // Tests from the cell below, so a cell resting on a solid top or on a supported scaffold
        // column counts as on a pillar.
        if (this.isPillar(world, pos.func_177977_b())) {
            strength = this.getStandartStrength() + 1;
        }

        // UP is skipped, so a cell is never held up by the one above it; the cell below counts as
        // a neighbour as well.
        for (EnumFacing facing : EnumFacing.field_82609_l) {
            if (facing != EnumFacing.UP) {
                int other = this.getConnectedStrength(world, pos.func_177972_a(facing));
                if (other > strength) {
                    strength = other;
                }
            }
        }
        // Subtracting one makes strength drop by one per step away from the source.
        return strength - 1;
    }

    public boolean isPillar(World world, BlockPos pos) {
        BlockPos realPos;
        // The empty loop walks down through consecutive cells of this block; the answer is whether
        // the first other block below has a solid top.
        for (realPos = pos; world.func_180495_p(realPos).func_177230_c() == this; realPos = realPos.func_177977_b()) {}
        return world.isSideSolid(realPos, EnumFacing.UP, false);
    }

    public int getConnectedStrength(World world, BlockPos pos) {
        // Positions failing func_175668_a count as 0 and are not read.
        if (!world.func_175668_a(pos, false)) {
            return 0;
        }
        IBlockState state = world.func_180495_p(pos);
        if (state.func_177230_c() == this) {
            int cu = state.func_177229_b(strength);
            // Capping means stored values above the reinforced strength give no extra reach.
            if (cu > this.getReinforcedStrength()) {
                cu = this.getReinforcedStrength();
            }
            return cu;
        } else {
            return 0;
        }
    }

    @Override
    public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand) {
        // Returns early if the given state belongs to another block.
        if (state.func_177230_c() != this) {
            return;
        }
        int ownStrength = state.func_177229_b(strength);
        // A reinforced cell keeps its value while its column is still supported; once it is not,
        // it loses the upgrade, drops the upgrade item and falls back to the computed value.
        if (ownStrength >= this.getReinforcedStrength()) {
            if (!this.isPillar(worldIn, pos)) {
                ownStrength = this.getStrengthFrom(worldIn, pos);
                ItemStack drop = this.getUpgradeItem();
                if (drop != null) {
                    func_180635_a(worldIn, pos, drop);
                }
            }
        } else {
            // Unreinforced cells always take the recomputed value.
            ownStrength = this.getStrengthFrom(worldIn, pos);
        }
        // Below zero the cell drops itself as the default state and is removed; otherwise the
        // state is written only when the value changed.
        if (ownStrength < 0) {
            func_176226_b(worldIn, pos, this.func_176223_P(), 0);
            worldIn.func_175698_g(pos);
        } else if (ownStrength != state.func_177229_b(strength)) {
            worldIn.func_175656_a(pos, state.func_177226_a(strength, ownStrength));
            worldIn.func_175704_b(pos, pos);
        }
    }

    @Override
    public void func_180633_a(
            World worldIn,
            BlockPos pos,
            IBlockState state,
            EntityLivingBase placer,
            ItemStack stack
    ) {
        // Runs the tick logic at once with a null Random, which that method does not read, so a
        // placed cell gets its strength immediately.
        this.func_180650_b(worldIn, pos, state, null);
    }

    @Override
    public void func_189540_a(IBlockState state, World worldIn, BlockPos pos, Block blockIn, BlockPos fromPos) {
        // Does no work itself; it only passes pos and this block to func_180497_b with 1 and 0.
        worldIn.func_180497_b(pos, this, 1, 0);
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
        // When func_70093_af is true the click is left unhandled.
        if (playerIn.func_70093_af()) {
            return false;
        }
        ItemStack current = playerIn.func_184586_b(hand);
        ItemStack upgrade = this.getUpgradeItem();
        // Needs the held stack to equal the upgrade item with at least its count; anything else
        // returns false.
        if (StackUtil.isStackEqual(current, upgrade) && current.func_190916_E() >= upgrade.func_190916_E()) {
            // Upgrades only cells not yet reinforced that stand on a supported column.
            if (state.func_177229_b(strength) != this.getReinforcedStrength() && this.isPillar(worldIn, pos)) {
                // Players with field_75098_d set keep their items.
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    current.func_190918_g(upgrade.func_190916_E());
                }
                worldIn.func_175656_a(pos, state.func_177226_a(strength, this.getReinforcedStrength()));
                worldIn.func_175704_b(pos, pos);
                // The state change is also announced through IC2.network.
                IC2.network.get().announceBlockUpdate(worldIn, pos);
                return true;
            }
        } else {
            return false;
        }
        // Reached when the upgrade is held but the cell is already reinforced or not on a pillar.
        return false;
    }

    @Override
    public void func_180649_a(World worldIn, BlockPos pos, EntityPlayer playerIn) {
        // The main hand is tried first; when it holds no matching scaffold or the top cell cannot
        // be placed, the off hand is tried too.
        ItemStack stack = playerIn.func_184614_ca();
        if (stack != null && this.isSameScaffold(stack)) {
            BlockPos cuPos;
            // Finds the first cell above pos that is not this block, so clicking anywhere on a
            // column extends its top.
            for (cuPos = pos; worldIn.func_180495_p(cuPos).func_177230_c() == this; cuPos = cuPos.func_177984_a()) {}
            // Placement needs a non-negative strength there and a y below func_72940_L.
            if (this.func_176196_c(worldIn, cuPos) && cuPos.func_177956_o() < worldIn.func_72940_L()) {
                worldIn.func_175656_a(cuPos, this.func_176223_P());
                // The new cell's strength is set at once by the tick logic.
                this.func_180650_b(worldIn, cuPos, this.func_176223_P(), this.RANDOM);
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    stack.func_190918_g(1);
                }
                // The stat needs material field_151573_f, a clicked y of 5 or less and a placed y
                // of 255 or more.
                if (this.field_149764_J == Material.field_151573_f &&
                    pos.func_177956_o() <= 5 &&
                    cuPos.func_177956_o() >= 255) {
                    IC2.achievements.issueStat(playerIn, "scaffolded");
                }
                // Returning here keeps the off hand from placing a second cell.
                return;
            }
        }
        // Same steps for the off-hand stack, without the stat.
        stack = playerIn.func_184592_cb();
        if (stack != null && this.isSameScaffold(stack)) {
            BlockPos cuPos;
            for (cuPos = pos; worldIn.func_180495_p(cuPos).func_177230_c() == this; cuPos = cuPos.func_177984_a()) {}
            if (this.func_176196_c(worldIn, cuPos) && cuPos.func_177956_o() < worldIn.func_72940_L()) {
                worldIn.func_175656_a(cuPos, this.func_176223_P());
                this.func_180650_b(worldIn, cuPos, this.func_176223_P(), this.RANDOM);
                if (!playerIn.field_71075_bZ.field_75098_d) {
                    stack.func_190918_g(1);
                }
            }
        }
    }

}
