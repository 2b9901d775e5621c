/*
 * Holds a six-entry copy storage that is saved under the Storage tag and sent to clients as the
 * network field storage. add overwrites one side's entry and pushes the field out; a client
 * receiving it asks the world to redraw this block.
 */
package ic2.core.block.misc.tile;

import ic2.api.classic.event.RetextureEventClassic;
import ic2.api.classic.network.adv.NetworkField;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.base.util.texture.ICopyEntry;
import ic2.core.block.base.util.texture.TextureCopyStorage;

import net.minecraft.block.state.IBlockState;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;

// a wall whose sides show the looks of other blocks
public class TileEntityTexturedWall extends TileEntityBlock {

    /**
     * One entry per facing, indexed by the facing's index 0-5.
     */
    @NetworkField(index = 3)
    public TextureCopyStorage storage = new TextureCopyStorage(6);

    public TileEntityTexturedWall() {
        addNetworkFields("storage");
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.storage.readFromNBT(nbt.func_74775_l("Storage"));
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        this.storage.writeToNBT(getTag(nbt, "Storage"));
        return nbt;
    }

    @Override
    public void onNetworkUpdate(String field) {
        if (field.equals("storage")) {
            // The range is a single position: just this block.
            field_145850_b.func_175704_b(func_174877_v(), func_174877_v());
        }
        super.onNetworkUpdate(field);
    }

    public TextureCopyStorage getStorage() {
        return this.storage;
    }

    public boolean add(EnumFacing targetSide, IBlockState model, IBlockState render, int[] color, RetextureEventClassic.Rotation[] rot, EnumFacing facing) {
        ICopyEntry entry = this.storage.getEntry(targetSide.func_176745_a());
        // An uncoloured side with the same model state, render state and facing is left alone and
        // nothing is sent; colour and rotation are not compared, and a coloured side is always
        // overwritten.
        if (!this.storage.isColored(targetSide.func_176745_a()) && entry.getModelState() == model && entry.getRenderState() == render && entry.getSide() == facing) {
            return false;
        }
        this.storage.set(targetSide.func_176745_a(), model, render, color, rot, facing);
        getNetwork().updateTileEntityField(this, "storage");
        return true;
    }
}
