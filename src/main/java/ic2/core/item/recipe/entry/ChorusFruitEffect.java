/*
 * Moves the eating player to a random nearby spot, running only when world.field_72995_K is false;
 * isBadEffect always returns false.
 */
package ic2.core.item.recipe.entry;

import ic2.api.classic.recipe.machine.IFoodCanEffect;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class ChorusFruitEffect implements IFoodCanEffect
{
	@Override
	public void onEaten(ItemStack stack, World world, EntityPlayer player)
	{
		if (!world.field_72995_K)
		{
			double oldX = player.field_70165_t;
			double oldY = player.field_70163_u;
			double oldZ = player.field_70161_v;

			// Makes up to 16 attempts: x and z vary by up to 8 either side, and y by -8 to +7,
			// clamped to 0 through func_72940_L() minus one. The first coordinates accepted by
			// func_184595_k play the sound at the starting point captured above and at the player,
			// then end the loop.
			for (int i = 0; i < 16; ++i)
			{
				double x = player.field_70165_t + (player.func_70681_au().nextDouble() - 0.5D) * 16.0D;
				double y = MathHelper.func_151237_a(player.field_70163_u + (player.func_70681_au().nextInt(16) - 8), 0.0D, world.func_72940_L() - 1);
				double z = player.field_70161_v + (player.func_70681_au().nextDouble() - 0.5D) * 16.0D;

				if (player.func_184218_aH())
				{
					player.func_184210_p();
				}

				if (player.func_184595_k(x, y, z))
				{
					world.func_184148_a(null, oldX, oldY, oldZ, SoundEvents.field_187544_ad, SoundCategory.PLAYERS, 1.0F, 1.0F);
					player.func_184185_a(SoundEvents.field_187544_ad, 1.0F, 1.0F);
					break;
				}
			}
		}
	}
	
	@Override
	public boolean isBadEffect(ItemStack stack)
	{
		return false;
	}
}
