/*
 * Defines a rubber log block whose state combines a log axis, a resin flag, a "collectable" flag
 * and a horizontal resin facing. Those four properties are packed into eleven metadata values, and
 * the same list of eleven states feeds model and texture loading. A resin spot that is not yet
 * collectable ticks every 100 ticks and becomes collectable with a 1/200 chance per tick, which
 * changes the texture on its face. Breaking the block starts decay of nearby leaves and can drop
 * sticky resin.
 */
package ic2.core.block.resources;

import ic2.core.IC2;
import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2States;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.platform.textures.obj.IBlockTextureModifier;
import ic2.core.util.helpers.BlockStateContainerIC2;
import ic2.core.util.obj.IBlockStateLoader;
import ic2.core.util.obj.IBootable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.block.BlockLog;
import net.minecraft.block.SoundType;
import net.minecraft.block.material.Material;
import net.minecraft.block.properties.IProperty;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.properties.PropertyDirection;
import net.minecraft.block.properties.PropertyEnum;
import net.minecraft.block.state.BlockStateContainer;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Rotation;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.IBlockAccess;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BlockRubberWood extends Block
        implements IBlockTextureModifier, IBlockStateLoader, IBootable, ILocaleBlock {

    /**
     * Restricted to the four horizontal directions, so resin can only sit on a side face.
     */
    public static PropertyDirection resinFacing = PropertyDirection.func_177713_a("resinfacing", Arrays.asList(EnumFacing.field_176754_o));
    public static PropertyBool resin = PropertyBool.func_177716_a("resin");
    public static PropertyBool collectable = PropertyBool.func_177716_a("collectable");
    /**
     * Reuses the vanilla log axis property, so axis values match other logs.
     */
    static PropertyEnum<BlockLog.EnumAxis> axis = BlockLog.field_176299_a;

    /**
     * Starts as an upright log with no resin facing north. Random ticks are enabled, and an axe of
     * level 0 is needed to harvest it.
     */
    public BlockRubberWood() {
        super(Material.field_151575_d);
        this.func_149672_a(SoundType.field_185848_a);
        this.func_149711_c(1.0F);
        this.func_149675_a(true);
        this.func_180632_j(this.func_176223_P().func_177226_a(axis, BlockLog.EnumAxis.Y).func_177226_a(resin, false).func_177226_a(collectable, false).func_177226_a(resinFacing, EnumFacing.NORTH));
        this.setHarvestLevel("axe", 0);
    }

    @Override
    public void onLoad() {
        // Publishes the item form and default state for other code to use once the block is
        // registered.
        Ic2Items.rubberWood = new ItemStack(this);
        Ic2States.rubberWood = this.func_176223_P();
    }

    @Override
    public int func_180651_a(IBlockState state) {
        return 0;
    }

    @Deprecated
    @Override
    protected boolean func_149700_E() {
        return false;
    }

    @Override
    public LocaleComp getName() {
        return Ic2BlockLang.rubberLog;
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
    public boolean isWood(IBlockAccess world, BlockPos pos) {
        return true;
    }

    @Override
    public IBlockState getStateForPlacement(
            World world,
            BlockPos pos,
            EnumFacing facing,
            float hitX,
            float hitY,
            float hitZ,
            int meta,
            EntityLivingBase placer,
            EnumHand hand
    ) {
        // Meta 1 and 2 are the uncollectable and collectable south-facing resin states. The facing
        // is then replaced by the opposite of the placer's horizontal facing, taken from yaw. For
        // example, yaw 90 gives floor(1 + 0.5) & 3 = 1, which is WEST, and the opposite is EAST.
        // The & 3 keeps negative or large yaws inside the four entries.
        if (meta == 1 || meta == 2) {
            return this.func_176203_a(meta).func_177226_a(BlockRubberWood.resinFacing,
                    EnumFacing.field_176754_o[MathHelper.func_76128_c((double) (placer.field_70177_z * 4.0F / 360.0F) + 0.5D) & 3].func_176734_d());
        }
        // Every other meta gives a resin-free log whose axis follows the axis of the clicked face,
        // as with vanilla logs.
        return this.func_176203_a(0).func_177226_a(BlockRubberWood.axis, BlockLog.EnumAxis.func_176870_a(facing.func_176740_k()));
    }

    @Override
    public boolean canSustainLeaves(IBlockState state, IBlockAccess world, BlockPos pos) {
        return true;
    }

    @Override
    public void func_180663_b(World worldIn, BlockPos pos, IBlockState state) {
        // Leaves are scanned within 4 blocks, and the loaded check uses 5 so that leaf decay never
        // reaches into unloaded chunks.
        int i = 4;
        int j = i + 1;

        if (worldIn.func_175707_a(pos.func_177982_a(-j, -j, -j), pos.func_177982_a(j, j, j))) {
            // Visits all 9x9x9 positions centred on the broken log and starts decay only on blocks
            // that report themselves as leaves.
            for (BlockPos blockpos : BlockPos.func_177980_a(pos.func_177982_a(-i, -i, -i), pos.func_177982_a(i, i, i))) {
                IBlockState iblockstate = worldIn.func_180495_p(blockpos);

                if (iblockstate.func_177230_c().isLeaves(iblockstate, worldIn, blockpos)) {
                    iblockstate.func_177230_c().beginLeavesDecay(iblockstate, worldIn, blockpos);
                }
            }
        }
    }

    @Override
    public List<ItemStack> getDrops(IBlockAccess world, BlockPos pos, IBlockState state, int fortune) {
        List<ItemStack> list = new ArrayList<ItemStack>();
        // The log itself is always dropped, whatever the fortune level.
        list.add(new ItemStack(this));
        // Makes 1 + fortune independent rolls, each with a 1/6 chance. For example, fortune 2
        // makes three rolls and can yield up to three resin.
        for (int i = 0; i < 1 + fortune; i++) {
            if (this.RANDOM.nextInt(6) == 0) {
                // Each drop is a copy, so the shared registry stack is never handed out or
                // changed.
                list.add(Ic2Items.stickyResin.func_77946_l());
            }
        }
        return list;
    }

    @Override
    public void func_180650_b(World worldIn, BlockPos pos, IBlockState state, Random rand) {
        // Reads the block again from the world instead of trusting the passed state, so a
        // scheduled tick that arrives after the block changed does nothing.
        IBlockState realState = worldIn.func_180495_p(pos);
        if (realState.func_177230_c() != this || !realState.func_177229_b(resin) || realState.func_177229_b(collectable)) {
            return;
        }
        if (rand.nextInt(200) == 0) {
            // Marks the resin as collectable, then announces the update so clients redraw the
            // resin face. No further tick is scheduled, so this loop ends here.
            worldIn.func_175656_a(pos, realState.func_177226_a(collectable, true));
            IC2.network.get().announceBlockUpdate(worldIn, pos);
        } else {
            // Reschedules itself every 100 ticks until the 1/200 roll succeeds, which takes 200
            // tries, or 20,000 ticks, on average.
            worldIn.func_175684_a(pos, realState.func_177230_c(), this.func_149738_a(worldIn));
        }
    }

    @Override
    public boolean func_149698_L() {
        return false;
    }

    @Override
    public int func_149738_a(World worldIn) {
        return 100;
    }

    @Override
    public IBlockState func_185499_a(IBlockState state, Rotation rot) {
        // A resin log only has its resin facing turned. Its axis stays Y, matching the fact that
        // meta cannot store resin on a sideways log.
        boolean hasResin = state.func_177229_b(resin);
        if (hasResin) return state.func_177226_a(BlockRubberWood.resinFacing,
                rot.func_185831_a(state.func_177229_b(BlockRubberWood.resinFacing)));
        switch (rot) {
            case COUNTERCLOCKWISE_90:
            // A quarter turn swaps the X and Z axes. Y logs, and half turns, stay unchanged.
            case CLOCKWISE_90:
                switch ((BlockLog.EnumAxis) state.func_177229_b(BlockRubberWood.axis)) {
                    case X:
                        return state.func_177226_a(BlockRubberWood.axis, BlockLog.EnumAxis.Z);
                    case Z:
                        return state.func_177226_a(BlockRubberWood.axis, BlockLog.EnumAxis.X);
                    default:
                        return state;
                }
            default:
                return state;
        }
    }

    @Override
    public AxisAlignedBB getRenderBoundingBox(IBlockState state) {
        return field_185505_j;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getTextureFromState(IBlockState state, EnumFacing side) {
        BlockLog.EnumAxis blockAxis = state.func_177229_b(BlockRubberWood.axis);
        // An upright log shows its end texture on the top and bottom faces. The resin face shows
        // one of two textures depending on collectable. All other faces show bark.
        if (blockAxis == BlockLog.EnumAxis.Y) {
            if (side.func_176740_k().func_176720_b()) return Ic2Icons.getTextures("b0")[47];
            boolean hasResin = state.func_177229_b(BlockRubberWood.resin);
            if (hasResin) {
                EnumFacing facing = state.func_177229_b(BlockRubberWood.resinFacing);
                if (facing == side) return state.func_177229_b(BlockRubberWood.collectable) ?
                        Ic2Icons.getTextures("b0")[45] :
                        Ic2Icons.getTextures("b0")[46];
            }
            return Ic2Icons.getTextures("b0")[44];
        }
        // A sideways log shows its end texture only on the two faces whose axis matches the log
        // axis.
        if (BlockLog.EnumAxis.func_176870_a(side.func_176740_k()) == blockAxis) return Ic2Icons.getTextures("b0")[
                47];
        return Ic2Icons.getTextures("b0")[44];
    }

    @SideOnly(Side.CLIENT)
    @Override
    public TextureAtlasSprite getParticleTexture(IBlockState state) {
        return Ic2Icons.getTextures("b0")[44];
    }

    @Override
    public List<IBlockState> getValidStates() {
        // Gives one state per metadata value from 0 to 10: the default north resin-free log, the
        // resin and collectable pairs for the four facings (the north pair only differs by resin),
        // then the X and Z logs.
        List<IBlockState> states = new ArrayList<>();
        IBlockState state = this.func_176223_P();
        states.add(state);
        states.add(state.func_177226_a(resin, true).func_177226_a(collectable, false));
        states.add(state.func_177226_a(resin, true).func_177226_a(collectable, true));
        states.add(state.func_177226_a(resin, true).func_177226_a(collectable, false)
                .func_177226_a(resinFacing, EnumFacing.SOUTH));
        states.add(state.func_177226_a(resin, true).func_177226_a(collectable, true)
                .func_177226_a(resinFacing, EnumFacing.SOUTH));
        states.add(
                state.func_177226_a(resin, true).func_177226_a(collectable, false).func_177226_a(resinFacing,
                        EnumFacing.WEST
                )
        );
        states.add(
                state.func_177226_a(resin, true).func_177226_a(collectable, true).func_177226_a(resinFacing,
                        EnumFacing.WEST
                )
        );
        states.add(
                state.func_177226_a(resin, true).func_177226_a(collectable, false).func_177226_a(resinFacing,
                        EnumFacing.EAST
                )
        );
        states.add(
                state.func_177226_a(resin, true).func_177226_a(collectable, true).func_177226_a(resinFacing,
                        EnumFacing.EAST
                )
        );
        states.add(state.func_177226_a(axis, BlockLog.EnumAxis.X));
        states.add(state.func_177226_a(axis, BlockLog.EnumAxis.Z));
        return states;
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        // Registers all four properties, including axis, even though resin states only ever use
        // axis Y.
        return new BlockStateContainerIC2(this,
                BlockRubberWood.resinFacing,
                BlockRubberWood.resin,
                BlockRubberWood.collectable,
                BlockRubberWood.axis
        );
    }

    @Override
    public IBlockState getStateFromStack(ItemStack stack) {
        // The item always places an upright, resin-free log when a state is looked up from a
        // stack.
        return this.func_176223_P();
    }

    // 0 = upright log, 9/10 = X/Z logs, 1-8 = resin side (two per facing) plus collectable flag
    @Override
    public int func_176201_c(IBlockState state) {
        // Resin states ignore the axis, so a resin log on X or Z would be stored as an upright
        // one.
        boolean hasResin = state.func_177229_b(resin);
        BlockLog.EnumAxis log = (BlockLog.EnumAxis) state.func_177229_b(BlockRubberWood.axis);
        if (!hasResin) {
            if (log == BlockLog.EnumAxis.Y) {
                return 0;
            }
            if (log == BlockLog.EnumAxis.X) {
                return 9;
            }
            return 10;
        }
        // Computes 1 + 2 * horizontal index + collectable, with the index being SOUTH 0, WEST 1,
        // NORTH 2, EAST 3. For example, collectable EAST gives 1 + 6 + 1 = 8, and uncollectable
        // NORTH gives 5.
        return 1 + 2 * state.func_177229_b(resinFacing).func_176736_b() + (state.func_177229_b(
                collectable) ? 1 : 0);
    }

    @Override
    public IBlockState func_176203_a(int meta) {
        if (meta == 0) return this.func_176223_P();
        if (meta == 9) return this.func_176223_P()
                .func_177226_a(BlockRubberWood.axis, BlockLog.EnumAxis.X);
        if (meta == 10) return this.func_176223_P()
                .func_177226_a(BlockRubberWood.axis, BlockLog.EnumAxis.Z);
        // Reverses the encoding. Meta 8 gives (8 - 1) / 2 = 3, which is EAST, and (8 - 1) % 2 = 1,
        // which is collectable.
        EnumFacing facing = EnumFacing.func_176731_b((meta - 1) / 2);
        boolean harvestable = (meta - 1) % 2 == 1;
        return this.func_176223_P().func_177226_a(resin, true)
                .func_177226_a(collectable, harvestable)
                .func_177226_a(resinFacing, facing);
    }

    @Override
    public boolean hasTextureRotation(IBlockState state, EnumFacing side) {
        BlockLog.EnumAxis enumAxis = (BlockLog.EnumAxis) state.func_177229_b(BlockRubberWood.axis);
        // Z logs rotate only their east and west faces, while X logs rotate every face, so the
        // grain follows the log direction.
        if (enumAxis == BlockLog.EnumAxis.Z) return side == EnumFacing.EAST || side == EnumFacing.WEST;
        if (enumAxis == BlockLog.EnumAxis.X) return true;
        return false;
    }

    @Override
    public int getTextureRotation(IBlockState state, EnumFacing side) {
        BlockLog.EnumAxis enumAxis = (BlockLog.EnumAxis) state.func_177229_b(BlockRubberWood.axis);
        // The angles match hasTextureRotation, with 90 degrees wherever that method returns true
        // and 0 elsewhere.
        if (enumAxis == BlockLog.EnumAxis.Z) return (side == EnumFacing.EAST || side == EnumFacing.WEST) ? 90 : 0;
        if (enumAxis == BlockLog.EnumAxis.X) return 90;
        return 0;
    }

    @Override
    public boolean hasCustomTextureUV(IBlockState state, EnumFacing side) {
        return false;
    }

    @Override
    public float[] getCustomTextureUV(IBlockState state, EnumFacing side) {
        return null;
    }

    @Override
    public List<IBlockState> getValidStates(IBlockState defaultState) {
        // Resets the block's default state from the supplied state before listing, so both this
        // list and later default-state lookups start from an upright, resin-free, north-facing
        // log.
        this.func_180632_j(defaultState.func_177226_a(BlockRubberWood.axis, BlockLog.EnumAxis.Y)
                .func_177226_a(resin, false)
                .func_177226_a(collectable, false)
                .func_177226_a(resinFacing, EnumFacing.NORTH));
        return this.getValidStates();
    }

}
