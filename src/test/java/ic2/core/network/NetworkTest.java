/*
 * Round-trips IC2's network layer inside one test server, where the client manager from
 * IC2.network.get(false) and the server manager from get(true) share one world and one player.
 * Listener stubs record each event they receive, either as text or as the received field data
 * object, so a test can check both arrival and order. Server-to-client packets collect in the
 * player's receivedPayloads. handleOnClient passes them to NetworkManagerClient.onServerPacket,
 * usually after clientCopy has put a fresh tile in place of the server's so the decoded fields can
 * be read. The last test checks OutputBuffer and InputBuffer length prefixes directly.
 */
package ic2.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.network.ICustomNetworkClientTileEventListener;
import ic2.api.classic.network.ICustomNetworkItemEventListener;
import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.NetworkField.BitLevel;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.network.INetworkItemEventListener;
import ic2.api.network.INetworkTileEntityEventListener;
import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.generator.tile.TileEntityLiquidFuelGenerator;
import ic2.core.block.machine.low.TileEntityElectricFurnace;
import ic2.core.block.personal.tile.TileEntityPersonalEnergyStorage;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.network.buffers.InputBuffer;
import ic2.core.network.buffers.OutputBuffer;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.network.packets.client.FieldRequestPacket;
import ic2.core.network.packets.client.KeyboardPacket;
import ic2.core.network.packets.client.LoginPacketAnswer;
import ic2.core.network.packets.server.BiomeUpdatePacket;
import ic2.core.network.packets.server.ElytraPacket;
import ic2.core.platform.player.PlayerHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.netty.buffer.ByteBuf;

import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class NetworkTest {

    /**
     * Implements four listener interfaces so one tile shows which kind of event arrived: each
     * overload adds a differently shaped entry to got, such as "event 5", "Player 3", "4=9" or the
     * field data object itself.
     */
    static class ListenerTile extends TileEntity implements INetworkClientTileEntityEventListener, INetworkClientTileEventListener, ICustomNetworkClientTileEventListener, INetworkTileEntityEventListener {
        List<Object> got = new ArrayList<>();

        @Override
        public void onNetworkEvent(int event) {
            this.got.add("event " + event);
        }

        @Override
        public void onNetworkEvent(EntityPlayer player, int event) {
            this.got.add(player.func_70005_c_() + " " + event);
        }

        @Override
        public void onNetworkEvent(EntityPlayer player, int event, int value) {
            this.got.add(event + "=" + value);
        }

        @Override
        public void onClientNetworkEvent(EntityPlayer player, INetworkFieldData data) {
            this.got.add(data);
        }
    }

    /**
     * Records item events in arrival order, either as the stack count plus the event id or as the
     * received field data.
     */
    static class ListenerItem extends Item implements INetworkItemEventListener, ICustomNetworkItemEventListener {
        List<Object> got = new ArrayList<>();

        @Override
        public void onNetworkEvent(ItemStack stack, EntityPlayer player, int event) {
            this.got.add(stack.func_190916_E() + " " + event);
        }

        @Override
        public void onNetworkEvent(ItemStack stack, EntityPlayer player, INetworkFieldData data) {
            this.got.add(data);
        }
    }

    /**
     * An entity with a GUI whose container has no slots, returns true from func_75145_c and always
     * allows interaction, so launchGui has a target that needs no block.
     */
    static class GuiEntity extends Entity implements IHasGui {
        GuiEntity(World world) {
            super(world);
        }

        @Override
        public ContainerIC2 getGuiContainer(EntityPlayer player) {
            return new ContainerIC2() {
                @Override
                public int guiInventorySize() {
                    return 0;
                }

                @Override
                public boolean func_75145_c(EntityPlayer player) {
                    return true;
                }
            };
        }

        @Override
        public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
            return GuiScreen.class;
        }

        @Override
        public void onGuiClosed(EntityPlayer player) {
        }

        @Override
        public boolean canInteractWith(EntityPlayer player) {
            return true;
        }

        @Override
        public boolean hasGui(EntityPlayer player) {
            return true;
        }
    }

    @Test
    public void tileEventsFromTheClientReachTheTile() throws Exception {
        TestServer test = new TestServer();
        ListenerTile tile = new ListenerTile();
        test.server.getWorld(0).setTileEntity(new BlockPos(1, 64, 1), tile);
        NetworkManager client = IC2.network.get(false);
        // The id alone reaches the player overload and is recorded with the player's name, Player;
        // the id with a value reaches the three-argument overload as 4=9.
        client.initiateClientTileEntityEvent(tile, 3);
        client.initiateClientTileEntityEvent(tile, 4, 9);
        PayloadFieldPacket payload = new PayloadFieldPacket(1, 1, 1);
        // Each value is written at index 0 of its own kind and read back by that same index once
        // the tile has received the packet.
        payload.addString(0, "text");
        payload.addNumber(0, 42);
        payload.addFlag(0, true);
        client.initiateCustomClientTileEntityEvent(tile, payload);
        assertEquals("Player 3", tile.got.get(0));
        assertEquals("4=9", tile.got.get(1));
        PayloadFieldPacket read = (PayloadFieldPacket) tile.got.get(2);
        assertEquals("text", read.getString(0));
        assertEquals(42, read.getNumber(0));
        assertTrue(read.getFlag(0));
        // a request for the fields of the tile is answered, nothing comes back to the tile
        client.sendCustomPacket(new FieldRequestPacket(tile, test.server.getPlayer().func_110124_au()));
        assertEquals(3, tile.got.size());
    }

    @Test
    public void itemEventsFromTheClientReachTheItem() throws Exception {
        new TestServer();
        ListenerItem item = new ListenerItem();
        // The item is registered before any event is sent, so the stacks built from it carry a
        // registered item.
        Item.field_150901_e.register(new ResourceLocation("ic2test:listener"), item);
        NetworkManager client = IC2.network.get(false);
        client.initiateClientItemEvent(new ItemStack(item, 2), 7);
        NBTTagCompound nbt = new NBTTagCompound();
        nbt.func_74768_a("Mode", 5);
        client.initiateCustomClientItemEvent(new ItemStack(item), new NBTFieldPacket(nbt));
        assertEquals("2 7", item.got.get(0));
        // The stack of 2 with event 7 is recorded as "2 7", and Mode 5 from the NBT packet arrives
        // unchanged.
        assertEquals(5, ((NBTFieldPacket) item.got.get(1)).getNBTData().func_74762_e("Mode"));
    }

    @Test
    public void keysAndLoginAnswerSetTheServerSide() throws Exception {
        TestServer test = new TestServer();
        EntityPlayerMP player = test.server.getPlayer();
        NetworkManager client = IC2.network.get(false);
        assertFalse(IC2.keyboard.isSideinventoryKeyDown(player));
        // 1 << 3 sets only bit 3 of the key mask (value 8), which the server reads as the side
        // inventory key and not as the mode switch key.
        client.sendCustomPacket(new KeyboardPacket(1 << 3));
        assertTrue(IC2.keyboard.isSideinventoryKeyDown(player));
        assertFalse(IC2.keyboard.isModeSwitchKeyDown(player));
        client.sendCustomPacket(new LoginPacketAnswer(IC2.config));
        // The answer carries IC2.config itself, so the player handler's two flags must equal those
        // config flags.
        assertEquals(IC2.config.getFlag("QuantumSpeedOnSprint"), PlayerHandler.getHandlerForPlayer(player).quantumArmorBoostSprint);
        assertEquals(IC2.config.getFlag("ElytraClient"), PlayerHandler.getHandlerForPlayer(player).windEffectsElytra);
    }

    @Test
    public void serverPacketsReachThePlayersClient() throws Exception {
        TestServer test = new TestServer();
        EntityPlayerMP player = test.server.getPlayer();
        // Each of the two sends and the GUI launch below adds one buffer to receivedPayloads,
        // which gives the three counted afterwards.
        PacketManager.instance.sendToPlayer(new ElytraPacket(0.25F), player);
        PacketManager.instance.sendToPlayer(new BiomeUpdatePacket(player.field_70170_p, new ChunkPos(1, 2), 5, (byte) 7), player);
        GuiEntity entity = new GuiEntity(player.field_70170_p);
        player.field_70170_p.func_72838_d(entity);
        assertTrue(IC2.platform.launchGui(player, entity, EnumHand.MAIN_HAND));
        int window = player.field_71070_bA.field_75152_c;
        assertEquals(3, player.receivedPayloads.size());
        // the client's side handles them for its own player
        player.field_71070_bA = player.inventoryContainer;
        NetworkManagerClient client = (NetworkManagerClient) IC2.network.get(false);
        client.onServerPacket(player.receivedPayloads.get(0), player);
        client.onServerPacket(player.receivedPayloads.get(1), player);
        client.onServerPacket(player.receivedPayloads.get(2), player);
        // The biome packet wrote id 7 at index 5 of the biome array of chunk 1, 2, and the elytra
        // packet's 0.25 reached the player's lastWindEffect.
        assertEquals(7, player.field_70170_p.func_72964_e(1, 2).func_76605_m()[5]);
        assertEquals(0.25F, PlayerHandler.getHandlerForPlayer(player).lastWindEffect, 0F);
        assertTrue(player.field_71070_bA instanceof ContainerIC2);
        assertEquals(window, player.field_71070_bA.field_75152_c);
    }

    // the client's copy of the machine at 0 64 0 takes the place of the server's, it lists its updates
    static TileEntityElectricFurnace clientCopy(World world, List<String> updates) {
        TileEntityElectricFurnace copy = new TileEntityElectricFurnace() {
            @Override
            public void onNetworkUpdate(String field) {
                updates.add(field);
                super.onNetworkUpdate(field);
            }
        };
        // Replacing the tile at 0 64 0 makes the client-side handling, which runs against this
        // same world, write into the copy instead of the server's machine.
        world.setTileEntity(new BlockPos(0, 64, 0), copy);
        return copy;
    }

    static void handleOnClient(EntityPlayerMP player) {
        // The list is copied and then cleared before handling, so any payload sent during handling
        // lands in the emptied list and the loop never walks a list that is changing.
        List<ByteBuf> sent = new ArrayList<>(player.receivedPayloads);
        player.receivedPayloads.clear();
        for (ByteBuf buf : sent) {
            ((NetworkManagerClient) IC2.network.get(false)).onServerPacket(buf, player);
        }
    }

    @Test
    public void machineFieldsReachTheClientsTile() throws Exception {
        TestServer test = new TestServer();
        EntityPlayerMP player = test.server.getPlayer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 2");
        TileEntityElectricFurnace machine = (TileEntityElectricFurnace) player.field_70170_p.func_175625_s(new BlockPos(0, 64, 0));
        // Drops the payloads produced by placing the block, so the counts below start at zero.
        player.receivedPayloads.clear();
        machine.setActive(true);
        machine.setFacing(EnumFacing.EAST);
        // gui fields only go to the players that have the machine's gui open
        machine.getNetwork().updateTileGuiField(machine, "energy");
        // setActive and setFacing produced one payload each, and the gui field update added none
        // because no player had the gui open yet.
        assertEquals(2, player.receivedPayloads.size());
        test.run("use 0 64 0");
        machine.energy = 77;
        machine.getNetwork().updateTileGuiField(machine, "energy");
        // With the gui opened by use, the same update is now sent, which makes three payloads.
        assertEquals(3, player.receivedPayloads.size());
        List<String> updates = new ArrayList<>();
        TileEntityElectricFurnace copy = clientCopy(player.field_70170_p, updates);
        handleOnClient(player);
        assertTrue(copy.isActive);
        assertEquals(EnumFacing.EAST, copy.facing);
        assertEquals(77, copy.energy);
        assertEquals(Arrays.asList("isActive", "facing", "energy"), updates);
    }

    @Test
    public void tileEventsReachTheClientsTileWithinTheRange() throws Exception {
        TestServer test = new TestServer();
        EntityPlayerMP player = test.server.getPlayer();
        ListenerTile near = new ListenerTile();
        ListenerTile far = new ListenerTile();
        player.field_70170_p.setTileEntity(new BlockPos(1, 64, 1), near);
        player.field_70170_p.setTileEntity(new BlockPos(100, 64, 0), far);
        NetworkManager server = IC2.network.get(true);
        // near is at 1 64 1 and far is at 100 64 0. With the third argument true, event 6 for far
        // is not sent, while event 7 without it is, so two payloads are queued.
        server.initiateTileEntityEvent(near, 5, true);
        server.initiateTileEntityEvent(far, 6, true);
        server.initiateTileEntityEvent(far, 7, false);
        assertEquals(2, player.receivedPayloads.size());
        handleOnClient(player);
        assertEquals(Arrays.asList("event 5"), near.got);
        assertEquals(Arrays.asList("event 7"), far.got);
    }

    @Test
    public void fieldRequestIsAnsweredWithTheTilesNetworkFields() throws Exception {
        TestServer test = new TestServer();
        EntityPlayerMP player = test.server.getPlayer();
        test.run("setblock 0 64 0 ic2:blockMachineLV 2");
        TileEntityBlock machine = (TileEntityBlock) player.field_70170_p.func_175625_s(new BlockPos(0, 64, 0));
        machine.setCustomName("Smelter");
        machine.setFacing(EnumFacing.WEST);
        player.receivedPayloads.clear();
        IC2.network.get(false).sendCustomPacket(new FieldRequestPacket(machine, player.func_110124_au()));
        // A single payload answers the request and carries all of the tile's fields at once.
        assertEquals(1, player.receivedPayloads.size());
        List<String> updates = new ArrayList<>();
        TileEntityElectricFurnace copy = clientCopy(player.field_70170_p, updates);
        handleOnClient(player);
        // The answer lists facing, isActive and customName in that order, which differs from the
        // isActive-then-facing order of the single updates in the earlier test.
        assertEquals(Arrays.asList("facing", "isActive", "customName"), updates);
        assertEquals(EnumFacing.WEST, copy.facing);
        assertEquals("Smelter", copy.customName);
    }

    @Test
    public void tankAndStorageFieldsAreDecodedByTheClient() throws Exception {
        TestServer test = new TestServer();
        EntityPlayerMP player = test.server.getPlayer();
        // the liquid fuel generator's screen is open while two woodgas cells fill its tank
        test.run("setblock 3 64 0 ic2:blockPersonal 5", "use 3 64 0", "close");
        test.run("setblock 0 64 0 ic2:blockGenerator 10", "give ic2:cell 2 3", "hold 5", "use 0 64 0", "click 29", "click 1");
        assertEquals("Ticked 5\n", test.run("tick 5"));
        TileEntityPersonalEnergyStorage storage = (TileEntityPersonalEnergyStorage) player.field_70170_p.func_175625_s(new BlockPos(3, 64, 0));
        storage.storage.stored = 300;
        // The request makes the server answer with the storage's fields, including the 300 just
        // set.
        IC2.network.get(false).sendCustomPacket(new FieldRequestPacket(storage, player.func_110124_au()));
        TileEntityLiquidFuelGenerator generatorCopy = new TileEntityLiquidFuelGenerator();
        TileEntityPersonalEnergyStorage storageCopy = new TileEntityPersonalEnergyStorage();
        player.field_70170_p.setTileEntity(new BlockPos(0, 64, 0), generatorCopy);
        player.field_70170_p.setTileEntity(new BlockPos(3, 64, 0), storageCopy);
        handleOnClient(player);
        // Both copies were new and empty, so the 1000 in the tank and the 300 stored can only have
        // come from decoding the queued payloads.
        assertEquals(1000, generatorCopy.tank.getFluidAmount());
        assertEquals(300, storageCopy.storage.stored);
    }

    @Test
    public void stringsKeepTheirLengthLevel() {
        OutputBuffer out = new OutputBuffer();
        out.writeString("abc", BitLevel.Bit8);
        out.writeString("defg", BitLevel.Bit24);
        out.writeString("h");
        // Bit8 writes a one-byte length, Bit24 a three-byte length and the plain call a four-byte
        // length: 1 + 3 for abc, 3 + 4 for defg and 4 + 1 for h, 16 bytes in all.
        assertEquals(1 + 3 + 3 + 4 + 4 + 1, out.getBuffer().readableBytes());
        InputBuffer in = new InputBuffer(out.getBuffer());
        assertEquals("abc", in.readString(BitLevel.Bit8));
        assertEquals("defg", in.readString(BitLevel.Bit24));
        // Each string is read back at the level it was written with, because the reader must take
        // a length prefix of the same size.
        assertEquals("h", in.readString());
        // getDataID and idToClass must map the field packet type to its id and back to the same
        // class.
        assertSame(PayloadFieldPacket.class, NetworkManager.idToClass.get(NetworkManager.getDataID(new PayloadFieldPacket())));
    }
}
