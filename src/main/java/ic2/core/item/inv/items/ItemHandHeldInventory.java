/*
 * Base for items whose right-click, on the simulating side only, asks the platform to launch the
 * screen from the subclass's getInventory. The stack size is fixed at one. getGuiId and setGuiID
 * read and write the id in the stack's tag, where -1 stands for no id.
 */
package ic2.core.item.inv.items;

import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

// an item that opens its inventory on a right-click in the air; the open screen's id is kept as "GuiID"
public abstract class ItemHandHeldInventory extends Item implements IHandHeldInventory {

    public ItemHandHeldInventory() {
        this.func_77625_d(1);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (IC2.platform.isSimulating()) {
            IC2.platform.launchGui(player, this.getInventory(player, hand, stack), hand);
        }
        // SUCCESS is returned on both sides, even though only the simulating side opens the
        // screen.
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public int getGuiId(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // Reading does not create a tag; a missing key gives -1.
        return nbt.func_74764_b("GuiID") ? nbt.func_74762_e("GuiID") : -1;
    }

    @Override
    public void setGuiID(ItemStack stack, int id) {
        // The key is removed rather than stored as -1; getGuiId then returns -1 because the key is
        // absent.
        if (id == -1) {
            StackUtil.getOrCreateNbtData(stack).func_82580_o("GuiID");
        } else {
            StackUtil.getOrCreateNbtData(stack).func_74768_a("GuiID", id);
        }
    }
}
