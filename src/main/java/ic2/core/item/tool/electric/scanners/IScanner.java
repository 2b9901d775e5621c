/*
 * Contract that a scanner supplies, queried per ItemStack so that one implementation can vary its
 * answers by NBT, as the filtered scanners do. It covers range, energy cost, tier and name, how
 * much a block is worth, the block or fluid targets to show, tooltip extras, a right-click hook
 * and whether the scan covers an area.
 */
package ic2.core.item.tool.electric.scanners;

import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.util.obj.ToolTipType;

import java.util.LinkedHashSet;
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
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface IScanner {
	
	/**
	 * Shared empty sets handed back by implementations that have no block or fluid targets.
	 */
	static final Set<IBlockState> EMPTY_STATES = new LinkedHashSet<IBlockState>();
	static final Set<Fluid> EMPTY_FLUIDS = new LinkedHashSet<Fluid>();

	boolean isAdv(ItemStack item);

	/**
	 * The implementations shown return 0 for a block that does not count.
	 */
	int getOreValue(ItemStack item, IBlockState state);

	int getOreValue(ItemStack item, IBlockState state, World world, BlockPos pos);

	Set<IBlockState> getTargets(ItemStack stack);
	
	int getRadius(ItemStack item);

	int getCost(ItemStack item);

	boolean isValue(ItemStack item);

	int getTier(ItemStack item);

	boolean isFluidScanner(ItemStack item);

	boolean isFluidValid(ItemStack item, FluidStack fluid);

	Set<Fluid> getFluidTargets(ItemStack item);

	LocaleComp getName(ItemStack item);

	boolean hasCustomInfo(ItemStack item);

	@SideOnly(Side.CLIENT)
	boolean addCustomInfo(ItemStack item, EntityPlayer player, List<String> preText, List<String> postText, Map<ToolTipType, List<String>> tooltips);

	boolean showTargets(ItemStack item);

	boolean hasRightClick(ItemStack item);

	boolean onRightClick(ItemStack item, EntityPlayer player, EnumHand hand, World world);

	boolean hasAOE(ItemStack item);

}
