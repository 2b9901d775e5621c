/*
 * Recomputes outputStrength every tick from the IAdvancedComparatorProvider block behind it and
 * the two perpendicular side signals, using mode to choose comparing or subtracting. rotation and
 * mode are saved to NBT and registered as network fields, so changes from setFacing, rotate or
 * setMode go out through updateTileEntityField. outputStrength is only saved. A right-click on the
 * simulating side is the only path that changes rotation or mode here.
 */
package ic2.core.block.wiring.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.tile.IAdvancedComparatorProvider;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.base.util.comparator.ComparatorManager;
import ic2.core.util.obj.IClickable;
import ic2.core.util.obj.IRedstoneProvider;

import net.minecraft.block.BlockRedstoneComparator.Mode;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.relauncher.Side;

// reads the comparator output of the provider behind it for its side, compares or subtracts the strongest
// signal beside it as the host's comparator does, and gives that on its front
public class TileEntityAdvComparator extends TileEntityBlock implements ITickable, IClickable, IRedstoneProvider {
    /**
     * The side reported to the provider behind. setFacing resets it to a side perpendicular to the
     * facing axis, and rotate only turns it around that axis.
     */
    @NetworkField(index = 3)
    public EnumFacing rotation = EnumFacing.NORTH;
    /**
     * Not a network field: it is only saved to NBT and changed by the update tick.
     */
    public byte outputStrength = 0;
    @NetworkField(index = 4)
    public Mode mode = Mode.COMPARE;

    public TileEntityAdvComparator() {
        addNetworkFields("rotation", "mode");
    }

    @Override
    public ComparatorManager getManager() {
        return null;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        this.rotation = EnumFacing.func_82600_a(nbt.func_74771_c("Rotation"));
        this.mode = getMode(nbt.func_74771_c("Mode"));
        this.outputStrength = nbt.func_74771_c("Output");
        super.func_145839_a(nbt);
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        nbt.func_74774_a("Rotation", (byte) this.rotation.func_176745_a());
        nbt.func_74774_a("Mode", (byte) this.mode.ordinal());
        nbt.func_74774_a("Output", this.outputStrength);
        return nbt;
    }

    private Mode getMode(int id) {
        Mode[] values = Mode.values();
        // Out-of-range ids read from NBT fall back to COMPARE.
        return id < values.length && id >= 0 ? values[id] : Mode.COMPARE;
    }

    @Override
    public void setFacing(EnumFacing face) {
        super.setFacing(face);
        this.rotation = getDefaultForAxis(face.func_176740_k());
        this.getNetwork().updateTileEntityField(this, "rotation");
    }

    public void setMode(Mode newMode) {
        this.mode = newMode;
        this.getNetwork().updateTileEntityField(this, "mode");
    }

    public Mode getMode() {
        return this.mode;
    }

    /**
     * Returns a side perpendicular to the given axis: UP for X and Z, NORTH for Y.
     */
    public static EnumFacing getDefaultForAxis(EnumFacing.Axis side) {
        switch (side) {
            case X:
                return EnumFacing.UP;
            case Y:
                return EnumFacing.NORTH;
            case Z:
                return EnumFacing.UP;
            default:
                return EnumFacing.NORTH;
        }
    }

    public EnumFacing.Axis getAxis() {
        return getFacing().func_176740_k();
    }

    public EnumFacing getSide() {
        return this.rotation;
    }

    public void rotate() {
        this.rotation = this.rotation.func_176732_a(this.getAxis());
        this.getNetwork().updateTileEntityField(this, "rotation");
    }

    public byte getOutputStrength() {
        return outputStrength;
    }

    public void setOutputStrength(byte outputStrength) {
        this.outputStrength = outputStrength;
    }

    @Override
    public void func_73660_a() {
        BlockPos back = this.func_174877_v().func_177972_a(this.getFacing().func_176734_d());
        IBlockState state = this.field_145850_b.func_180495_p(back);
        int value = state.func_177230_c() instanceof IAdvancedComparatorProvider ? ((IAdvancedComparatorProvider) state.func_177230_c()).getComparatorOutput(state, this.field_145850_b, back, this.getSide()) : 0;
        // Turning the read side once more around the facing axis gives a direction perpendicular
        // to both, and the stronger of it and its opposite is the side signal.
        EnumFacing beside = this.getSide().func_176732_a(this.getAxis());
        int sidePower = Math.max(this.getPower(beside), this.getPower(beside.func_176734_d()));
        // Example with 10 from behind: a side signal of 4 gives 6 when subtracting and 10 when
        // comparing, and a side signal of 12 gives 0 either way.
        value = this.mode == Mode.SUBTRACT ? Math.max(value - sidePower, 0) : (value >= sidePower ? value : 0);
        // The world is told through func_175685_c only when the value changes, so steady ticks
        // skip it.
        if (value != this.outputStrength) {
            this.setOutputStrength((byte) value);
            this.field_145850_b.func_175685_c(this.func_174877_v(), this.func_145838_q(), false);
        }
    }

    int getPower(EnumFacing side) {
        BlockPos pos = this.func_174877_v().func_177972_a(side);
        IBlockState state = this.field_145850_b.func_180495_p(pos);
        return state.func_177230_c().func_180656_a(state, this.field_145850_b, pos, side);
    }

    @Override
    public int getRedstoneStrenght(EnumFacing side) {
        // Output is reported only for the side opposite the facing; every other side reads 0.
        return side == this.getFacing().func_176734_d() ? this.outputStrength : 0;
    }

    @Override
    public boolean hasRightClick() {
        return true;
    }

    // a right-click turns the side it reads, a sneaking one switches the mode
    @Override
    public boolean onRightClick(EntityPlayer player, EnumHand hand, EnumFacing side, Side mSide) {
        // Only the simulating side changes state, and setMode or rotate then push the field. The
        // method returns true on both sides.
        if (this.isSimulating()) {
            if (player.func_70093_af()) {
                this.setMode(this.mode == Mode.COMPARE ? Mode.SUBTRACT : Mode.COMPARE);
            } else {
                this.rotate();
            }
        }
        return true;
    }

    @Override
    public boolean hasLeftClick() {
        return false;
    }

    @Override
    public void onLeftClick(EntityPlayer player, Side mSide) {
    }

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newSate) {
        // True only when the block itself changes, so state changes within this block don't count.
        return oldState.func_177230_c() != newSate.func_177230_c();
    }

    @Override
    public void onNetworkUpdate(String field) {
        // Only rotation and mode are registered network fields; either one leads to func_175704_b
        // with this position as both corners.
        if (field.equals("rotation") || field.equals("mode")) {
            this.field_145850_b.func_175704_b(this.func_174877_v(), this.func_174877_v());
        }

        super.onNetworkUpdate(field);
    }
}
