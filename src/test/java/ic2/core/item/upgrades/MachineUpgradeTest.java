/*
 * tests two upgrade items through a TestServer's typed commands and GUI clicks. The fluid export
 * upgrade is filtered and inverted by clicks and its item event. It is then copied from the
 * player's hand into TankMachine, a minimal machine tile that ticks the upgrade it holds, and the
 * amounts that reach a neighbouring tank are checked. The sound upgrades are clicked into a real
 * electric machine and its volume is read back.
 */
package ic2.core.item.upgrades;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.block.base.tile.TileEntityBasicElectricMachine;
import ic2.core.platform.registry.Ic2Machines;

import java.util.Set;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ITickable;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;

public class MachineUpgradeTest {

    // a machine with a tank of 1000 mB on every side, ticking the upgrade it holds
    static class TankMachine extends TileEntity implements IMachine, ITickable, IFluidHandler, IFluidTankProperties {
        /**
         * null means an empty tank; fill and drain below treat it so
         */
        FluidStack fluid;
        /**
         * empty means the tick does nothing
         */
        ItemStack upgrade = ItemStack.field_190927_a;

        /**
         * the machine passes itself to onTick, so the upgrade works on this tank and this position
         */
        public void func_73660_a() {
            if (!this.upgrade.func_190926_b()) {
                ((IMachineUpgradeItem) this.upgrade.func_77973_b()).onTick(this.upgrade, this);
            }
        }

        /**
         * answers true only for the fluid handler capability, on any side; getCapability returns
         * this whatever is asked, so callers rely on hasCapability first
         */
        public boolean hasCapability(Capability<?> capability, EnumFacing facing) {
            return capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY;
        }

        public <T> T getCapability(Capability<T> capability, EnumFacing facing) {
            return (T) this;
        }

        /**
         * a single tank whose properties are the machine itself
         */
        public IFluidTankProperties[] getTankProperties() {
            return new IFluidTankProperties[] {this};
        }

        public FluidStack getContents() {
            return this.fluid;
        }

        public int getCapacity() {
            return 1000;
        }

        public boolean canFill() {
            return true;
        }

        public boolean canFillFluidType(FluidStack fluid) {
            return true;
        }

        public boolean canDrainFluidType(FluidStack fluid) {
            return true;
        }

        /**
         * accepts only when empty or holding the same fluid, and at most the room left: held 980
         * and an offer of 100 give 20; a simulated call answers the same amount without changing
         * the tank
         */
        public int fill(FluidStack resource, boolean doFill) {
            int held = this.fluid == null ? 0 : this.fluid.amount;
            int amount = this.fluid == null || this.fluid.isFluidEqual(resource) ? Math.min(resource.amount, 1000 - held) : 0;
            if (doFill && amount > 0) {
                // a new stack replaces the old one with the summed amount
                this.fluid = new FluidStack(resource.getFluid(), held + amount);
            }
            return amount;
        }

        public FluidStack drain(FluidStack resource, boolean doDrain) {
            // drains only if the requested fluid matches what is held, else answers null
            return this.fluid != null && this.fluid.isFluidEqual(resource) ? this.drain(resource.amount, doDrain) : null;
        }

        /**
         * expects a fluid to be held; the amount is capped at what is held, and a tank drained to
         * 0 keeps a zero-amount stack rather than null
         */
        public FluidStack drain(int maxDrain, boolean doDrain) {
            FluidStack out = new FluidStack(this.fluid.getFluid(), Math.min(maxDrain, this.fluid.amount));
            if (doDrain) {
                this.fluid.amount -= out.amount;
            }
            return out;
        }

        /**
         * the IMachine members answer with fixed values: no energy, never processing, no valid
         * input and no supported types
         */
        public double getEnergy() {
            return 0;
        }

        public boolean useEnergy(double amount, boolean simulate) {
            return false;
        }

        public void setRedstoneSensitive(boolean active) {
        }

        public boolean isRedstoneSensitive() {
            return false;
        }

        public boolean isProcessing() {
            return false;
        }

        public boolean isValidInput(ItemStack stack) {
            return false;
        }

        public Set<IMachineUpgradeItem.UpgradeType> getSupportedTypes() {
            return null;
        }

        /**
         * the world and position are the tile's own, set when the test places it
         */
        public World getMachineWorld() {
            return this.func_145831_w();
        }

        public BlockPos getMachinePos() {
            return this.func_174877_v();
        }
    }

    @Test
    public void filteredFluidExportUpgradeSendsOnlyItsFluidsEveryTwentyTicks() throws Exception {
        TestServer test = new TestServer();
        World world = test.server.getWorld(0);
        EntityPlayer player = test.server.getPlayer();
        TankMachine machine = new TankMachine();
        TankMachine target = new TankMachine();
        // the target sits next to the machine, one block along x
        world.setTileEntity(new BlockPos(0, 64, 0), machine);
        world.setTileEntity(new BlockPos(1, 64, 0), target);
        // gives the upgrade with meta 16 and a lava bucket, then uses the stone block facing east
        test.run("setblock 5 64 0 stone", "give ic2:upgrade 1 16", "give lava_bucket", "use 5 64 0 east");
        // the side inventory key and a right-click open the filter; a lava bucket sets its first fluid
        IC2.keyboard.processKeyUpdate(player, 1 << 3);
        Ic2Machines.upgrade.func_77659_a(world, player, EnumHand.MAIN_HAND);
        test.run("click 37", "click 0", "click 37");
        player.func_71053_j();
        // the stack is read from the hand after the GUI closes, so the machine gets the configured
        // upgrade
        machine.upgrade = player.func_184586_b(EnumHand.MAIN_HAND);
        machine.fluid = new FluidStack(FluidRegistry.WATER, 1000);
        test.run("tick 40");
        // water is not in the filter: after 40 ticks nothing has reached the target
        assertNull(target.fluid);
        machine.fluid = new FluidStack(FluidRegistry.LAVA, 1000);
        test.run("tick 40");
        // lava passes: 20 mB moved in 40 ticks, so the machine holds 1000 - 20 = 980
        assertEquals(20, target.fluid.amount);
        assertEquals(980, machine.fluid.amount);
        // the filter's invert button: every fluid but lava goes
        Ic2Machines.upgrade.func_77659_a(world, player, EnumHand.MAIN_HAND);
        // item event 0 from the client side is the invert button
        IC2.network.get(false).initiateClientItemEvent(player.func_184586_b(EnumHand.MAIN_HAND), 0);
        player.func_71053_j();
        // read again, since the upgrade only changes in the hand
        machine.upgrade = player.func_184586_b(EnumHand.MAIN_HAND);
        test.run("tick 40");
        // inverted, lava stops: the target keeps the 20 it had
        assertEquals(20, target.fluid.amount);
        // the target is emptied so the water that passes can be counted on its own
        target.fluid = null;
        machine.fluid = new FluidStack(FluidRegistry.WATER, 1000);
        test.run("tick 40");
        // water now passes at the same 20 over 40 ticks
        assertEquals(20, target.fluid.amount);
    }

    @Test
    public void soundUpgradesMultiplyTheMachineVolume() throws Exception {
        TestServer test = new TestServer();
        // places a machine with meta 2 and gives three upgrades with metas 7, 8 and 9, two of the
        // first
        test.run("setblock 0 64 0 ic2:blockMachineLV 2", "give ic2:upgrade 2 7", "give ic2:upgrade 1 8", "give ic2:upgrade 1 9");
        TileEntityBasicElectricMachine furnace = (TileEntityBasicElectricMachine) test.server.getWorld(0).func_175625_s(new BlockPos(0, 64, 0));
        // two mufflers and a loudness upgrade, then the mute upgrade
        test.run("use 0 64 0", "click 34", "click 3", "click 35", "click 4");
        assertEquals(0.8F * 0.8F * 1.35F, furnace.soundVolume, 0.0001F);
        test.run("click 36", "click 5");
        // the mute upgrade brings the volume to 0 whatever the other upgrades give
        assertEquals(0.0F, furnace.soundVolume, 0.0F);
    }
}
