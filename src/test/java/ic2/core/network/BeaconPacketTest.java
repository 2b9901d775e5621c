/*
 * Drives the beacon packet end to end on a test server: a uranium-block pyramid is built under a
 * beacon, a BeaconPacket for the player is sent through the client-side manager, and the world is
 * then checked for the nuke entity and its blast. The first test opens the beacon screen before
 * sending. The second sends the packet without the screen, then with the nukeStuff config flag
 * off, then with an incomplete pyramid, and expects no nuke each time.
 */
package ic2.core.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.network.packets.client.BeaconPacket;
import ic2.core.platform.registry.Ic2States;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BeaconPacketTest {

    // the beacon at 0 70 0 on layers of uranium blocks, each layer one block wider on every side
    static void pyramid(TestServer test, int fromLayer, int toLayer, String block) {
        // Layer L is the (2L+1) by (2L+1) square at y = 70 - L, so layers 1 to 4 give 9 + 25 + 49
        // + 81 = 164 setblock commands, all run as one batch.
        List<String> lines = new ArrayList<>();
        for (int layer = fromLayer; layer <= toLayer; layer++) {
            for (int x = -layer; x <= layer; x++) {
                for (int z = -layer; z <= layer; z++) {
                    lines.add("setblock " + x + " " + (70 - layer) + " " + z + " " + block);
                }
            }
        }
        test.run(lines.toArray(new String[0]));
    }

    static void sendFromClient(EntityPlayerMP player) {
        // The packet goes through IC2.network.get(false), the manager these tests use for
        // client-to-server traffic, and it carries the player's func_110124_au value.
        IC2.network.get(false).sendCustomPacket(new BeaconPacket(player.func_110124_au()));
    }

    @Test
    public void uraniumPyramidUnderTheOpenBeaconBecomesANuke() throws Exception {
        TestServer test = new TestServer();
        EntityPlayerMP player = test.server.getPlayer();
        World world = player.field_70170_p;
        test.run("setblock 0 70 0 minecraft:beacon", "setblock 20 70 0 minecraft:stone", "setblock 60 70 0 minecraft:stone");
        pyramid(test, 1, 4, "ic2:blockMetal 10");
        assertTrue(test.run("use 0 70 0").startsWith("Opened ContainerBeacon"));
        sendFromClient(player);
        assertTrue(world.func_175623_d(new BlockPos(0, 70, 0)));
        for (int layer = 1; layer <= 4; layer++) {
            // One corner of each layer, (L, 70 - L, -L), is checked, so all four layers of the
            // pyramid must have been taken and not only the top one.
            assertTrue(world.func_175623_d(new BlockPos(layer, 70 - layer, -layer)));
        }
        assertTrue(test.run("ic2 CountEntities ic2:nuke").contains("Entitys Killed: 1"));

        // it shows the beacon and goes off after 50 ticks with power 50
        test.run("tick 49");
        // At 49 ticks the nuke entity is still counted and the stone at x = 20 still stands; only
        // the 50th tick sets it off.
        assertTrue(test.run("ic2 CountEntities ic2:nuke").contains("Entitys Killed: 1"));
        assertFalse(world.func_175623_d(new BlockPos(20, 70, 0)));
        test.run("tick 1");
        assertTrue(test.run("ic2 CountEntities ic2:nuke").contains("Entitys Killed: 0"));
        assertTrue(world.func_175623_d(new BlockPos(20, 70, 0)));
        // Stone 20 blocks from the beacon is gone and stone 60 blocks away is not, so the blast
        // reaches the first and stops short of the second.
        assertFalse(world.func_175623_d(new BlockPos(60, 70, 0)));
        // the player stood 6.5 blocks away
        assertEquals(0.0F, player.func_110143_aJ(), 0.0F);
    }

    @Test
    public void noNukeWithoutTheBeaconScreenTheFlagOrAFullPyramid() throws Exception {
        TestServer test = new TestServer();
        EntityPlayerMP player = test.server.getPlayer();
        World world = player.field_70170_p;
        test.run("setblock 0 70 0 minecraft:beacon");
        pyramid(test, 1, 4, "ic2:blockMetal 10");
        sendFromClient(player);
        assertFalse(world.func_175623_d(new BlockPos(0, 70, 0)));

        test.run("use 0 70 0");
        IC2.config.setValue("nukeStuff", false);
        sendFromClient(player);
        assertFalse(world.func_175623_d(new BlockPos(0, 70, 0)));

        IC2.config.setValue("nukeStuff", true);
        // Only layer 4 is swapped for stone, which is the 9 by 9 square at y = 66, while layers 1
        // to 3 stay uranium; the check on 1 69 1 confirms the upper layers were left untouched.
        pyramid(test, 4, 4, "minecraft:stone");
        sendFromClient(player);
        assertFalse(world.func_175623_d(new BlockPos(0, 70, 0)));
        assertSame(Ic2States.uraniumBlock, world.func_180495_p(new BlockPos(1, 69, 1)));
        assertTrue(test.run("ic2 CountEntities ic2:nuke").contains("Entitys Killed: 0"));
    }
}
