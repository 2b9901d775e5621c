/*
 * Checks the obscurator and the IC2Colors tint handler. copyLook acts as the client: it sends the
 * copied block state, side and colours for the held item through IC2's network. Later "use"
 * commands then apply that copy to a textured wall or a cable side for 50 EU each. The second test
 * reads tints directly from IC2Colors for a dyed quantum helmet, a luminator and a cable side that
 * holds copied colours.
 */
package ic2.core.item;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.energy.tile.IEnergyConductorColored.WireColor;
import ic2.api.item.ElectricItem;
import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.block.base.util.texture.ICopyEntry;
import ic2.core.block.misc.tile.TileEntityTexturedWall;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntityLuminator;
import ic2.core.network.fieldEvents.item.ObscuratorFieldData;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Machines;
import ic2.core.util.helpers.IC2Colors;

import java.awt.Color;

import org.junit.Test;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ObscuratorTest {

    /**
     * The two copied colours, read back as tint index 0 and 1 of a cable side, where -1 stands in
     * the second place.
     */
    static final int[] COLORS = { 0x123456, -1 };

    // the client's part of a sneaking right-click: the look of the block, sent through IC2's network
    static ItemStack copyLook(TestServer test, IBlockState state) {
        ItemStack held = test.server.getPlayer().func_184586_b(EnumHand.MAIN_HAND);
        // The same state goes in as both states of the data, with NORTH as the side. The wall test
        // later expects NORTH to be stored as the side.
        IC2.network.get(false).initiateCustomClientItemEvent(held, new ObscuratorFieldData(EnumHand.MAIN_HAND, EnumFacing.NORTH, state, state, COLORS));
        return held;
    }

    @Test
    public void copiedLookGoesOntoTexturedWallAndFoamedCable() throws Exception {
        TestServer test = new TestServer();
        World world = test.server.getWorld(0);
        test.run("give ic2:obscurator", "setblock 0 64 0 ic2:blockTexturedWall", "setblock 2 64 0 ic2:blockCable 0");
        IBlockState furnace = Ic2Machines.machineLV.func_176203_a(2).func_177226_a(Ic2Machines.machineLV.active, true);
        ItemStack held = copyLook(test, furnace);
        ElectricItem.manager.charge(held, 10000, 1, true, false);
        // Tint 0 of the held item gives the first copied colour, and tint 2 is expected to give
        // 0xA06540.
        assertEquals(0x123456, new IC2Colors().func_186726_a(held, 0));
        assertEquals(0xA06540, new IC2Colors().func_186726_a(held, 2));

        // Side 1 of the wall (up) stores the furnace state, the NORTH side and both colours, and
        // the charge drops from 10000 to 9950.
        test.run("use 0 64 0 up");
        ICopyEntry entry = ((TileEntityTexturedWall) world.func_175625_s(new BlockPos(0, 64, 0))).getStorage().getEntry(1);
        assertEquals(furnace, entry.getModelState());
        assertEquals(EnumFacing.NORTH, entry.getSide());
        assertArrayEquals(COLORS, entry.getColorMultiplier());
        assertEquals(9950, ElectricItem.manager.getCharge(held), 0);
        // The saved block data names the copied block and its meta 2.
        assertTrue(test.run("blockdata 0 64 0").contains("Side1:{Color:0,Model:\"ic2:blockMachineLV\",ModelMeta:2"));

        // a bare cable shows no copied look; a hardened foamed one takes it
        TileEntityCable cable = (TileEntityCable) world.func_175625_s(new BlockPos(2, 64, 0));
        test.run("use 2 64 0 west");
        assertTrue(cable.getStorage().isColored(EnumFacing.WEST.func_176745_a()));
        cable.changeFoam((byte) 2);
        test.run("use 2 64 0 west");
        assertEquals(furnace, cable.getStorage().getEntry(EnumFacing.WEST.func_176745_a()).getModelState());
        // Two applications so far at 50 EU each: 10000 - 100 = 9900.
        assertEquals(9900, ElectricItem.manager.getCharge(held), 0);

        // without charge nothing changes
        ElectricItem.manager.discharge(held, 9900, 1, true, false, false);
        // The last 9900 EU have just been removed, so this use has no charge to spend.
        test.run("use 2 64 0 east");
        assertTrue(cable.getStorage().isColored(EnumFacing.EAST.func_176745_a()));
    }

    @Test
    public void colorsOfQuantumPieceLuminatorAndCableSide() throws Exception {
        TestServer test = new TestServer();
        World world = test.server.getWorld(0);
        IC2Colors colors = new IC2Colors();
        // Crafting the helmet with the dye gives it a red tint, while a plain copy of the
        // registered helmet gives -1.
        test.run("craft ic2:quantumHelmet minecraft:dye@1");
        ItemStack helmet = test.server.getPlayer().field_71071_by.mainInventory.get(0);
        assertEquals(Color.RED.getRGB(), colors.func_186726_a(helmet, 0));
        assertEquals(-1, colors.func_186726_a(Ic2Items.quantumHelmet.func_77946_l(), 0));

        // tint 100 is the luminator's wire colour, the others its glass
        BlockPos pos = new BlockPos(4, 64, 0);
        TileEntityLuminator lumi = new TileEntityLuminator();
        world.setTileEntity(pos, lumi);
        IBlockState state = world.func_180495_p(pos);
        // With no wire colour set, tint 100 gives -1. Setting Red changes it to 0xFF0000, while
        // glass tint 0 stays -1.
        assertEquals(-1, colors.func_186720_a(state, world, pos, 100));
        lumi.color = WireColor.Red;
        assertEquals(0xFF0000, colors.func_186720_a(state, world, pos, 100));
        assertEquals(-1, colors.func_186720_a(state, world, pos, 0));

        // tint side * 50 + index: the colours copied onto that side of a cable
        test.run("setblock 6 64 0 ic2:blockCable 0");
        pos = new BlockPos(6, 64, 0);
        TileEntityCable cable = (TileEntityCable) world.func_175625_s(pos);
        // The copy is stored on side 2, so tints 100 and 101 are side 2 × 50 plus colour index 0
        // or 1.
        cable.getStorage().set(2, state, state, COLORS, null, EnumFacing.UP);
        state = world.func_180495_p(pos);
        // Index 0 gives the first colour, index 1 gives the stored -1, and index 2 is beyond the
        // two colours and also gives -1.
        assertEquals(0x123456, colors.func_186720_a(state, world, pos, 100));
        assertEquals(-1, colors.func_186720_a(state, world, pos, 101));
        // Tint 0 falls outside the copied tints and does not give the copied colour.
        assertEquals(-1, colors.func_186720_a(state, world, pos, 102));
        assertFalse(colors.func_186720_a(state, world, pos, 0) == 0x123456);
    }
}
