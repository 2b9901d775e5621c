// Stands in for Forge's UseHoeEvent: a player is about to till a block with a hoe.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class UseHoeEvent extends Event {

    /**
     * Arguments are dropped here; Forge keeps them for its getters.
     */
    public UseHoeEvent(EntityPlayer player, ItemStack current, World world, BlockPos pos) {
    }
}
