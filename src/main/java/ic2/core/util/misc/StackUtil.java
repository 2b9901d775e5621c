/*
 * Static helpers for item stacks: reading or attaching NBT, copying with a new count or damage,
 * comparing stacks, adding lore and dropping stacks into the world. The comparisons chain: the
 * six-argument form handles count and ore names, then falls back to the four-argument form, which
 * checks emptiness, item, meta and NBT in that order.
 */
package ic2.core.util.misc;

import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.core.inventory.filters.OreFilter;

import java.util.List;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.nbt.NBTTagString;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.oredict.OreDictionary;

public class StackUtil {

    /**
     * When the stack has no tag, this returns a new compound without attaching it, so writes to it
     * are lost; use getOrCreateNbtData to change a stack.
     */
    public static NBTTagCompound getNbtData(ItemStack stack) {
        NBTTagCompound nbt = stack.func_77978_p();
        return nbt == null ? new NBTTagCompound() : nbt;
    }

    public static NBTTagCompound getOrCreateNbtData(ItemStack stack) {
        NBTTagCompound nbt = stack.func_77978_p();
        if (nbt == null) {
            nbt = new NBTTagCompound();
            stack.func_77982_d(nbt);
        }
        return nbt;
    }

    /**
     * The copy is resized, so the caller's stack keeps its own count.
     */
    public static ItemStack copyWithSize(ItemStack stack, int size) {
        ItemStack copy = stack.func_77946_l();
        copy.func_190920_e(size);
        return copy;
    }

    public static List<ItemStack> copyList(List<ItemStack> list) {
        return MachineOutput.copyItems(list);
    }

    public static ItemStack copyWithDamageAndSize(ItemStack stack, int damage, int size) {
        ItemStack copy = copyWithSize(stack, size);
        copy.func_77964_b(damage);
        return copy;
    }

    // the same item and meta; the NBT may differ (a crafting upgrade with its recipe is still one)
    public static boolean isStackEqual(ItemStack first, ItemStack second) {
        return isStackEqual(first, second, false, true);
    }

    public static boolean isStackEqual(ItemStack first, ItemStack second, boolean ignoreDamage, boolean ignoreNBT) {
        // Empty stacks match only each other, whatever their item.
        if (first.func_190926_b() || second.func_190926_b()) {
            return first.func_190926_b() == second.func_190926_b();
        }
        if (first.func_77973_b() != second.func_77973_b()) {
            return false;
        }
        if (!ignoreDamage && first.func_77960_j() != second.func_77960_j()) {
            return false;
        }
        // Both sides go through getNbtData, so a stack with no tag equals one with an empty tag.
        return ignoreNBT || getNbtData(first).equals(getNbtData(second));
    }

    public static boolean isStackEqual(ItemStack first, ItemStack second, boolean useMeta, boolean useOreDict, boolean checkCount, boolean ignoreNBT) {
        if (first.func_190926_b() || second.func_190926_b()) {
            return first.func_190926_b() == second.func_190926_b();
        }
        // Counts are checked before ore names, so with checkCount set an ore match still needs
        // equal counts.
        if (checkCount && first.func_190916_E() != second.func_190916_E()) {
            return false;
        }
        // One shared ore ID returns true at once and skips the meta and NBT checks. For example,
        // two different items registered under one ore name match.
        if (useOreDict) {
            for (int id : OreDictionary.getOreIDs(first)) {
                for (int other : OreDictionary.getOreIDs(second)) {
                    if (id == other) {
                        return true;
                    }
                }
            }
        }
        return isStackEqual(first, second, !useMeta, ignoreNBT);
    }

    // whether the ore dictionary names the stack so
    public static boolean hasOreTag(String name, ItemStack stack) {
        return new OreFilter(name).matches(stack);
    }

    // a line of lore under the item's name
    public static void addToolTip(ItemStack stack, String text) {
        // The display compound and its Lore list (type 8 is the NBT string tag) are read, extended
        // and written back, because a missing entry comes back as a new tag that is not attached.
        NBTTagCompound display = getOrCreateNbtData(stack).func_74775_l("display");
        NBTTagList lore = display.func_150295_c("Lore", 8);
        lore.func_74742_a(new NBTTagString(text));
        display.func_74782_a("Lore", lore);
        getOrCreateNbtData(stack).func_74782_a("display", display);
    }

    public static void dropAsEntity(World world, BlockPos pos, ItemStack stack) {
        if (stack.func_190926_b()) {
            return;
        }
        // Spawns a copy at the block's centre, half a block in on each axis, so the entity does
        // not share the caller's stack.
        world.func_72838_d(new EntityItem(world, pos.func_177958_n() + 0.5D, pos.func_177956_o() + 0.5D, pos.func_177952_p() + 0.5D, stack.func_77946_l()));
    }
}
