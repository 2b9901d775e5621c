/*
 * Reactor chamber item block with two named variants. It places a chamber only where the block
 * reports a reactor nearby.
 */
package ic2.core.item.block;

import ic2.core.block.generator.BlockReactorChamber;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ItemBlockChamber extends ItemBlockRare {

	public ItemBlockChamber(Block block) {
		super(block);
		func_77627_a(true);
	}
	
	@Override
    public LocaleComp getLangComponent(ItemStack stack) {
		// Metadata 0 and 1 have their own names. Any other value falls back to the item-wide
		// component.
		switch(stack.func_77960_j()) {
			case 0: return Ic2BlockLang.reactorChamber;
			case 1: return Ic2BlockLang.steamReactorChamber;
		}
		return super.getLangComponent(stack);
    }

	@Override
	public boolean placeBlockAt(ItemStack stack, EntityPlayer player, World world, BlockPos pos, EnumFacing side, float hitX, float hitY, float hitZ, IBlockState newState) {
		// The flag passed is whether the new state's metadata is 1, the steam variant. If no
		// reactor is found, false is returned and nothing is placed.
		if (((BlockReactorChamber)func_179223_d()).isReactorNearby(world, pos, func_179223_d().func_176201_c(newState) == 1)) { 
			return super.placeBlockAt(stack, player, world, pos, side, hitX, hitY, hitZ, newState);
		}
		return false;
	}

}
