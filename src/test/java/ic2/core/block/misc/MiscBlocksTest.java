/*
 * Exercises barrels, construction foam, scaffolds, rubber trees, the reinforced door, rubber
 * sheets and pixel foam through TestServer commands and direct calls on blocks. Helpers read block
 * states on the z 0 plane, list the dropped item entities as text and make the player left-click a
 * block. tappedBarrel builds the shared starting point: a filled beer barrel on a scaffold with a
 * tree tap on it. Where the outcome is random or takes time, a test repeats ticks or calls up to a
 * cap, stopping early once the result shows, then asserts it.
 */
package ic2.core.block.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ic2.core.TestServer;
import ic2.core.block.base.util.info.BarrelInfo;
import ic2.core.block.misc.tile.TileEntityBarrel;
import ic2.core.platform.registry.Ic2Machines;
import ic2.core.platform.registry.Ic2States;

import org.junit.Test;

import net.minecraft.block.Block;
import net.minecraft.block.BlockDoor;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class MiscBlocksTest {

    /**
     * State of the block at (x, y, 0) in world 0.
     */
    static IBlockState state(TestServer test, int x, int y) {
        return test.server.getWorld(0).func_180495_p(new BlockPos(x, y, 0));
    }

    // the items lying in the world, as one text
    static String drops(TestServer test) {
        // Each stack's text is followed by a space, so a contains() check such as "1xic2:treeTap"
        // finds it anywhere in the list.
        StringBuilder text = new StringBuilder();
        for (Object entity : test.server.getWorld(0).field_72996_f) {
            if (entity instanceof EntityItem) {
                text.append(((EntityItem) entity).stack).append(' ');
            }
        }
        return text.toString();
    }

    // the player's left-click on the block, with what it holds
    static void leftClick(TestServer test, int x, int y) {
        World world = test.server.getWorld(0);
        BlockPos pos = new BlockPos(x, y, 0);
        // Calls the clicked block's own handler at the position with the server's player, rather
        // than going through a console command.
        world.func_180495_p(pos).func_177230_c().func_180649_a(world, pos, test.server.getPlayer());
    }

    // kind beer, 32 mugs, solid and hops ratio 3, time ratio 0
    static final int BEER_BARREL = 1 | 32 << 2 | 3 << 8 | 3 << 11;

    static TestServer tappedBarrel() throws Exception {
        TestServer test = new TestServer();
        // Dirt holds the scaffold up; the filled barrel is used on the scaffold, then the tree tap
        // is used on the barrel.
        test.run("setblock 0 63 0 minecraft:dirt", "setblock 0 64 0 ic2:woodenScaffold", "tick 2",
                "give ic2:barrel 1 " + BEER_BARREL, "hold 0", "use 0 64 0", "give ic2:treeTap", "use 0 64 0");
        return test;
    }

    @Test
    public void barrelFromAScaffoldBrewsBeerDrawnIntoAMug() throws Exception {
        TestServer test = tappedBarrel();
        TileEntityBarrel barrel = (TileEntityBarrel) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 0));
        // The tap went onto side 2.
        assertEquals(2, barrel.treeTabSide);
        // One day's worth of 24000 ticks ages the beer before a mug is drawn.
        test.run("tick 24000", "give ic2:emptyMug 1");
        // The mug value is 1 | 12 | 96 | 256 = 365, and drawing one mug leaves 31 of the 32.
        assertTrue(test.run("use 0 64 0 north", "inventory").contains("1xic2:mugBooze@" + (1 | 3 << 2 | 3 << 5 | 1 << 8)));
        assertEquals(31, barrel.getStoredAmount());
        assertTrue(test.run("probe 0 64 0").contains("TimeRatio: 1 / 6"));
        // The info text is built with 7 and its last number matches the 6 shown by the probe.
        assertTrue(new BarrelInfo(barrel, 7).getDisplayText(null).endsWith(", 6]"));
        test.run("give ic2:barrel 1 " + BEER_BARREL);
        // The second barrel lands in slot 1 and its display name carries the 32 mugs.
        assertEquals("item.barrelFilled.name [32]", test.server.getPlayer().field_71071_by.func_70301_a(1).func_82833_r());
    }

    @Test
    public void beerAgesToTimeRatioFiveBeforeSix() throws Exception {
        TestServer test = tappedBarrel();
        TileEntityBarrel barrel = (TileEntityBarrel) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 0));
        // Age sits one tick short of 24000 * 729 = 17,496,000, within int range; two ticks cross
        // it and the ratio steps from 4 to 5.
        barrel.timeRatio = 4;
        barrel.age = 24000 * 729 - 1;
        test.run("tick 2");
        assertEquals(5, barrel.timeRatio);
    }

    @Test
    public void barrelRulesOfTheTapAndTheLeftClick() throws Exception {
        TestServer test = tappedBarrel();
        test.run("give ic2:emptyMug 20");
        // From the south side the tap fills nothing: all 20 mugs stay empty.
        assertTrue(test.run("use 0 64 0 south", "inventory").contains("20xic2:emptyMug"));
        // Sneaking from the north draws 16 mugs at once, and these carry no 1 << 8 part: 1 | 12 |
        // 96 = 109.
        test.run("use 0 64 0 north sneak");
        assertTrue(test.run("inventory").contains("16xic2:mugBooze@" + (1 | 3 << 2 | 3 << 5)));
        // The first left-click takes off the tap, the second takes the barrel and leaves the
        // scaffold.
        leftClick(test, 0, 64);
        assertTrue(drops(test).contains("1xic2:treeTap"));
        leftClick(test, 0, 64);
        assertSame(Ic2States.woodenScaffold.func_177230_c(), state(test, 0, 64).func_177230_c());
        // The dropped barrel keeps its kind and ratios while its amount field reads 15.
        assertTrue(drops(test).contains("1xic2:barrel@" + (1 | 15 << 2 | 3 << 8 | 3 << 11)));
    }

    @Test
    public void foamInLightHardensIntoAWallOverTicks() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:constructionFoam", "setblock 2 64 0 ic2:constructionFoam", "setblock 2 70 0 minecraft:stone");
        // At most 200 rounds of 500 ticks, stopping as soon as the lit foam has hardened, since
        // the time it takes varies.
        for (int i = 0; i < 200 && state(test, 0, 64) != Ic2States.cfWallSilver; i++) {
            test.run("tick 500");
        }
        assertSame(Ic2States.cfWallSilver, state(test, 0, 64));
        // The hardened wall holds block data with a "Storage" entry.
        assertTrue(test.run("blockdata 0 64 0").contains("Storage"));
        // no light under the stone: that foam stays soft
        assertSame(Ic2States.constructionFoam, state(test, 2, 64));
    }

    @Test
    public void foamHardensAtOnceWithSandAndTakesColourOrWool() throws Exception {
        TestServer test = new TestServer();
        // Two sand: one hardens the plain foam at x 0 into a wall at once, the other turns the
        // meta 2 foam at x 1 into reinforced stone.
        test.run("setblock 0 64 0 ic2:constructionFoam", "setblock 1 64 0 ic2:constructionFoam 2", "setblock 2 64 0 ic2:constructionFoam", "setblock 3 64 0 ic2:constructionFoam",
                "give minecraft:sand 2", "hold 0", "use 0 64 0", "use 1 64 0");
        assertSame(Ic2States.cfWallSilver, state(test, 0, 64));
        assertSame(Ic2States.reinforcedStone, state(test, 1, 64));
        // Concrete powder of damage 14 and a wool block give the textured wall meta 1 and the wool
        // foam meta 7, each checked as an exact state.
        test.run("give minecraft:concrete_powder 1 14", "use 2 64 0", "give minecraft:wool", "use 3 64 0");
        assertSame(Ic2Machines.texturedWall.func_176203_a(1), state(test, 2, 64));
        assertSame(Ic2States.constructionFoamWool.func_177230_c().func_176203_a(7), state(test, 3, 64));
    }

    @Test
    public void scaffoldPillarStandsAndAnUnsupportedScaffoldFalls() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 63 0 minecraft:dirt", "give ic2:woodenScaffold 5", "hold 0", "use 0 63 0 up", "use 0 64 0 up");
        leftClick(test, 0, 64);
        // There is nothing at x 4 to hold a scaffold up, so that spot stays air.
        test.run("use 4 63 0 up");
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(4, 63, 0)));
        test.run("use 0 65 0 east", "use 1 65 0 east", "tick 5");
        // Strength falls with distance from the pillar: 2 on the pillar, 0 two blocks out.
        assertEquals(2, (int) state(test, 0, 66).func_177229_b(BlockScaffoldBase.strength));
        assertEquals(0, (int) state(test, 2, 65).func_177229_b(BlockScaffoldBase.strength));
        // too far from the pillar: it cannot go there
        test.run("use 2 65 0 east");
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(3, 65, 0)));
        // With the dirt gone the whole pillar falls within 10 ticks and leaves scaffold items.
        test.run("setblock 0 63 0 minecraft:air", "tick 10");
        for (int y = 64; y <= 66; y++) {
            assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(0, y, 0)));
        }
        assertTrue(drops(test).contains("1xic2:woodenScaffold"));
        // refined iron reinforces an iron scaffold on a pillar
        test.run("setblock 5 63 0 minecraft:stone", "setblock 5 64 0 ic2:ironScaffold", "give ic2:refinedIronIngot", "hold 0", "use 5 64 0");
        // The refined iron ingot used on an iron scaffold standing on stone raises its strength to
        // 12.
        assertEquals(12, (int) state(test, 5, 64).func_177229_b(BlockScaffoldBase.strength));
    }

    @Test
    public void rubberSaplingGrowsWithBonemealAndResinLogsDropResin() throws Exception {
        TestServer test = new TestServer();
        // The dye of damage 15 used on the sapling grows the tree at once.
        test.run("setblock 0 63 0 minecraft:grass", "setblock 0 64 0 ic2:rubberSapling", "give minecraft:dye 1 15", "hold 0", "use 0 64 0");
        assertSame(Ic2States.rubberWood.func_177230_c(), state(test, 0, 64).func_177230_c());
        // Scans the trunk upward from y 65 until a non-wood block: the tree must reach at least y
        // 68 and be capped by rubber leaves.
        int top = 65;
        while (state(test, 0, top).func_177230_c() == Ic2States.rubberWood.func_177230_c()) {
            top++;
        }
        assertTrue(top >= 68 && state(test, 0, top).func_177230_c() == Ic2Machines.rubberLeaves);
        World world = test.server.getWorld(0);
        EntityPlayer player = test.server.getPlayer();
        BlockPos pos = new BlockPos(5, 64, 0);
        // Resin drops by chance: up to 100 tries, each setting a fresh log of meta 4 and
        // harvesting it with the held item, stopping once resin appears.
        for (int i = 0; i < 100 && !drops(test).contains("ic2:stickyResin"); i++) {
            test.run("setblock 5 64 0 ic2:rubberWood 4");
            Block log = world.func_180495_p(pos).func_177230_c();
            log.func_180657_a(world, player, pos, world.func_180495_p(pos), null, player.func_184614_ca());
        }
        assertTrue(drops(test).contains("1xic2:stickyResin"));
    }

    @Test
    public void decayingRubberLeavesDropARubberSaplingNowAndThen() throws Exception {
        TestServer test = new TestServer();
        World world = test.server.getWorld(0);
        BlockPos pos = new BlockPos(0, 64, 0);
        // Each of 200 tries resets the leaves with meta 3 and runs the block's tick once with the
        // world's random, so a chance-based sapling drop shows up at least once.
        for (int i = 0; i < 200; i++) {
            // decayable, told to check, and no wood near
            test.run("setblock 0 64 0 ic2:rubberLeaves 3");
            Ic2Machines.rubberLeaves.func_180650_b(world, pos, world.func_180495_p(pos), world.field_73012_v);
        }
        // Decay leaves air and never drops the leaf block itself.
        assertTrue(world.func_175623_d(pos) && drops(test).contains("1xic2:rubberSapling") && !drops(test).contains("rubberLeaves"));
    }

    @Test
    public void resinSpotKeepsItsSideAndTheDoorsUpperHalfDropsNothing() throws Exception {
        TestServer test = new TestServer();
        // Each rubber wood meta from 1 to 8 turns into a state and back unchanged.
        for (int meta = 1; meta <= 8; meta++) {
            Block log = Ic2States.rubberWood.func_177230_c();
            assertEquals(meta, log.func_176201_c(log.func_176203_a(meta)));
        }
        test.run("setblock 0 63 0 minecraft:stone", "give ic2:reinforcedDoor", "hold 0", "use 0 63 0 up");
        Block door = Ic2States.reinforcedDoor.func_177230_c();
        World world = test.server.getWorld(0);
        // The door placed on y 63 fills y 64 and 65; only the lower half drops the door item.
        assertEquals(0, door.getDrops(world, new BlockPos(0, 65, 0), state(test, 0, 65), 0).size());
        assertEquals("[1xic2:reinforcedDoor@0]", door.getDrops(world, new BlockPos(0, 64, 0), state(test, 0, 64), 0).toString());
        // a player cannot place the mining pipe
        test.run("give ic2:miningPipe", "use 0 63 0 east");
        // Used against the stone, the mining pipe leaves the spot at x 1 empty.
        assertTrue(world.func_175623_d(new BlockPos(1, 63, 0)));
    }

    @Test
    public void newReinforcedDoorStandsClosed() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 63 0 minecraft:stone", "give ic2:reinforcedDoor", "hold 0", "use 0 63 0 up");
        // the lower half keeps whether it is open, the upper whether it is powered
        assertEquals(false, state(test, 0, 64).func_177229_b(BlockDoor.field_176519_b));
        assertEquals(false, state(test, 0, 65).func_177229_b(BlockDoor.field_176522_N));
    }

    /**
     * Finds the first sheep whose x equals the given value exactly, or null; this holds only while
     * the sheep has not moved sideways.
     */
    static EntityLivingBase sheep(TestServer test, double x) {
        for (Object entity : test.server.getWorld(0).field_72996_f) {
            if (entity instanceof EntitySheep && ((EntitySheep) entity).field_70165_t == x) {
                return (EntityLivingBase) entity;
            }
        }
        return null;
    }

    @Test
    public void rubberSheetAnchoredAtBothEndsBouncesAFallWithoutHurting() throws Exception {
        TestServer test = new TestServer();
        // Four cases side by side: a sheet between two stones, a sheet with stone on one side
        // only, plain stone, and soft foam over stone at y 62.
        test.run("setblock 0 64 0 minecraft:stone", "setblock 1 64 0 ic2:rubberSheet", "setblock 2 64 0 minecraft:stone", "summon sheep 1.5 72 0.5",
                "setblock 5 64 0 minecraft:stone", "setblock 6 64 0 ic2:rubberSheet", "summon sheep 6.5 72 0.5",
                "setblock 10 63 0 minecraft:stone", "summon sheep 10.5 72 0.5",
                "setblock 14 64 0 ic2:constructionFoam", "setblock 14 62 0 minecraft:stone", "summon sheep 14.5 66 0.5");
        // Each sheep is picked out by its exact summon x right after summoning.
        EntityLivingBase bounced = sheep(test, 1.5);
        EntityLivingBase torn = sheep(test, 6.5);
        EntityLivingBase hurt = sheep(test, 10.5);
        double lowest = 72;
        // Tracks the lowest y over 40 ticks of the fall.
        for (int i = 0; i < 40; i++) {
            test.run("tick");
            lowest = Math.min(lowest, bounced.field_70163_u);
        }
        // The lowest point lies inside the sheet's block, between 64.125 and 64.5, and the sheep
        // ends above it with full health of 20.
        assertTrue(lowest >= 64.125 && lowest < 64.5);
        assertTrue(bounced.field_70163_u > 64.5);
        assertEquals(20F, bounced.func_110143_aJ(), 0F);
        // anchored at one end only: torn away, and the sheep falls on
        assertTrue(test.server.getWorld(0).func_175623_d(new BlockPos(6, 64, 0)));
        assertTrue(torn.field_70163_u < 64);
        // soft foam is walked (or fallen) through
        assertEquals(63.0, sheep(test, 14.5).field_70163_u, 1E-6);
        // eight blocks onto stone: five points of damage
        assertEquals(15F, hurt.func_110143_aJ(), 0F);
    }

    @Test
    public void pixelFoamPushesThePlayerAndTradesAButtonForACookie() throws Exception {
        TestServer test = new TestServer();
        // Using the meta 0 pixel foam from above sets the player's vertical motion to exactly 1.0.
        test.run("setblock 0 64 0 ic2:pixelFoam 0", "setblock 1 64 0 ic2:pixelFoam 13", "use 0 64 0 up");
        assertEquals(1.0, test.server.getPlayer().field_70181_x, 0.0);
        test.run("give minecraft:wooden_button", "hold 0", "use 1 64 0");
        // The button used on the meta 13 foam is swapped for a cookie.
        assertTrue(test.run("inventory").contains("1xminecraft:cookie"));
    }

    @Test
    public void resinSpotsRefillAndLeavesDecayOnceTheLogsAreGone() throws Exception {
        TestServer test = new TestServer();
        // an empty resin spot facing north (meta 1 + 2 x 2), then the full one (meta 6)
        test.run("setblock -10 64 0 ic2:rubberWood 5", "setblock 5 63 0 minecraft:grass", "setblock 5 64 0 ic2:rubberSapling", "give minecraft:dye 1 15", "hold 0", "use 5 64 0");
        World world = test.server.getWorld(0);
        // Removes every rubber wood of the trunk from y 64 up, leaving the leaves with no log.
        for (int y = 64; state(test, 5, y).func_177230_c() == Ic2States.rubberWood.func_177230_c(); y++) {
            world.func_175698_g(new BlockPos(5, y, 0));
        }
        boolean done = false;
        // Up to 300 rounds of 1000 ticks, until the spot at x -10 reads meta 6 and every block of
        // the 5 x 9 x 5 box around the old tree (x 3 to 7, y 64 to 72, z -2 to 2) is air.
        for (int i = 0; i < 300 && !done; i++) {
            test.run("tick 1000");
            done = Ic2States.rubberWood.func_177230_c().func_176201_c(test.server.getWorld(0).func_180495_p(new BlockPos(-10, 64, 0))) == 6;
            for (BlockPos pos : BlockPos.func_177980_a(new BlockPos(3, 64, -2), new BlockPos(7, 72, 2))) {
                done &= world.func_175623_d(pos);
            }
        }
        assertTrue(done);
    }
}
