/*
 * Copies chosen fields of a tile across the network by reflection. The sender holds the tile and
 * the field names. For each field, write looks it up by name and takes its NetworkField index and
 * compression level, which the tile may override. It then writes the index, the level's ordinal
 * and the encoded value. The receiver keeps parallel lists of indexes and decoded values.
 * handlePacket then finds each field on the local tile by index and sets it, refilling tanks in
 * place, and tells a TileEntityBlock after each field.
 */
package ic2.core.network.packets.server;

import ic2.api.classic.network.adv.IBitLevelOverride;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.network.adv.NetworkField.BitLevel;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.fluid.IC2Tank;
import ic2.core.network.DataEncoder;
import ic2.core.network.buffers.InputBuffer;
import ic2.core.network.buffers.OutputBuffer;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// Network fields of a tile, each under the index of its NetworkField
public class TileFieldPacket extends IC2Packet {

    int dimID;
    BlockPos pos;
    /**
     * Set only by the sending constructor; read leaves it null and works by index instead.
     */
    TileEntity tile;
    List<String> fields = new ArrayList<>();
    /**
     * Filled by read; indexes and values share positions, so entry i of one belongs to entry i of
     * the other.
     */
    List<Integer> indexes = new ArrayList<>();
    List<Object> values = new ArrayList<>();

    public TileFieldPacket() {
    }

    public TileFieldPacket(TileEntity tile, List<String> fields) {
        this.dimID = tile.func_145831_w().field_73011_w.getDimension();
        this.pos = tile.func_174877_v();
        this.tile = tile;
        this.fields.addAll(fields);
    }

    @Override
    public void read(ByteBuf buf) {
        InputBuffer buffer = new InputBuffer(buf);
        this.dimID = buffer.readInt();
        this.pos = BlockPos.func_177969_a(buffer.readLong());
        // The count is one signed byte: write casts the size, so 128 fields arrive as -128 and
        // this loop reads none.
        int size = buffer.readByte();
        for (int i = 0; i < size; i++) {
            this.indexes.add((int) buffer.readByte());
            // The ordinal picks the BitLevel handed to DataEncoder.decode, so both sides need the
            // enum constants in the same order.
            this.values.add(DataEncoder.decode(buffer, BitLevel.values()[buffer.readByte()]));
        }
    }

    @Override
    public void write(ByteBuf buf) {
        OutputBuffer buffer = new OutputBuffer(buf);
        buffer.writeInt(this.dimID);
        buffer.writeLong(this.pos.func_177986_g());
        buffer.writeByte((byte) this.fields.size());
        try {
            for (String name : this.fields) {
                Field field = getField(this.tile.getClass(), name);
                NetworkField data = field.getAnnotation(NetworkField.class);
                BitLevel level = data.compression();
                // A tile implementing IBitLevelOverride may pick another level for a given index
                // and name.
                if (this.tile instanceof IBitLevelOverride && ((IBitLevelOverride) this.tile).hasOverride(data.index(), name)) {
                    level = ((IBitLevelOverride) this.tile).getOverride(data.index(), name);
                }
                // The index, not the name, goes on the wire, cast to a byte: an index of 200
                // arrives as -56, no field matches it, and handling throws.
                buffer.writeByte((byte) data.index());
                buffer.writeByte((byte) level.ordinal());
                DataEncoder.encode(buffer, field.get(this.tile), level);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void handlePacket(EntityPlayer player) {
        World world = IC2.platform.getWorld(this.dimID);
        if (world == null)
            throw new RuntimeException("Packet Contains Incorrect data");
        TileEntity tile = world.func_175625_s(this.pos);
        // If the tile is gone from that spot, handling ends quietly; a missing world throws
        // instead.
        if (tile == null)
            return;
        try {
            for (int i = 0; i < this.indexes.size(); i++) {
                Field field = getField(tile.getClass(), this.indexes.get(i));
                Object value = this.values.get(i);
                // Both the incoming value and the current field must be tanks; otherwise the value
                // replaces the field outright.
                if (value instanceof IC2Tank && field.get(tile) instanceof IC2Tank) {
                    // a tank stays the object that screens and handlers hold, and takes what the packet carries
                    ((IC2Tank) field.get(tile)).setCapacity(((IC2Tank) value).getCapacity());
                    ((IC2Tank) field.get(tile)).readFromNBT(((IC2Tank) value).writeToNBT(new NBTTagCompound()));
                } else {
                    field.set(tile, value);
                }
                // Called once per field, in packet order, with the field's own name, after that
                // field is set.
                if (tile instanceof TileEntityBlock) {
                    ((TileEntityBlock) tile).onNetworkUpdate(field.getName());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Searches the class, then each superclass, so a subclass field hides one of the same name
     * above it; setAccessible lets private fields be read and set.
     */
    static Field getField(Class<?> clz, String name) throws NoSuchFieldException {
        for (Class<?> type = clz; type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                if (field.getName().equals(name)) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new NoSuchFieldException(clz.getName() + "." + name);
    }

    /**
     * Same walk, but by NetworkField index: unannotated fields are skipped, and the first match,
     * nearest the concrete class, wins.
     */
    static Field getField(Class<?> clz, int index) throws NoSuchFieldException {
        for (Class<?> type = clz; type != null; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                NetworkField data = field.getAnnotation(NetworkField.class);
                if (data != null && data.index() == index) {
                    field.setAccessible(true);
                    return field;
                }
            }
        }
        throw new NoSuchFieldException(clz.getName() + " #" + index);
    }
}
