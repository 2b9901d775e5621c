/*
 * Checks the energy-net path display from both ends: a server packet carrying one path and a
 * validator goes to the test player, is handed straight to the client network manager, and its
 * result is read back from the client renderer. PathValidator writes a Range entry on the server
 * side and stores in a static field whatever the client reads, so one test can compare both sides.
 * The second test builds a RenderPath directly and ticks it until its work is done.
 */
package ic2.core.energy.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.energy.render.IRenderPath;
import ic2.api.classic.energy.render.IRenderValidator;
import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.network.NetworkManagerClient;
import ic2.core.network.PacketManager;
import ic2.core.network.packets.server.EnergyNetRendererPacket;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Tuple;
import net.minecraft.util.math.BlockPos;

public class EnergyPathPacketTest {

    public static class PathValidator implements IRenderValidator {
        /**
         * Shared by every test in the class; it holds the compound that readClientData last got,
         * so it only tells about a packet handled earlier in the same test.
         */
        static NBTTagCompound read;

        public boolean isValid(EntityPlayer player) { return true; }
        public double getFlowSpeed() { return 0.2D; }
        public void onRenderFinished(EntityPlayer player, IRenderPath path) {}
        /**
         * The value 4 is what the first test expects to read back on the client side.
         */
        public void writeServerData(NBTTagCompound nbt) { nbt.func_74768_a("Range", 4); }
        public void readClientData(NBTTagCompound nbt) { read = nbt; }
    }

    @Test
    public void energyPathsFromTheServerReachTheClientsRenderer() throws Exception {
        TestServer test = new TestServer();
        EntityPlayerMP player = test.server.getPlayer();
        BlockPos start = new BlockPos(0, 64, 0);
        Map<BlockPos, List<BlockPos>> next = new HashMap<>();
        // The start block branches to two neighbours, so the drawn path reports two targets, while
        // the loss map covers only one of them.
        next.put(start, Arrays.asList(new BlockPos(1, 64, 0), new BlockPos(0, 64, 1)));
        Map<BlockPos, Double> loss = new HashMap<>();
        loss.put(new BlockPos(1, 64, 0), 0.5D);
        // A path is the start position paired with its next-block map and loss map; here one path
        // is sent. The player's first received payload is then passed to the client handler by
        // hand.
        PacketManager.instance.sendToPlayer(new EnergyNetRendererPacket(new PathValidator(), Collections.singletonList(new Tuple<>(start, new Tuple<>(next, loss)))), player);
        ((NetworkManagerClient) IC2.network.get(false)).onServerPacket(player.receivedPayloads.get(0), player);
        assertEquals(4, PathValidator.read.func_74762_e("Range"));
        // The newest entry in the renderer's storage is the validator and paths that were just
        // decoded.
        Tuple<IRenderValidator, List<RenderPath>> drawn = EnergyNetRenderer.instance.renderStorage.getLast();
        assertTrue(drawn.func_76341_a() instanceof PathValidator);
        assertEquals(start, drawn.func_76340_b().get(0).getStartingPos());
        assertEquals(2, drawn.func_76340_b().get(0).getTargets());
    }

    @Test
    public void aFlowToATargetThreeOrMoreBlocksAwayJumpsThereAndFinishes() throws Exception {
        TestServer test = new TestServer();
        BlockPos start = new BlockPos(0, 64, 0);
        Map<BlockPos, List<BlockPos>> next = new HashMap<>();
        // The only target is four blocks east of the start.
        next.put(start, Collections.singletonList(new BlockPos(4, 64, 0)));
        RenderPath path = new RenderPath(test.server.getPlayer(), new PathValidator(), new Tuple<>(start, new Tuple<>(next, new HashMap<BlockPos, Double>())));
        path.onTick();
        assertTrue(path.hasWork());
        // Two ticks are enough to end the path to a target four blocks away.
        path.onTick();
        assertFalse(path.hasWork());
    }
}
