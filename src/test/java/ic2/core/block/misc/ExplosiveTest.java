/*
 * Drives the mod's explosive blocks through TestServer console commands: placing blocks, powering
 * them with a redstone block, ticking, using items and summoning mobs. Results are read back from
 * the "entities" and "inventory" text, from block states and from the world's entity list. The air
 * helper reads one row, y 64 and z 0, where every charge is placed.
 */
package ic2.core.block.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;
import ic2.core.entity.explosion.EntityNuke;

import org.junit.Test;

import net.minecraft.entity.Entity;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;

public class ExplosiveTest {

    /**
     * True when the block at x on the row y 64, z 0 of world 0 is air.
     */
    static boolean air(TestServer test, int x) {
        return test.server.getWorld(0).func_175623_d(new BlockPos(x, 64, 0));
    }

    @Test
    public void industrialTntPoweredByRedstoneBreaksStoneAndHurtsASheepAfterItsFuse() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockExplosive 0", "setblock 2 64 0 minecraft:stone", "setblock 3 63 0 minecraft:stone", "summon minecraft:sheep 3 64 0", "setblock 0 65 0 minecraft:redstone_block");
        assertTrue(test.run("tick 59", "entities").contains("ic2:itnt at 0.5, 64.0, 0.5"));
        assertTrue(air(test, 0) && !air(test, 2));
        String left = test.run("tick", "entities");
        assertTrue(left, air(test, 2) && left.contains("minecraft:sheep at 3.0, 64.0, 0.0, health 19.1") && !left.contains("itnt"));
    }

    @Test
    public void aRemoteSetsOffTheChargesItStillLinks() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockExplosive 2", "setblock 10 64 0 ic2:blockExplosive 2", "setblock 20 64 0 ic2:blockExplosive 2", "setblock 11 64 0 minecraft:stone", "give ic2:dynamiteRemote");
        // each click on a charge is followed by the item use the client sends with it
        test.run("use 0 64 0", "use 0 80 0", "use 10 64 0", "use 0 80 0", "use 20 64 0", "use 0 80 0");
        assertTrue(test.run("inventory").contains("1xic2:dynamiteRemote@3"));
        // unlinking one sets off nothing; the next click into the air sets off the two still linked
        test.run("use 20 64 0", "use 0 80 0");
        assertTrue(test.run("inventory").contains("1xic2:dynamiteRemote@2"));
        // A single entity in the list shows that unlinking lit no charge.
        assertEquals(1, test.server.getWorld(0).field_72996_f.size());
        test.run("use 0 80 0", "tick 20");
        assertTrue(test.run("inventory").contains("1xic2:dynamiteRemote@0"));
        // The stone at x 11, beside the charge at x 10, is destroyed along with the two linked
        // charges.
        assertTrue(air(test, 0) && air(test, 10) && air(test, 11));
        // The unlinked charge at x 20 is still a block of type 2.
        assertEquals(2, test.server.getWorld(0).func_180495_p(new BlockPos(20, 64, 0)).func_177229_b(BlockExplosive.types).intValue());
    }

    @Test
    public void aWrenchDefusesALitNuke() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockExplosive 1", "setblock 0 65 0 minecraft:redstone_block", "give ic2:wrench");
        // The redstone block lights the nuke as it is placed, so its entity exists without any
        // tick; get() throws if none is there.
        Entity nuke = test.server.getWorld(0).field_72996_f.stream().filter(e -> e instanceof EntityNuke).findFirst().get();
        // The interaction comes from the first player in the world, holding the wrench just given;
        // the entity is marked dead by it.
        nuke.func_184230_a(test.server.getWorld(0).field_73010_i.get(0), EnumHand.MAIN_HAND);
        assertTrue(nuke.field_70128_L);
    }

    @Test
    public void anIndustrialTntBesideLitDynamiteGoesOffAfterItOnAShortFuse() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockExplosive 2", "setblock 1 64 0 ic2:blockExplosive 0", "setblock -1 64 0 minecraft:redstone_block", "tick 20");
        assertTrue(test.run("entities").contains("ic2:itnt at 1.5, 64.0, 0.5"));
        // at most a quarter of its 60 ticks, and it drops no block of its own
        assertFalse(test.run("tick 15", "entities").contains("itnt"));
        // No item entity holds the explosive block, so the chain-lit charge dropped no block of
        // its own.
        assertFalse(test.server.getWorld(0).field_72996_f.stream().anyMatch(e -> e instanceof EntityItem && ((EntityItem) e).stack.toString().contains("blockExplosive")));
    }
}
