package ic2.core.item.tool.electric.scanners;

import ic2.api.classic.recipe.ClassicRecipes;
import ic2.core.IC2;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Lang;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

/**
 * Ore scanner that reports only blocks whose registry value equals the level stored on the stack.
 * The level is changed by right-click and wraps back to 1 after the highest registered ore value.
 */
public class AdjustableValueDensityScanner implements IScanner {

	@Override
	public boolean isAdv(ItemStack item) {
		return false;
	}

	@Override
	public int getOreValue(ItemStack item, IBlockState state) {
		int value = ClassicRecipes.oreRegistry.getOreValue(state);
		// This check comes first, so blocks with value 0 never match, even when the stored level
		// is 0.
		if (value == 0)
			return 0;
		// Returns 1 rather than the value, so results count matches instead of summing worth.
		return getScanninglevel(item) == value ? 1 : 0;
	}

	@Override
	public int getOreValue(ItemStack item, IBlockState state, World world, BlockPos pos) {
		return this.getOreValue(item, state);
	}

	@Override
	public Set<IBlockState> getTargets(ItemStack stack) {
		// Targets are the ores registered at the current level. A level with no entry gives an
		// empty set, and each call builds a new set.
		return new LinkedHashSet<IBlockState>(
			(Collection) ClassicRecipes.oreRegistry.getValueToOresMap().getOrDefault(this.getScanninglevel(stack), new ArrayList<>())
		);
	}

	@Override
	public int getRadius(ItemStack item) {
		return 6;
	}

	@Override
	public int getCost(ItemStack item) {
		return 1250;
	}

	@Override
	public boolean isValue(ItemStack item) {
		return false;
	}

	@Override
	public int getTier(ItemStack item) {
		return 2;
	}

	@Override
	public boolean isFluidScanner(ItemStack item) {
		return false;
	}

	@Override
	public boolean isFluidValid(ItemStack item, FluidStack fluid) {
		return false;
	}

	@Override
	public Set<Fluid> getFluidTargets(ItemStack item) {
		return IScanner.EMPTY_FLUIDS;
	}

	@Override
	public LocaleComp getName(ItemStack item) {
		return Ic2ItemLang.scannerAdjusted;
	}

	@Override
	public boolean hasCustomInfo(ItemStack item) {
		return true;
	}

	@Override
	public boolean addCustomInfo(ItemStack item, EntityPlayer player, List<String> preText, List<String> postText, Map<ToolTipType, List<String>> tooltips) {
		List<String> ctrlTip = tooltips.get(ToolTipType.Ctrl);
		// The Ctrl list must already be in the map, because add is called on it without a null
		// check.
		ctrlTip.add(TextFormatting.UNDERLINE + Ic2Lang.pressTo.getLocalizedFormatted(IC2.keyboard.getKeyName(9), Ic2InfoLang.ScannerLVLChange));
		return false;
	}

	@Override
	public boolean showTargets(ItemStack item) {
		return true;
	}
	
	@Override
	public boolean hasRightClick(ItemStack item) {
		return true;
	}

	@Override
	public boolean onRightClick(ItemStack item, EntityPlayer player, EnumHand hand, World world) {
		if (player.func_70093_af()) {
			int max = ClassicRecipes.oreRegistry.getHighestOreValue();
			// Wraps the level. With a highest value of 3 the levels go 1, 2, 3, 1. If the highest
			// value is 0 or less, every press sets 1.
			int scan = this.getScanninglevel(item) + 1;
			if (scan > max)
				scan = 1;
			this.setScanninglevel(item, scan);
			IC2.platform.messagePlayer(player, Ic2InfoLang.scannerNextScanLevel, scan);
			// True only when the level changed. Otherwise the click is left to the caller.
			return true;
		}
		return false;
	}

	@Override
	public boolean hasAOE(ItemStack item) {
		return true;
	}

	/**
	 * The level lives in the stack NBT under "Scan", so each stack keeps its own setting.
	 */
	public int getScanninglevel(ItemStack item) {
		return StackUtil.getNbtData(item).func_74762_e("Scan");
	}

	public void setScanninglevel(ItemStack item, int level) {
		StackUtil.getOrCreateNbtData(item).func_74768_a("Scan", level);
	}

}
