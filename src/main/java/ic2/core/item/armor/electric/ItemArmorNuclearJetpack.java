/*
 * Lets the electric jetpack's stack open its own inventory screen: using it with the side
 * inventory key held opens that screen, and any other use falls through to the jetpack's normal
 * handling. The screen id is kept on the stack's NBT under "GuiID", with -1 meaning none.
 */
package ic2.core.item.armor.electric;

import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.inventories.NuclearJetpackInventory;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

// the electric jetpack's flight with a reactor grid of its own, opened with the side inventory key held down
public class ItemArmorNuclearJetpack extends ItemArmorElectricJetpack implements IHandHeldInventory {

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, EntityPlayer player, EnumHand hand) {
        ItemStack stack = player.func_184586_b(hand);
        if (!IC2.keyboard.isSideinventoryKeyDown(player)) {
            return super.func_77659_a(world, player, hand);
        }
        // Only the simulating side launches the GUI, but both sides report SUCCESS with the held
        // stack so the use counts as handled.
        if (IC2.platform.isSimulating()) {
            IC2.platform.launchGui(player, this.getInventory(player, hand, stack), hand);
        }
        return new ActionResult<>(EnumActionResult.SUCCESS, stack);
    }

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        // Builds a new inventory around the given stack on every call.
        return new NuclearJetpackInventory(player, this, stack);
    }

    @Override
    public int getGuiId(ItemStack stack) {
        NBTTagCompound nbt = StackUtil.getNbtData(stack);
        // A stack without the tag answers -1, the same value setGuiID uses to clear it.
        return nbt.func_74764_b("GuiID") ? nbt.func_74762_e("GuiID") : -1;
    }

    @Override
    public void setGuiID(ItemStack stack, int id) {
        // -1 is never written: it removes the tag, so a stack with no screen open carries no id.
        if (id == -1) {
            StackUtil.getOrCreateNbtData(stack).func_82580_o("GuiID");
        } else {
            StackUtil.getOrCreateNbtData(stack).func_74768_a("GuiID", id);
        }
    }
}
