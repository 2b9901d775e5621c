/*
 * Configurable scanner whose radius, cost, tier, name and ore mode are set once by the constructor
 * and returned unchanged for every stack. Block values come from the shared ore registry. The
 * four-argument getOreValue ignores world and position, so a block's value depends only on its
 * state. It offers no fluid scanning, target list, tooltip extras or right-click action, but it
 * does report area scanning.
 */
package ic2.core.item.tool.electric.scanners;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.util.obj.ToolTipType;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class BaseScanner implements IScanner {

	/**
	 * Set once in the constructor; the getters below ignore their stack argument.
	 */
	int radius, cost, tier;
	boolean ore;
	LocaleComp name;
	
	public BaseScanner (int rad, int eu, boolean isOre, int euTier, LocaleComp lang) {
		this.radius = rad;
		this.cost = eu;
		this.ore = isOre;
		this.tier = euTier;
		this.name = lang;
	}

	/**
	 * With ore set, the registry value passes through but is clamped at zero; otherwise any
	 * positive value becomes 1. A registry value of 3 gives 3 in ore mode or 1 otherwise, and -2
	 * gives 0 in both modes.
	 */
	@Override
	public int getOreValue(ItemStack item, IBlockState state) {
		int result = ClassicRecipes.oreRegistry.getOreValue(state);
		if (this.ore)
			return Math.max(0, result);
		return result > 0 ? 1 : 0;
	}

	@Override
	public boolean isAdv(ItemStack item) {
		return false;
	}

	@Override
	public int getOreValue(ItemStack item, IBlockState state, World world, BlockPos pos) {
		return this.getOreValue(item, state);
	}

	@Override
	public int getRadius(ItemStack item) {
		return this.radius;
	}

	@Override
	public int getCost(ItemStack item) {
		return this.cost;
	}

	/**
	 * Reports the same flag that picks the clamped value over the 0/1 result in getOreValue.
	 */
	@Override
	public boolean isValue(ItemStack item) {
		return this.ore;
	}

	@Override
	public int getTier(ItemStack item) {
		return this.tier;
	}

	@Override
	public boolean isFluidScanner(ItemStack item) {
		return false;
	}

	@Override
	public LocaleComp getName(ItemStack item) {
		return this.name;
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
	public boolean isFluidValid(ItemStack item, FluidStack fluid) {
		return false;
	}

	@Override
	public boolean showTargets(ItemStack item) {
		return false;
	}

	@Override
	public Set<IBlockState> getTargets(ItemStack stack) {
		return IScanner.EMPTY_STATES;
	}

	@Override
	public Set<Fluid> getFluidTargets(ItemStack item) {
		return IScanner.EMPTY_FLUIDS;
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
		return true;
	}

}
