package ic2.core.block.wiring.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.base.util.comparator.ComparatorManager;

import net.minecraft.block.BlockRedstoneComparator.Mode;
import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class TileEntityAdvComparator extends TileEntityBlock {
    @NetworkField(index = 3)
    public EnumFacing rotation = EnumFacing.NORTH;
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

    public boolean shouldRefresh(World world, BlockPos pos, IBlockState oldState, IBlockState newSate) {
        return oldState.func_177230_c() != newSate.func_177230_c();
    }

    @Override
    public void onNetworkUpdate(String field) {
        if (field.equals("rotation") || field.equals("mode")) {
            this.field_145850_b.func_175704_b(this.func_174877_v(), this.func_174877_v());
        }

        super.onNetworkUpdate(field);
    }
}
