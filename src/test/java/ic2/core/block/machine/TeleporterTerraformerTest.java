/*
 * Checks high-tier powered machines on a test server. A teleporter hub sends the player to a
 * linked teleporter, and pairs of teleporters linked by a frequency transmitter move items,
 * energy, fluid and mobs. A terraformer, a tesla coil and an ore scanner are tested too. Machines
 * are placed with setblock and read back through tile, and most tests set the energy field
 * directly, advance ticks and compare the energy left. For teleports the expected charge comes
 * from cost, the EU of a jump over a distance, or a tenth of it for items, energy or fluid. Hub
 * actions go through screen or the player's button commands.
 */
package ic2.core.block.machine;

import static ic2.core.block.machine.MachineTest.tile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.tile.ITeleporterTarget.TeleporterTarget;
import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityElecMachine;
import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.block.machine.high.TileEntityTeleporter;
import ic2.core.block.machine.high.TileEntityTeleporterHub;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.platform.registry.Ic2Machines;

import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.passive.EntitySheep;
import net.minecraft.init.Blocks;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;

public class TeleporterTerraformerTest {

    // a hub at x=0 with the given EU, its target a teleporter at x=20 (front north)
    static TileEntityTeleporterHub hubWithTeleporter(TestServer test, int energy) {
        test.run("setblock 0 64 0 ic2:blockMachineHV 6", "setblock 20 64 0 ic2:blockMachineHV 2");
        TileEntityTeleporterHub hub = tile(test, 0);
        // Setting the field directly gives every test an exact amount to compare against.
        hub.energy = energy;
        hub.setTarget(new TeleporterTarget((TileEntityTeleporter) tile(test, 20)));
        return hub;
    }

    // the hub's screen: teleport to (or delete) the target at x
    static void screen(TileEntityTeleporterHub hub, int x, String action) {
        // The target is named only by its position in dimension 0, with the action as a boolean
        // flag beside it.
        NBTTagCompound nbt = new TeleporterTarget(new BlockPos(x, 64, 0), 0).writeToNBT();
        nbt.func_74757_a(action, true);
        // The packet reaches the hub as a custom client tile event, the path its screen's actions
        // take.
        IC2.network.get(false).initiateCustomClientTileEntityEvent(hub, new NBTFieldPacket(nbt));
    }

    static int cost(double distance) {
        // Worked number: cost(20) is 5000 times 30 to the power 0.7, which is about 10.81, so
        // roughly 54000 EU, cut to an int.
        return (int) (1000 * Math.pow(distance + 10.0D, 0.7D) * 5.0D);
    }

    @Test
    public void hubTeleportsThePlayerBesideTheTeleporterForItsEnergy() throws Exception {
        TestServer test = new TestServer();
        TileEntityTeleporterHub hub = hubWithTeleporter(test, 1000000);
        screen(hub, 20, "Teleport");
        assertEquals(1000000 - cost(20), hub.energy);
        // The player is set down half a block north of the teleporter at x=20, about two blocks
        // up; the player command's reply doubles as the failure message.
        assertTrue(test.run("player"), test.run("player").startsWith("Player at 20.5, 66.12") && test.run("player").contains(", -0.5 in dimension 0, health 20.0"));
    }

    @Test
    public void hubRefusesWithTooLittleEnergyAndDropsTargetsThatAreGone() throws Exception {
        TestServer test = new TestServer();
        TileEntityTeleporterHub hub = hubWithTeleporter(test, cost(20) - 1);
        screen(hub, 20, "Teleport");
        // One EU short of the cost, nothing is spent and the player stays where it started.
        assertEquals(cost(20) - 1, hub.energy);
        assertTrue(test.run("player").startsWith("Player at 0.5, 64.0, 0.5"));
        test.run("setblock 20 64 0 stone");
        screen(hub, 20, "Teleport");
        // With the teleporter replaced by stone, asking to teleport there removes the target
        // instead, and again costs nothing.
        assertEquals(0, hub.targets.count());
        assertEquals(cost(20) - 1, hub.energy);
    }

    @Test
    public void hubScreenTeleportsDeletesAndRenamesItsTarget() throws Exception {
        TestServer test = new TestServer();
        TileEntityTeleporterHub hub = hubWithTeleporter(test, 1000000);
        // Button 0 teleports to the target's row and button 1 then deletes it.
        test.run("use 0 64 0", "button 0", "button 1");
        assertTrue(test.run("player").startsWith("Player at 20.5, 66.12"));
        assertEquals(1000000 - cost(20), hub.energy);
        assertEquals(0, hub.targets.count());
        // With no targets left, the hub is not active.
        assertFalse(hub.getActive());
        // linked again, its row's third button names it after the clipboard's text
        hub.setTarget(new TeleporterTarget((TileEntityTeleporter) tile(test, 20)));
        GuiScreen.func_146275_d("Home");
        test.run("use 0 64 0", "button 2");
        assertEquals("Home", hub.targets.iterator().next().getValue());
        // The rename sets the entry's value to the clipboard text and flags its key as custom.
        assertTrue(hub.targets.iterator().next().getKey().isCustom);
    }

    @Test
    public void linkedTeleportersMoveAChestsItemsForEnergy() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 20 64 0 ic2:blockMachineHV 2", "setblock 21 64 0 chest", "setblock 40 64 0 ic2:blockMachineHV 2", "setblock 41 64 0 chest");
        // Using the frequency transmitter on the teleporter at 20 and then on the one at 40 links
        // the first to the second; the chest east of each is what sends and receives.
        test.run("give ic2:frequencyTransmitter", "use 20 64 0", "use 40 64 0", "insert 21 64 0 up cobblestone 64");
        TileEntityElecMachine teleporter = tile(test, 20);
        // Only the sending teleporter is given energy.
        teleporter.energy = 10000;
        test.run("tick");
        assertTrue(test.run("blockdata 41 64 0").contains("{id:\"minecraft:cobblestone\",Count:64b"));
        // a full stack weighs a tenth of a player
        assertEquals(10000 - cost(20) / 10, teleporter.energy);
        // The link is stored on the sender as the receiver's position packed into a long, in
        // dimension 0.
        assertTrue(test.run("blockdata 20 64 0").contains("Target:{Pos:" + new BlockPos(40, 64, 0).func_177986_g() + "L,Dim:0"));
    }

    @Test
    public void linkedTeleportersMoveAnMfsusEnergyIntoAnEmptyMfe() throws Exception {
        TestServer test = new TestServer();
        // An MFSU sits east of the sender and an MFE east of the receiver.
        test.run("setblock 20 64 0 ic2:blockMachineHV 2", "setblock 21 64 0 ic2:blockElectric 2", "setblock 40 64 0 ic2:blockMachineHV 2", "setblock 41 64 0 ic2:blockElectric 1");
        test.run("give ic2:frequencyTransmitter", "use 20 64 0", "use 40 64 0");
        ((TileEntityElectricBlock) tile(test, 21)).setEnergy(100000);
        TileEntityElecMachine teleporter = tile(test, 20);
        teleporter.energy = 10000;
        test.run("tick");
        // the MFSU's full output of 512 EU weighs a tenth of a player
        assertTrue(test.run("blockdata 41 64 0").contains("energy:512,"));
        // The charge is the same tenth of the jump cost as for a full stack of items.
        assertEquals(10000 - cost(20) / 10, teleporter.energy);
    }

    @Test
    public void linkedTeleportersMoveADrumsLavaIntoAnEmptyDrum() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 20 64 0 ic2:blockMachineHV 2", "setblock 21 64 0 extrautils2:drum", "setblock 40 64 0 ic2:blockMachineHV 2", "setblock 41 64 0 extrautils2:drum");
        test.run("give ic2:frequencyTransmitter", "use 20 64 0", "use 40 64 0");
        ((TileEntity) tile(test, 21)).getCapability(CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY, EnumFacing.WEST).fill(new FluidStack(FluidRegistry.LAVA, 1500), true);
        TileEntityElecMachine teleporter = tile(test, 20);
        teleporter.energy = 10000;
        // 1500 mB were filled in through the west face, but one tick moves only 1000.
        test.run("tick");
        // 1000 mB a tick, weighing a tenth of a player
        assertTrue(test.run("blockdata 41 64 0").contains("Tank:{FluidName:\"lava\",Amount:1000}"));
        assertEquals(10000 - cost(20) / 10, teleporter.energy);
    }

    @Test
    public void linkedTeleporterSendsTheSheepBeforeItToTheOther() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 20 64 0 ic2:blockMachineHV 2", "setblock 40 64 0 ic2:blockMachineHV 2", "give ic2:frequencyTransmitter", "use 20 64 0", "use 40 64 0");
        // The sheep stands one block north of the sender, in front of it.
        test.run("summon sheep 20.5 64 -0.5");
        TileEntityElecMachine teleporter = tile(test, 20);
        teleporter.energy = 100000;
        test.run("tick");
        // The sheep arrives at the same offset in front of the receiver, and the charge is the
        // full jump cost, as for a player.
        assertTrue(test.run("entities").contains("minecraft:sheep at 40.5, 64.0, -0.5"));
        assertEquals(100000 - cost(20), teleporter.energy);
    }

    @Test
    public void hubCarriesThePlayerToAnotherDimension() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineHV 6");
        // The target is placed in the nether directly through that world, at the same coordinates
        // as the hub.
        World nether = test.server.getWorld(-1);
        nether.func_175656_a(new BlockPos(0, 64, 0), Ic2Machines.machineHV.func_176203_a(2));
        TileEntityTeleporter target = (TileEntityTeleporter) nether.func_175625_s(new BlockPos(0, 64, 0));
        TileEntityTeleporterHub hub = tile(test, 0);
        // Equal coordinates make the distance 0, so the expected charge is 5000 times 10 to the
        // power 0.9, about 7.94, which is roughly 39700 EU.
        hub.energy = 1000000;
        hub.setTarget(new TeleporterTarget(target));
        NBTTagCompound nbt = new TeleporterTarget(target).writeToNBT();
        nbt.func_74757_a("Teleport", true);
        // The event is sent as in screen, but with the nether target's own data, since screen
        // always names dimension 0.
        IC2.network.get(false).initiateCustomClientTileEntityEvent(hub, new NBTFieldPacket(nbt));
        // across dimensions the distance counts to the power 0.9
        assertEquals(1000000 - (int) (1000 * Math.pow(10.0D, 0.9D) * 5.0D), hub.energy);
        assertTrue(test.run("player").contains("in dimension -1"));
        // The player must also appear in the nether's loaded entity list, not just report
        // dimension -1.
        assertTrue(nether.field_72996_f.contains(test.server.getPlayer()));
    }

    @Test
    public void terraformerWithIrrigationTurnsSandIntoDirt() throws Exception {
        TestServer test = new TestServer();
        World world = test.server.getWorld(0);
        // Lays a 121 by 121 layer of sand at y=60, centred under the terraformer.
        for (int x = -60; x <= 60; x++) {
            for (int z = -60; z <= 60; z++) {
                world.func_175656_a(new BlockPos(x, 60, z), Blocks.field_150354_m.func_176223_P());
            }
        }
        // Using the held blueprint on the machine moves it into slot 0 and empties hotbar slot 0.
        test.run("setblock 0 64 0 ic2:blockMachineHV 0", "give ic2:terraformerBlueprint", "hold 0", "use 0 64 0");
        TileEntityElecMachine terraformer = tile(test, 0);
        assertEquals("1xic2:terraformerBlueprint@0", terraformer.inventory.get(0).toString());
        assertTrue(test.server.getPlayer().field_71071_by.func_70301_a(0).func_190926_b());
        terraformer.energy = 100000;
        test.run("tick 20");
        int dirt = 0;
        for (int x = -60; x <= 60; x++) {
            for (int z = -60; z <= 60; z++) {
                dirt += world.func_180495_p(new BlockPos(x, 60, z)).func_177230_c() == Blocks.field_150346_d ? 1 : 0;
            }
        }
        // each of the 20 steps turns a sand column into dirt for the full 3000 EU, but the one under the terraformer itself
        assertTrue("" + dirt, dirt >= 19 && dirt <= 20);
        // A step that turns sand into dirt costs 3000 EU and one that doesn't costs 300: 20
        // conversions leave 40000, while 19 leave 42700.
        assertEquals(100000 - dirt * 3000 - (20 - dirt) * 300, terraformer.energy);
        test.run("give ic2:wrench", "use 0 64 0");
        // A wrench used on the machine takes the blueprint out of slot 0.
        assertTrue(terraformer.inventory.get(0).func_190926_b());
    }

    @Test
    public void teslaCoilHurtsWhatLivesWithinFourBlocksOnce() throws Exception {
        TestServer test = new TestServer();
        // Stone under x=3 and x=8 gives each sheep ground: one within four blocks of the coil, one
        // beyond.
        test.run("setblock 0 64 0 ic2:blockMachineMV 9", "setblock 3 63 0 minecraft:stone", "setblock 8 63 0 minecraft:stone", "summon sheep 3.5 64 0.5", "summon sheep 8.5 64 0.5");
        TileEntityElecMachine coil = tile(test, 0);
        coil.energy = 4000;
        test.run("tick 100");
        float[] health = new float[2];
        int i = 0;
        // health holds the sheep in the order the world lists them, with the one at x=3 expected
        // first.
        for (Entity entity : test.server.getWorld(0).field_72996_f) {
            if (entity instanceof EntitySheep) {
                health[i++] = ((EntityLivingBase) entity).func_110143_aJ();
            }
        }
        // 4000 EU at 400 a point of damage
        assertEquals(10.0F, health[0], 0);
        // The whole 4000 EU goes in one strike: 10 damage to the near sheep and to the player at
        // its start, none to the far sheep.
        assertEquals(20.0F, health[1], 0);
        assertEquals(0, coil.energy);
        assertTrue(test.run("player").endsWith("health 10.0\n"));
    }

    @Test
    public void teslaCoilSparesCreativePlayersAndWaitsForEnoughEnergy() throws Exception {
        TestServer test = new TestServer();
        test.run("setblock 0 64 0 ic2:blockMachineMV 9");
        // The player, in creative mode, is the creature that must be spared.
        test.server.getPlayer().field_71075_bZ.field_75098_d = true;
        TileEntityElecMachine coil = tile(test, 0);
        coil.energy = 399;
        test.run("tick 100");
        // 399 EU is below the 400 of one damage point, so the coil neither fires nor spends
        // anything.
        assertEquals(399, coil.energy);
        coil.energy = 800;
        test.run("tick 100");
        // nothing to hurt: only the one EU of each try (every 33 ticks: three or four in 100) is gone
        assertTrue(coil.energy >= 796 && coil.energy < 800);
        assertTrue(test.run("player").endsWith("health 20.0\n"));
    }

    @Test
    public void oreScannerCountsTheOresBelowIt() throws Exception {
        TestServer test = new TestServer();
        // The iron at x=2 and the gold at x=-1 lie within five blocks of the scanner, and the iron
        // at x=-5 sits on that edge near the bottom of the world; the gold at x=6 is just outside.
        test.run("setblock 0 64 0 ic2:blockMachineMV 8", "setblock 2 60 1 iron_ore", "setblock -5 3 5 iron_ore", "setblock -1 50 0 gold_ore", "setblock 6 50 0 gold_ore");
        TileEntityElecMachine scanner = tile(test, 0);
        scanner.energy = 10000;
        test.run("tick 122");
        String data = test.run("blockdata 0 64 0");
        assertTrue(data, data.contains("{id:\"minecraft:iron_ore\",Count:1b,Damage:0s,Amount:2,Value:1}") && data.contains("{id:\"minecraft:gold_ore\",Count:1b,Damage:0s,Amount:1,Value:1}"));
        // The scanner covers 121 columns of an 11 by 11 area at 64 EU each, 7744 EU in all.
        assertEquals(10000 - 11 * 11 * 64, scanner.energy);
        String screen = test.run("use 0 64 0", "inventory");
        // The scanner's screen lists each ore type found in its own slot.
        assertTrue(screen, screen.contains("0: 1xminecraft:iron_ore@0") && screen.contains("1: 1xminecraft:gold_ore@0"));
    }
}
