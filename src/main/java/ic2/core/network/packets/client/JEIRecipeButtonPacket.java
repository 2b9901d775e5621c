/*
 * Carries a one-byte target id, an NBT compound and the sender's UUID. When handled for the player
 * whose UUID matches, it hands the compound to onJEIData on the GUI holder of the player's open
 * container, chosen by that id.
 */
package ic2.core.network.packets.client;

import ic2.core.block.machine.low.container.ContainerIndustrialWorktable;
import ic2.core.item.inv.container.ContainerCraftingUpgrade;
import ic2.core.network.buffers.InputBuffer;
import ic2.core.network.buffers.OutputBuffer;
import ic2.core.network.packets.IC2Packet;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public class JEIRecipeButtonPacket extends IC2Packet {

    int id;
    NBTTagCompound nbt;
    UUID playerID;

    public JEIRecipeButtonPacket() {
    }

    public JEIRecipeButtonPacket(int id, NBTTagCompound nbt, UUID player) {
        this.id = id;
        this.nbt = nbt;
        this.playerID = player;
    }

    @Override
    public void read(ByteBuf buf) {
        InputBuffer buffer = new InputBuffer(buf);
        this.id = buffer.readByte();
        this.nbt = buffer.readNBTData();
        this.playerID = buffer.readUUID();
    }

    @Override
    public void write(ByteBuf buf) {
        OutputBuffer buffer = new OutputBuffer(buf);
        // id is sent as a single byte, so only values that fit in a byte come through intact;
        // handlePacket acts only on 1 and 2.
        buffer.writeByte((byte) this.id);
        buffer.writeNBTData(this.nbt);
        buffer.writeUUID(playerID);

    }

    @Override
    public void handlePacket(EntityPlayer player) {
        if (player == null || nbt == null) {
            return;
        }
        if (!player.func_110124_au().equals(this.playerID)) {
            return;
        }
        
        // id 1 targets a ContainerCraftingUpgrade and id 2 a ContainerIndustrialWorktable. Any
        // other id, or a container of another type, drops the compound without error.
        if (id == 1) {
            if (player.field_71070_bA instanceof ContainerCraftingUpgrade) {
                ((ContainerCraftingUpgrade) player.field_71070_bA).getGuiHolder().onJEIData(nbt);
            }
        } else if (id == 2) {
            if (player.field_71070_bA instanceof ContainerIndustrialWorktable) {
                ((ContainerIndustrialWorktable) player.field_71070_bA).getGuiHolder().onJEIData(nbt);
            }
        }
    }
}
