/*
 * An event carrying the scrap box stack and its list of drops. getDrops returns the same list the
 * constructor received, not a copy, so changes to it show for anyone holding that list.
 */
package ic2.api.classic.event;

import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

public class ScrapBoxEvent extends Event {
    final ItemStack box;
    final List<ItemStack> drops;

    public ScrapBoxEvent(ItemStack box, List<ItemStack> drops) {
        this.box = box;
        this.drops = drops;
    }

    public ItemStack getBox() {
        return this.box;
    }

    public List<ItemStack> getDrops() {
        return this.drops;
    }
}
