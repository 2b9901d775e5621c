/*
 * Fluid scanner that counts only the fluids listed in a filter stored in the stack's NBT.
 * getFluids rebuilds that filter from the FluidData list on every call. getOreValue, isFluidValid
 * and getFluidTargets all test against it, so a change to the list takes effect on the next query.
 * Right-clicking with the side-inventory key held opens a FluidScannerInv over the same stack, and
 * the GUI id is kept in the stack's NBT under GuiID. Radius, cost and tier are fixed at 20, 100
 * and 2.
 */
package ic2.core.item.tool.electric.scanners;

import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.inventories.FluidScannerInv;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.BlockStaticLiquid;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidRegistry;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.IFluidBlock;

public class FilteredFluidScanner implements IScanner, IHandHeldInventory {

	@Override
	public boolean isAdv(ItemStack item) {
		return true;
	}

	/**
	 * Judges by block state alone. A fluid block counts when its declared fluid is in the filter.
	 * A BlockStaticLiquid passing the == 0 check has its material mapped to the registered LAVA or
	 * WATER fluid before the filter test. Every other block scores 0.
	 */
	@Override
	public int getOreValue(ItemStack item, IBlockState state) {
		Block block = state.func_177230_c();
		if (block instanceof IFluidBlock) {
			return this.getFluids(item).contains(((IFluidBlock)block).getFluid()) ? 1 : 0;
		} else if (block instanceof BlockStaticLiquid && block.func_176201_c(state) == 0) {
			// vanilla source blocks: only lava and water count
			Material mat = state.func_185904_a();
			if (mat == Material.field_151587_i || mat == Material.field_151586_h) {
				return this.getFluids(item).contains(mat == Material.field_151587_i ? FluidRegistry.LAVA : FluidRegistry.WATER) ? 1 : 0;
			}
		}
		return 0;
	}

	/**
	 * Unlike the state-only overload, this one asks the fluid block at pos whether it can be
	 * drained and then does a simulated drain (doDrain false), so nothing is removed from the
	 * world. The drained fluid, not the block's declared one, is checked against the filter. A
	 * block that cannot be drained, or that yields null, scores 0.
	 */
	@Override
	public int getOreValue(ItemStack item, IBlockState state, World world, BlockPos pos) {
		Block block = state.func_177230_c();
		if (block instanceof IFluidBlock) {
			IFluidBlock fluid = (IFluidBlock)block;
			if (fluid.canDrain(world, pos)) {
				FluidStack fluidStack = fluid.drain(world, pos, false);
				return fluidStack != null && this.getFluids(item).contains(fluidStack.getFluid()) ? 1 : 0;
			}
		} else if (block instanceof BlockStaticLiquid && block.func_176201_c(state) == 0) {
			Material mat = state.func_185904_a();
			if (mat == Material.field_151587_i || mat == Material.field_151586_h) {
				// Same lava/water mapping as the state-only overload, with no world lookup.
				return this.getFluids(item).contains(mat == Material.field_151587_i ? FluidRegistry.LAVA : FluidRegistry.WATER) ? 1 : 0;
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
		return 2;
	}

	@Override
	public boolean isFluidScanner(ItemStack item) {
		return true;
	}

	/**
	 * Only the stack's filter is checked; the amount in the FluidStack plays no part.
	 */
	@Override
	public boolean isFluidValid(ItemStack item, FluidStack fluid) {
		return this.getFluids(item).contains(fluid.getFluid());
	}

	/**
	 * A fresh set is built on each call, so a caller can change it without touching the stack.
	 */
	@Override
	public Set<Fluid> getFluidTargets(ItemStack item) {
		return this.getFluids(item);
	}

	@Override
	public LocaleComp getName(ItemStack item) {
		return Ic2ItemLang.scannerFluidFiltered;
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
		return true;
	}
	
	@Override
	public boolean hasRightClick(ItemStack item) {
		return true;
	}

	@Override
	public boolean onRightClick(ItemStack item, EntityPlayer player, EnumHand hand, World world) {
		// Without the side-inventory key held, this returns false and no GUI opens.
		if (IC2.keyboard.isSideinventoryKeyDown(player)) {
			IC2.platform.launchGui(player, getInventory(player, hand, item), hand);
			return true;
		}
		return false;
	}

	@Override
	public boolean hasAOE(ItemStack item) {
		return true;
	}

	/**
	 * A new inventory wrapper is created per call, bound to this scanner and the given stack.
	 */
	@Override
	public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
		return new FluidScannerInv(player, this, stack);
	}

	/**
	 * Returns the stored GuiID when the tag has one, otherwise -1.
	 */
	@Override
	public int getGuiId(ItemStack stack) {
		NBTTagCompound nbt = StackUtil.getNbtData(stack);
		if (nbt.func_74764_b("GuiID"))
			return nbt.func_74762_e("GuiID");
		return -1;
	}

	/**
	 * -1 takes its own branch apart from other ids, matching the -1 that getGuiId returns when no
	 * entry exists.
	 */
	@Override
	public void setGuiID(ItemStack stack, int guiID) {
		if (guiID == -1)
			StackUtil.getOrCreateNbtData(stack).func_82580_o("GuiID");
		else StackUtil.getOrCreateNbtData(stack).func_74768_a("GuiID", guiID);
	}
	
	/**
	 * Reads the FluidData list entry by entry. Entries that load to no FluidStack, or to one with
	 * no fluid, are dropped. A fluid listed twice appears once, and list order is kept. With no
	 * usable entries the set is empty, and both getOreValue overloads then score every block 0.
	 */
	public Set<Fluid> getFluids(ItemStack item) {
		Set<Fluid> result = new LinkedHashSet<Fluid>();
		NBTTagList list = StackUtil.getNbtData(item).func_150295_c("FluidData", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			FluidStack fluid = FluidStack.loadFluidStackFromNBT(list.func_150305_b(i));
			if (fluid != null && fluid.getFluid() != null)
				result.add(fluid.getFluid());
		}
		return result;
	}

}
