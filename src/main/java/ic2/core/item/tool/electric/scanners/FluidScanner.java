/*
 * Unfiltered fluid scanner. Any fluid block scores 1, as do vanilla lava or water blocks that pass
 * the == 0 check, and every other block scores 0. It keeps no NBT state, and its radius 20, cost
 * 100 and tier 1 are fixed, so the result depends only on the block. It accepts every FluidStack,
 * lists no targets and has no right-click action. Unlike the other scanners shown, it reports no
 * area scanning.
 */
package ic2.core.item.tool.electric.scanners;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidBlock;

public class FluidScanner implements IScanner {

	@Override
	public boolean isAdv(ItemStack item) {
		return true;
	}

	/**
	 * State-only check: a fluid block counts whatever its fluid is, without asking whether it can
	 * be drained.
	 */
	@Override
	public int getOreValue(ItemStack item, IBlockState state) {
		Block block = state.func_177230_c();
		if (block instanceof IFluidBlock) {
			return 1;
		} else if (block instanceof BlockStaticLiquid && block.func_176201_c(state) == 0) {
			// vanilla source blocks: only lava and water count
			Material mat = state.func_185904_a();
			if (mat == Material.field_151587_i || mat == Material.field_151586_h) {
				return 1;
			}
		}
		return 0;
	}

	/**
	 * A fluid block in the world counts only when canDrain is true and a simulated drain returns a
	 * non-null stack. Vanilla lava and water are judged by state, as in the other overload.
	 */
	@Override
	public int getOreValue(ItemStack item, IBlockState state, World world, BlockPos pos) {
		Block block = state.func_177230_c();
		if (block instanceof IFluidBlock) {
			IFluidBlock fluid = (IFluidBlock)block;
			if (fluid.canDrain(world, pos)) {
				return fluid.drain(world, pos, false) != null ? 1 : 0;
			}
		} else if (block instanceof BlockStaticLiquid && block.func_176201_c(state) == 0) {
			Material mat = state.func_185904_a();
			if (mat == Material.field_151587_i || mat == Material.field_151586_h) {
				return 1;
			}
		}
		return 0;
	}

	@Override
	public Set<IBlockState> getTargets(ItemStack stack) {
		return IScanner.EMPTY_STATES;
	}

	@Override
	public int getRadius(ItemStack item) {
		return 20;
	}

	@Override
	public int getCost(ItemStack item) {
		return 100;
	}

	@Override
	public boolean isValue(ItemStack item) {
		return false;
	}

	@Override
	public int getTier(ItemStack item) {
		return 1;
	}

	@Override
	public boolean isFluidScanner(ItemStack item) {
		return true;
	}

	/**
	 * Every fluid passes, with no filter consulted.
	 */
	@Override
	public boolean isFluidValid(ItemStack item, FluidStack fluid) {
		return true;
	}

	@Override
	public Set<Fluid> getFluidTargets(ItemStack item) {
		return IScanner.EMPTY_FLUIDS;
	}

	@Override
	public LocaleComp getName(ItemStack item) {
		return Ic2ItemLang.scannerFluid;
	}

	@Override
	public boolean hasCustomInfo(ItemStack item) {
		return false;
	}

	@Override
	public boolean addCustomInfo(ItemStack item, EntityPlayer player, List<String> preText, List<String> postText, Map<ToolTipType, List<String>> tooltips) {
		return false;
	}

	@Override
	public boolean showTargets(ItemStack item) {
		return false;
	}

	@Override
	public boolean hasRightClick(ItemStack item) {
		return false;
	}

	@Override
	public boolean onRightClick(ItemStack item, EntityPlayer player, EnumHand hand, World world) {
		return false;
	}

	@Override
	public boolean hasAOE(ItemStack item) {
		return false;
	}

}
