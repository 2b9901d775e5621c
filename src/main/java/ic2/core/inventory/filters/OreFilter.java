/*
 * Matches when any ore dictionary ID of the stack equals the ID of the stored ore name. That ID is
 * looked up again on every call rather than cached.
 */
package ic2.core.inventory.filters;

import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class OreFilter implements IFilter {

    String id;

    public OreFilter(String data) {
        id = data;
    }

    @Override
    public boolean matches(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        int numberID = OreDictionary.getOreID(id);
        for(int number : OreDictionary.getOreIDs(stack)) {
            if (number == numberID) return true;
        }
        return false;
    }
}
