/*
 * A Forge event that carries the player, the item stack and the whole EU the use cost. All three
 * are set once in the constructor and then only read.
 */
package ic2.api.classic.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

public class EnergyUsedEvent extends Event {
    final EntityPlayer player;
    final ItemStack item;
    final int usedEU;

    public EnergyUsedEvent(EntityPlayer player, ItemStack item, int usedEU) {
        this.player = player;
        this.item = item;
        this.usedEU = usedEU;
    }

    public EntityPlayer getEntityPlayer() {
        return this.player;
    }

    public ItemStack getItem() {
        return this.item;
    }

    public int getUsedEU() {
        return this.usedEU;
    }
}
