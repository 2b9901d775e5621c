/*
 * Item form of the metal block family, mapping meta to a localized name. Meta 0 to 3 map to the
 * ore entries and 7 to 12 to the block entries.
 */
package ic2.core.item.block;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public class ItemBlockMetal extends ItemBlockRare {

    public ItemBlockMetal(Block block) {
        super(block);
        this.func_77627_a(true);
    }

    @SuppressWarnings("incomplete-switch")
    @Override
    public LocaleComp getLangComponent(ItemStack stack) {
        switch (stack.func_77960_j()) {
            case 0:
                return Ic2BlockLang.oreCopper;
            case 1:
                return Ic2BlockLang.oreTin;
            case 2:
                return Ic2BlockLang.oreUranium;
            case 3:
                return Ic2BlockLang.oreSilver;
            case 7:
                return Ic2BlockLang.blockCopper;
            case 8:
                return Ic2BlockLang.blockTin;
            case 9:
                return Ic2BlockLang.blockBronze;
            case 10:
                return Ic2BlockLang.blockUranium;
            case 11:
                return Ic2BlockLang.blockSilver;
            case 12:
                return Ic2BlockLang.blockCharcoal;
        }
        // Meta 4, 5 and 6 have no case, so they fall back to the name ItemBlockRare gives, as does
        // any value above 12 or below 0.
        return super.getLangComponent(stack);
    }
}
