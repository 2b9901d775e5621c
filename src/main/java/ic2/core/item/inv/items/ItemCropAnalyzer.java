/*
 * Opens a CropAnalyzerInventory built from the held stack and reports itself as a crop analyzer.
 * On every inventory tick it checks whether the holder is a player with a crop analyzer container
 * open. It scans only when that container's holder has the same GUI id as this stack.
 */
package ic2.core.item.inv.items;

import ic2.api.classic.item.ICropAnalyzer;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.container.ContainerCropAnalyzer;
import ic2.core.item.inv.inventories.CropAnalyzerInventory;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

// the hand-held crop analyzer: while its screen is open it scans the bag in it, a level each tick
public class ItemCropAnalyzer extends ItemHandHeldInventory implements ICropAnalyzer {

    @Override
    public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
        return new CropAnalyzerInventory(player, this, stack);
    }

    @Override
    public boolean isCropAnalyzer(ItemStack stack) {
        return true;
    }

    @Override
    public void func_77663_a(ItemStack stack, World world, Entity entity, int slot, boolean selected) {
        if (entity instanceof EntityPlayer && ((EntityPlayer) entity).field_71070_bA instanceof ContainerCropAnalyzer) {
            CropAnalyzerInventory inv = ((ContainerCropAnalyzer) ((EntityPlayer) entity).field_71070_bA).getGuiHolder();
            // The update runs for each analyzer the player carries, so the id check lets only the
            // stack that opened the screen drive the scan.
            if (inv.getID() == this.getGuiId(stack)) {
                inv.scan();
            }
        }
    }
}
