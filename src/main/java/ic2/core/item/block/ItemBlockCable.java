/*
 * Cable item block whose name per metadata comes from the cable registry, combining the cable info
 * and the insulation both decoded from the same metadata.
 */
package ic2.core.item.block;

import ic2.core.block.wiring.BlockCable;
import ic2.core.platform.lang.components.base.LocaleComp;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public class ItemBlockCable extends ItemBlockRare {

	public ItemBlockCable(Block block) {
		super(block);
		func_77627_a(true);
	}

	@Override
	public LocaleComp getLangComponent(ItemStack stack) {
		// The info chosen for the metadata builds the name, given the insulation decoded from that
		// same metadata.
		return BlockCable.registry.getInfoFromMeta(stack.func_77960_j()).getName(BlockCable.registry.getInsulationFromMeta(stack.func_77960_j()));
	}

}
