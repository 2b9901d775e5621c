/*
 * Item form of a block that takes both its translation key and its shown name from the block's
 * locale component, passing the item damage straight through as the placed metadata.
 */
package ic2.core.item.block;

import ic2.core.platform.lang.ILocaleBlock;
import ic2.core.platform.lang.components.base.LocaleComp;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class ItemBlockRare extends ItemBlock {

    public ItemBlockRare(Block block) {
        super(block);
    }

    public LocaleComp getLangComponent(ItemStack stack) {
        // The block must implement ILocaleBlock, or this cast throws.
        return ((ILocaleBlock) this.field_150939_a).getName();
    }

    @Override
    public int func_77647_b(int damage) {
        // The damage value becomes the placed block's metadata unchanged.
        return damage;
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return this.getLangComponent(stack).getUnlocalized();
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        return this.getLangComponent(stack).getLocalized();
    }
}
