/*
 * Hash key for an item and meta pair: two keys are equal when both match, and the item is compared
 * by identity.
 */
package ic2.core.util.helpers;

import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraftforge.oredict.OreDictionary;

public class ItemWithMeta {
    final Item item;
    final int meta;

    public ItemWithMeta(ItemStack stack) {
        this(stack.func_77973_b(), stack.func_77960_j());
    }

    public ItemWithMeta(Item item, int meta) {
        this.item = item;
        this.meta = meta;
    }

    public ItemWithMeta toWildcard() {
        // The wildcard meta makes a key that differs from every real meta, so it only matches
        // lookups that also use the wildcard.
        return new ItemWithMeta(this.item, OreDictionary.WILDCARD_VALUE);
    }

    public ItemStack toStack() {
        return new ItemStack(this.item, 1, this.meta);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ItemWithMeta)) {
            return false;
        }
        ItemWithMeta other = (ItemWithMeta) obj;
        return this.item == other.item && this.meta == other.meta;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal keys hash alike.
        return this.item.hashCode() * 31 + this.meta;
    }
}
