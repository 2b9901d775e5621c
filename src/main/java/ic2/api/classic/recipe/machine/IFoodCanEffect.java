/*
 * Interface for a food can effect: onEaten gets the stack, world and player, and isBadEffect
 * judges a stack.
 */
package ic2.api.classic.recipe.machine;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface IFoodCanEffect {
    void onEaten(ItemStack stack, World world, EntityPlayer player);

    boolean isBadEffect(ItemStack stack);
}
