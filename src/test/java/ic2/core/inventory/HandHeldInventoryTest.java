/*
 * Defines a minimal handheld bag, a two-slot item inventory and its container, registers the bag,
 * and drives it through the test server to check that items moved in the open screen are written
 * back into the bag stack's NBT when the screen closes. Bag opens the screen through IC2's
 * platform on right click; BagInventory supplies the size, container and screen class;
 * BagContainer puts the two bag slots before the player inventory, which fixes the slot indices
 * the click commands use.
 */
package ic2.core.inventory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ic2.core.IC2;
import ic2.core.TestServer;
import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.container.ContainerItemComponent;
import ic2.core.inventory.slots.SlotBase;
import ic2.core.util.misc.StackUtil;

import org.junit.Test;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class HandHeldInventoryTest {

    static class Bag extends Item implements IHandHeldInventory {
        @Override
        public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
            return new BagInventory(player, this, stack);
        }

        @Override
        public int getGuiId(ItemStack stack) {
            // Reads the GuiID entry from the stack's NBT; after the screen closes, the test
            // expects -1 here.
            return StackUtil.getNbtData(stack).func_74762_e("GuiID");
        }

        @Override
        public void setGuiID(ItemStack stack, int id) {
            StackUtil.getOrCreateNbtData(stack).func_74768_a("GuiID", id);
        }

        @Override
        public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
            ItemStack stack = player.func_184586_b(hand);
            // A new inventory view is built on each use, and the held stack is returned unchanged
            // with success.
            IC2.platform.launchGui(player, this.getInventory(player, hand, stack), hand);
            return new ActionResult<>(EnumActionResult.SUCCESS, stack);
        }
    }

    static class BagInventory extends IC2ItemInventory {
        BagInventory(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
            super(player, inv, item);
        }

        @Override
        public int getInventorySize() {
            // Two slots, matching slots 0 and 1 added in the container.
            return 2;
        }

        @Override
        public ContainerIC2 getGuiContainer(EntityPlayer player) {
            return new BagContainer(this, player);
        }

        @Override
        public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
            return GuiScreen.class;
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

    static class BagContainer extends ContainerItemComponent<BagInventory> {
        BagContainer(BagInventory inv, EntityPlayer player) {
            super(inv, inv.getID());
            // The bag's slots take container indices 0 and 1, so the player inventory added next
            // starts at index 2.
            this.func_75146_a(new SlotBase(inv, 0, 0, 0));
            this.func_75146_a(new SlotBase(inv, 1, 18, 0));
            this.addPlayerInventory(player.field_71071_by);
        }

        @Override
        public ResourceLocation getTexture() {
            return null;
        }
    }

    @Test
    public void rightClickOpensAndClosingWritesTheItemsBack() throws Exception {
        TestServer test = new TestServer();
        Item bag = new Bag();
        // The bag is registered under its own name before a stack of it is made.
        Item.field_150901_e.register(new ResourceLocation("ic2test:bag"), bag);
        EntityPlayer player = test.server.getPlayer();
        player.field_71071_by.mainInventory.set(0, new ItemStack(bag));
        player.field_71071_by.mainInventory.set(1, new ItemStack(Items.field_151014_N, 10));
        assertTrue(test.run("use 0 10 0").startsWith("Opened BagContainer"));
        // the seeds in hotbar slot 1 sit in container slot 2 + 27 + 1; half of them go into the bag
        String out = test.run("click 30 1", "click 1", "inventory");
        assertTrue(out, out.contains("1: 5xminecraft:wheat_seeds"));
        // Shift-clicking the five seeds still in the hotbar sends them into the bag.
        test.run("click 30 0 1");
        // Closing the screen writes the bag's contents into the held stack's NBT.
        player.func_71053_j();
        // The Items list holds compound entries, one per filled bag slot.
        NBTTagList items = StackUtil.getNbtData(player.field_71071_by.mainInventory.get(0)).func_150295_c("Items", 10);
        // shift-clicking the rest joined them to the seeds in the bag
        assertEquals(1, items.func_150305_b(1).func_74771_c("Slot"));
        // Bag slot 1, which got five seeds from the first click, now holds all ten.
        assertEquals(10, items.func_150305_b(1).func_74771_c("Count"));
        // Once closed, the bag's GuiID entry is -1.
        assertEquals(-1, ((Bag) bag).getGuiId(player.field_71071_by.mainInventory.get(0)));
    }
}
