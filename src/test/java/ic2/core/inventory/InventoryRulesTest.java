/*
 * Checks inventory pieces one at a time, mostly without a world: how sides turn with a machine, a
 * side view's stack limit, container slots that refuse the cursor, the fluid display slot's
 * clicks, a transporter's dry-run removal, and the sink limiter's upgrades and saving. Each test
 * builds its own objects, so no state passes between tests. Two tests build a TestServer and drive
 * a player through text commands. Two others build one and discard it before making items or
 * reading capabilities.
 */
package ic2.core.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.RotationList;
import ic2.core.TestServer;
import ic2.core.block.personal.base.trades.builder.FluidInventory;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.slots.SlotArmor;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.inventory.slots.SlotFluidDisplay;
import ic2.core.inventory.slots.SlotGhoest;
import ic2.core.inventory.transport.transporter.BasicTransporter;
import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.platform.capabilities.energy.SinkLimiterHandler;
import ic2.core.platform.capabilities.provider.CapabilityProviderIC2;
import ic2.core.platform.registry.Ic2Capabilities;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.List;

import org.junit.Test;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.inventory.EntityEquipmentSlot;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.items.IItemHandler;

public class InventoryRulesTest {

    /**
     * An upgrade item whose only effect is one extra tier per installed upgrade: every multiplier
     * returns 1, every other extra returns 0 and the hooks do nothing. It reports type
     * MachineModifierB, and the sink limiter test depends on getExtraTier returning 1.
     */
    static class TierUpgrade extends Item implements IMachineUpgradeItem {
        public int getExtraProcessSpeed(ItemStack upgrade, IMachine machine) { return 0; }
        public double getProcessSpeedMultiplier(ItemStack upgrade, IMachine machine) { return 1; }
        public int getExtraEnergyDemand(ItemStack upgrade, IMachine machine) { return 0; }
        public double getEnergyDemandMultiplier(ItemStack upgrade, IMachine machine) { return 1; }
        public int getExtraEnergyStorage(ItemStack upgrade, IMachine machine) { return 0; }
        public double getEnergyStorageMultiplier(ItemStack upgrade, IMachine machine) { return 1; }
        public int getExtraTier(ItemStack upgrade, IMachine machine) { return 1; }
        public float getSoundVolumeMultiplier(ItemStack upgrade, IMachine machine) { return 1; }
        public void onInstalling(ItemStack upgrade, IMachine machine) {}
        public void onTick(ItemStack upgrade, IMachine machine) {}
        public void onProcessEndPre(ItemStack upgrade, IMachine machine, MachineOutput output) {}
        public void onProcessEndPost(ItemStack upgrade, IMachine machine, IRecipeInput input, MachineOutput output, List<ItemStack> outputs) {}
        public void onProcessFinished(ItemStack upgrade, IMachine machine) {}
        public UpgradeType getType(ItemStack upgrade) { return UpgradeType.MachineModifierB; }
    }

    @Test
    public void sidesTurnWithTheMachine() {
        // Four facing pairs fix the mapping, vertical ones included: SOUTH with NORTH stays SOUTH,
        // WEST with UP becomes UP, and UP with UP becomes NORTH rather than staying UP.
        assertEquals(EnumFacing.NORTH, Direction.rotate(EnumFacing.EAST, EnumFacing.EAST));
        assertEquals(EnumFacing.SOUTH, Direction.rotate(EnumFacing.SOUTH, EnumFacing.NORTH));
        assertEquals(EnumFacing.UP, Direction.rotate(EnumFacing.WEST, EnumFacing.UP));
        assertEquals(EnumFacing.NORTH, Direction.rotate(EnumFacing.UP, EnumFacing.UP));
        // Bits 1 and 5 give the number 34, and the list read back holds two facings, one for each
        // set bit.
        assertEquals(2, RotationList.readFromNumber((1 << 1) | (1 << 5)).getFacings().length);
    }

    @Test
    public void insertStopsAtTheSlotLimit() {
        PersonalInventory inv = new PersonalInventory(1);
        // The limit is 16 and slot 0 already holds 10, so only 6 more fit.
        inv.setMaxStackSize(16);
        inv.setStackInSlot(0, new ItemStack(Items.field_151014_N, 10));
        InventoryHandler handler = new InventoryHandler(inv);
        // The three registrations open slot 0 in both directions on every face. validateSlots runs
        // after all of them and before a side view is requested.
        handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
        handler.registerDefaultSlotAccess(AccessRule.Both, 0);
        handler.registerDefaultSlotsForSide(RotationList.ALL, 0);
        handler.validateSlots();
        IItemHandler side = handler.getInventory(EnumFacing.UP);
        // The last argument false makes this a real insert. Of the 10 offered, 6 fill the slot to
        // 16 and the remaining 4 come back.
        ItemStack left = side.insertItem(0, new ItemStack(Items.field_151014_N, 10), false);
        assertEquals(4, left.func_190916_E());
        assertEquals(16, inv.getStackInSlot(0).func_190916_E());
    }

    @Test
    public void displayGhostAndArmorSlotsRefuseTheCursor() throws Exception {
        // The server's player is driven through text commands, and run returns their combined
        // output, read below line by line.
        TestServer test = new TestServer();
        EntityPlayer player = test.server.getPlayer();
        PersonalInventory inv = new PersonalInventory(2);
        inv.setStackInSlot(0, new ItemStack(Items.field_151137_ax));
        // The player's open container is replaced by one with three slots: a display slot over
        // slot 0, a ghost slot over slot 1, and a head armor slot at index 3 of the player's own
        // inventory. guiInventorySize reports the same count of 3.
        player.field_71070_bA = new ContainerIC2() {
            {
                this.func_75146_a(new SlotDisplay(inv, 0, 0, 0));
                this.func_75146_a(new SlotGhoest(inv, 1, 0, 0));
                this.func_75146_a(new SlotArmor(player.field_71071_by, 3, EntityEquipmentSlot.HEAD, 0, 0));
            }

            @Override
            public int guiInventorySize() {
                return 3;
            }

            @Override
            public boolean func_75145_c(EntityPlayer player) {
                return true;
            }
        };
        // Puts a stack of 3 on the player's cursor, so each click offers it to a slot.
        player.field_71071_by.func_70437_b(new ItemStack(Items.field_151014_N, 3));
        String out = test.run("click 0", "click 1", "click 2", "inventory");
        assertEquals("0: 1xminecraft:redstone@0", out.split("\n")[4]);
        assertEquals("holding 3xminecraft:wheat_seeds@0", out.split("\n")[5]);
    }

    @Test
    public void fluidDisplaySlotSetsAddsTakesAndClearsItsFluid() throws Exception {
        // The server is built only before items and the fluid inventory are used; the test keeps
        // no reference to it.
        new TestServer();
        FluidInventory inv = new FluidInventory(1);
        SlotFluidDisplay slot = new SlotFluidDisplay(inv, 0, 0, 0);
        ItemStack lava = new ItemStack(Items.field_151129_at);
        // Buttons 0 and 1, with and without the flag, change the shown fluid. After these three
        // clicks the slot holds the display item with 2100 units, after the next two the inventory
        // holds 600, and button 2 empties both.
        slot.onClick(0, false, lava);
        slot.onClick(1, true, ItemStack.field_190927_a);
        slot.onClick(1, false, lava);
        assertTrue(StackUtil.isStackEqual(slot.func_75211_c(), Ic2Items.fluidDisplay));
        assertEquals(2100, ItemDisplayIcon.getFluidStack(slot.func_75211_c()).amount);
        slot.onClick(0, true, lava);
        slot.onClick(0, false, ItemStack.field_190927_a);
        // This reads the backing inventory, not the slot's item, so the clicks must write through
        // to the inventory.
        assertEquals(600, inv.getFluid(0).amount);
        slot.onClick(2, false, lava);
        assertTrue(slot.func_75211_c().func_190926_b());
        assertFalse(inv.hasFluid(0));
    }

    @Test
    public void simulatedRemovalTakesOnlyTheAmount() {
        InventoryBasic inv = new InventoryBasic("test", false, 1);
        inv.func_70299_a(0, new ItemStack(Items.field_151014_N, 10));
        // The filter accepts anything and asks for 3. The final false makes this a dry run: 3 come
        // back, but the slot still holds all 10.
        ItemStack taken = new BasicTransporter(false, inv).removeItem(stack -> true, EnumFacing.UP, 3, false);
        assertEquals(3, taken.func_190916_E());
        assertEquals(10, inv.func_70301_a(0).func_190916_E());
    }

    @Test
    public void sinkLimiterTakesUpgradesAndIsSaved() throws Exception {
        new TestServer();
        Item upgrade = new TierUpgrade();
        // The test item is registered under ic2test:tier before any stack of it is made.
        Item.field_150901_e.register(new ResourceLocation("ic2test:tier"), upgrade);
        SinkLimiterHandler limiter = Ic2Capabilities.SinkLimiterCapability.getDefaultInstance();
        ItemStack stack = new ItemStack(upgrade, 3);
        // Two calls use up 2 of the 3 items and bring the tier to 3. The null second argument is
        // accepted in both calls.
        assertTrue(limiter.addUpgrade(stack, null));
        assertTrue(limiter.addUpgrade(stack, null));
        assertEquals(3, limiter.getTier());
        assertEquals(1, stack.func_190916_E());
        // The limiter is saved through one provider and loaded through another. The fresh handler
        // is added under the same capability before deserializeNBT, so the saved tier has a
        // handler to load into, and it reads back as 3.
        CapabilityProviderIC2 provider = new CapabilityProviderIC2();
        provider.addCapability(null, Ic2Capabilities.SinkLimiterCapability, limiter);
        CapabilityProviderIC2 loaded = new CapabilityProviderIC2();
        SinkLimiterHandler fresh = new SinkLimiterHandler();
        loaded.addCapability(null, Ic2Capabilities.SinkLimiterCapability, fresh);
        loaded.deserializeNBT(provider.serializeNBT());
        assertEquals(3, fresh.getTier());
        assertTrue(loaded.hasCapability(Ic2Capabilities.SinkLimiterCapability, null));
    }
}
