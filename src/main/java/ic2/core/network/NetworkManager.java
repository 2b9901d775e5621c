/*
 * Holds a two-way registry between string ids and field-data classes, filled in the static block;
 * DataEncoder uses it to tag and rebuild custom data. Incoming client packets are decoded through
 * PacketManager and handled for the sending player. Field updates, events and block updates are
 * sent to the server players found in the tile's world. Limited events are filtered by distance,
 * and gui fields go only to players with that tile's gui open. The client event methods do nothing
 * here, and NetworkManagerClient overrides them.
 */
package ic2.core.network;

import ic2.api.classic.network.INetworkFieldData;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.base.util.texture.TextureCopyStorage;
import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.fluid.IC2Tank;
import ic2.core.inventory.container.ContainerHasGui;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.network.fieldEvents.item.ObscuratorFieldData;
import ic2.core.network.packets.IC2Packet;
import ic2.core.network.packets.server.BlockUpdatePacket;
import ic2.core.network.packets.server.TileCustomEventPacket;
import ic2.core.network.packets.server.TileEventPacket;
import ic2.core.network.packets.server.TileFieldPacket;
import ic2.core.util.math.IntCounter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// The server's side of the network: it reads what the clients send and sends to them
public class NetworkManager {

    // How far a limited tile event reaches, in blocks
    static final double eventRange = 20.0D;
    /**
     * registerData fills both maps together. Registering an existing id again replaces its class
     * in idToClass, while the old class keeps its entry in classToId.
     */
    public static final Map<String, Class<? extends INetworkFieldData>> idToClass = new HashMap<>();
    static final Map<Class<? extends INetworkFieldData>, String> classToId = new HashMap<>();

    static {
        registerData("NBTField", NBTFieldPacket.class);
        registerData("PayloadField", PayloadFieldPacket.class);
        registerData("IntCounter", IntCounter.class);
        registerData("TextureCopyStorage", TextureCopyStorage.class);
        registerData("Obscurator", ObscuratorFieldData.class);
        registerData("SlotTypeModifier", ic2.core.network.fieldEvents.item.SlotTypeModifierFieldData.class);
        registerData("TeslaCoil", ic2.core.block.machine.med.TileEntityTeslaCoil.ParticalContainer.class);
        registerData("TeleporterTargets", ic2.core.block.machine.high.TileEntityTeleporterHub.TargetSet.class);
        registerData("PersonalEnergyStorage", TileEntityPersonalEnergyStorage.EnergyStorage.class);
        registerData("IC2Tank", IC2Tank.class);
    }

    public static void registerData(String id, Class<? extends INetworkFieldData> clz) {
        idToClass.put(id, clz);
        classToId.put(clz, id);
    }

    /**
     * The lookup uses the exact runtime class, so an unregistered class, or a subclass of a
     * registered one, gives null.
     */
    public static String getDataID(INetworkFieldData data) {
        return classToId.get(data.getClass());
    }

    // A packet from the client of the player
    public void onClientPacket(ByteBuf buf, EntityPlayerMP player) {
        // The first byte selects the packet class; the packet then reads the rest and handles
        // itself for this player.
        PacketManager.read(buf).handlePacket(player);
    }

    // The client's events: only a client sends them

    public void initiateClientTileEntityEvent(TileEntity tile, int event) {
    }

    public void initiateClientTileEntityEvent(TileEntity tile, int event, int value) {
    }

    public void initiateCustomClientTileEntityEvent(TileEntity tile, INetworkFieldData data) {
    }

    public void initiateClientItemEvent(ItemStack stack, int event) {
    }

    public void initiateCustomClientItemEvent(ItemStack stack, INetworkFieldData data) {
    }

    public void sendCustomPacket(IC2Packet packet) {
    }

    // Field and event updates for the clients that show the tile

    public void updateTileEntityField(TileEntity tile, String field) {
        // One packet naming just this field is built once and sent to every server player in the
        // tile's world, with no distance check.
        TileFieldPacket packet = new TileFieldPacket(tile, Collections.singletonList(field));
        for (EntityPlayerMP player : getPlayers(tile.func_145831_w())) {
            PacketManager.instance.sendToPlayer(packet, player);
        }
    }

    // Only to the players that have the tile's gui open
    public void updateTileGuiField(TileEntity tile, String field) {
        TileFieldPacket packet = new TileFieldPacket(tile, Collections.singletonList(field));
        for (EntityPlayerMP player : getPlayers(tile.func_145831_w())) {
            // The gui holder is compared by identity, so only players whose open container was
            // made for this exact tile get the update.
            if (player.field_71070_bA instanceof ContainerHasGui && ((ContainerHasGui<?>) player.field_71070_bA).getGuiHolder() == tile) {
                PacketManager.instance.sendToPlayer(packet, player);
            }
        }
    }

    public void initiateTileEntityEvent(TileEntity tile, int event, boolean limitRange) {
        TileEventPacket packet = new TileEventPacket(tile, event);
        BlockPos pos = tile.func_174877_v();
        for (EntityPlayerMP player : getPlayers(tile.func_145831_w())) {
            // Offsets are measured to the block's centre, hence the 0.5. Squared distance is
            // compared with 20 squared, which is 400. A player at 10.5, 64.5, 20.5 and a block at
            // 0, 64, 0 give 10, 0 and 20, so 100 + 0 + 400 = 500 > 400, and with limitRange true
            // that player is skipped.
            double x = player.field_70165_t - pos.func_177958_n() - 0.5D;
            double y = player.field_70163_u - pos.func_177956_o() - 0.5D;
            double z = player.field_70161_v - pos.func_177952_p() - 0.5D;
            if (!limitRange || x * x + y * y + z * z <= eventRange * eventRange) {
                PacketManager.instance.sendToPlayer(packet, player);
            }
        }
    }

    public void initiateCustomTileEntityEvent(TileEntity tile, EntityPlayer player, INetworkFieldData data) {
        // Goes to the one given player only, with no world or range check.
        PacketManager.instance.sendToPlayer(new TileCustomEventPacket(tile, data), player);
    }

    // The answer to a FieldRequestPacket: all network fields of the tile
    public void sendInitialData(EntityPlayerMP player, TileEntity tile) {
        // Other tiles get no reply, since only TileEntityBlock supplies a list of network fields.
        if (tile instanceof TileEntityBlock) {
            PacketManager.instance.sendToPlayer(new TileFieldPacket(tile, ((TileEntityBlock) tile).getNetworkFields()), player);
        }
    }

    public void announceBlockUpdate(World world, BlockPos pos) {
        BlockUpdatePacket packet = new BlockUpdatePacket(world, pos);
        for (EntityPlayerMP player : getPlayers(world)) {
            PacketManager.instance.sendToPlayer(packet, player);
        }
    }

    static List<EntityPlayerMP> getPlayers(World world) {
        List<EntityPlayerMP> players = new ArrayList<>();
        // Walks the world's entity list and keeps only server players; the list is rebuilt on
        // every call.
        for (Entity entity : world.field_72996_f) {
            if (entity instanceof EntityPlayerMP) {
                players.add((EntityPlayerMP) entity);
            }
        }
        return players;
    }
}
