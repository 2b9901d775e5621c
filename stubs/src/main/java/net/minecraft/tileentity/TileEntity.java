// Stands in for Minecraft's TileEntity: the data and logic of a block, registered by name.
package net.minecraft.tileentity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;

/**
 * Saving a class never passed to register leaves out the id here, whereas the game throws;
 * func_70296_d does nothing instead of marking the chunk changed, and capabilities attached from
 * outside are never offered, so both lookups give false and null.
 */
public abstract class TileEntity implements ICapabilityProvider {

    private static final Map<Class<? extends TileEntity>, String> CLASS_TO_NAME = new HashMap<>();
    // read by name through reflection as the second declared field
    private static final Map<String, Class<? extends TileEntity>> NAME_TO_CLASS = new HashMap<>();

    protected World field_145850_b;
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);
    protected boolean tileEntityInvalid;

    public static void register(String name, Class<? extends TileEntity> clz) {
        NAME_TO_CLASS.put(name, clz);
        CLASS_TO_NAME.put(clz, name);
    }

    public World func_145831_w() {
        return this.field_145850_b;
    }

    public void setWorld(World world) {
        this.field_145850_b = world;
    }

    public BlockPos func_174877_v() {
        return this.field_174879_c;
    }

    public void setPos(BlockPos pos) {
        this.field_174879_c = pos;
    }

    public void func_145839_a(NBTTagCompound compound) {
        this.field_174879_c = new BlockPos(compound.func_74762_e("x"), compound.func_74762_e("y"), compound.func_74762_e("z"));
    }

    public NBTTagCompound func_189515_b(NBTTagCompound compound) {
        String name = CLASS_TO_NAME.get(this.getClass());
        if (name != null) {
            compound.func_74778_a("id", name);
        }
        compound.func_74768_a("x", this.field_174879_c.func_177958_n());
        compound.func_74768_a("y", this.field_174879_c.func_177956_o());
        compound.func_74768_a("z", this.field_174879_c.func_177952_p());
        return compound;
    }

    public boolean func_145837_r() {
        return this.tileEntityInvalid;
    }

    public void invalidate() {
        this.tileEntityInvalid = true;
    }

    public void validate() {
        this.tileEntityInvalid = false;
    }

    public void onLoad() {
    }

    public void func_70296_d() {
    }

    public Block func_145838_q() {
        return this.field_145850_b.func_180495_p(this.field_174879_c).func_177230_c();
    }

    @Override
    public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
        return false;
    }

    @Override
    public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
        return null;
    }

    // a block event (World.addBlockEvent) for this tile; true when it was taken
    public boolean func_145842_c(int id, int type) {
        return false;
    }
}
