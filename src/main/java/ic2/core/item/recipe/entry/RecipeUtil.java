package ic2.core.item.recipe.entry;

import ic2.core.util.misc.StackUtil;

import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class RecipeUtil {

    // a recipe stack without NBT takes any NBT; one with NBT needs the same
    public static boolean matchesNBT(NBTTagCompound subject, NBTTagCompound target) {
        // An empty compound counts as no NBT too.
        if (target == null || target.func_82582_d()) {
            return true;
        }
        // Otherwise a null subject never matches, since equals is called on the target.
        return target.equals(subject);
    }

    public static ItemStack setImmutableSize(ItemStack stack, int size) {
        // The resize is left to StackUtil.copyWithSize.
        return StackUtil.copyWithSize(stack, size);
    }
}
