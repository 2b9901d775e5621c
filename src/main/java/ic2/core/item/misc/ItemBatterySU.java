package ic2.core.item.misc;

import net.minecraft.item.Item;

// The single-use battery: machines burn it like redstone in their discharge slot
public class ItemBatterySU extends Item {
}
