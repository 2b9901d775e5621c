/*
 * Explosive item block with two named variants, chosen by metadata.
 */
package ic2.core.item.block;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public class ItemBlockExplosive extends ItemBlockRare {

	public ItemBlockExplosive(Block block) {
		super(block);
		this.func_77627_a(true);
	}

	@Override
	public LocaleComp getLangComponent(ItemStack stack) {
		// Any metadata other than 0 or 1 falls back to the superclass name.
		switch(stack.func_77960_j()) {
			case 0: return Ic2BlockLang.iTNT;
			case 1: return Ic2BlockLang.nuke;
		}
		return super.getLangComponent(stack);
	}

}
