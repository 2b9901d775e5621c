package ic2.core.network;

import ic2.api.classic.network.INetworkFieldData;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.network.packets.IC2Packet;
import ic2.core.util.math.IntCounter;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

// The server's side of the network: it reads what the clients send and sends to them
public class NetworkManager {

    public static final Map<String, Class<? extends INetworkFieldData>> idToClass = new HashMap<>();
    static final Map<Class<? extends INetworkFieldData>, String> classToId = new HashMap<>();

    static {
        registerData("NBTField", NBTFieldPacket.class);
        registerData("PayloadField", PayloadFieldPacket.class);
        registerData("IntCounter", IntCounter.class);
    }

    public static void registerData(String id, Class<? extends INetworkFieldData> clz) {
        idToClass.put(id, clz);
        classToId.put(clz, id);
    }

    public static String getDataID(INetworkFieldData data) {
        return classToId.get(data.getClass());
    }

    // A packet from the client of the player
    public void onClientPacket(ByteBuf buf, EntityPlayerMP player) {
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

    // Field and event updates for the clients that show the tile: the stand-in server's player
    // has no client world to update

    public void updateTileEntityField(TileEntity tile, String field) {
    }

    public void updateTileGuiField(TileEntity tile, String field) {
    }

    public void initiateTileEntityEvent(TileEntity tile, int event, boolean limitRange) {
    }

    public void initiateCustomTileEntityEvent(TileEntity tile, EntityPlayer player, INetworkFieldData data) {
    }

    public void sendInitialData(EntityPlayerMP player, TileEntity tile) {
    }

    public void announceBlockUpdate(World world, BlockPos pos) {
    }
}
