package ic2.core.item.tool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

/**
 * Holds only the dye colour lookup. It is static, so one table serves every painter.
 */
public class ItemToolPainter extends Item {
    // the items that count as each dye colour, by dye damage
    public static Map<Integer, List<ItemStack>> colorToItems = new HashMap<>();
}
