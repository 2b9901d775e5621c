/*
 * Block scanner that matches only the block states built from item stacks saved in the stack's
 * Items list. getValidBlocks rebuilds that set on every call. getOreValue scores a state 1 if it
 * is in the set and 0 otherwise, ignoring world and position, and getTargets hands out the same
 * set for display. Right-clicking with the side-inventory key held opens a ScannerInv, and the GUI
 * id is kept in the stack's GuiID tag. Radius 7, cost 200 and tier 2 are fixed.
 */
package ic2.core.item.tool.electric.scanners;

import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.inventories.ScannerInv;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fluids.Fluid;
import net.minecraftforge.fluids.FluidStack;

public class FilteredScanner implements IScanner, IHandHeldInventory {

	@Override
	public boolean isAdv(ItemStack item) {
		return false;
	}

	/**
	 * Matching is by exact state, so the same block with other metadata does not count. An empty
	 * filter makes every block score 0.
	 */
	@Override
	public int getOreValue(ItemStack item, IBlockState state) {
		return this.getValidBlocks(item).contains(state) ? 1 : 0;
	}

	@Override
	public int getOreValue(ItemStack item, IBlockState state, World world, BlockPos pos) {
		return this.getOreValue(item, state);
	}

	/**
	 * A new set on each call, built the same way as the one getOreValue tests against.
	 */
	@Override
	public Set<IBlockState> getTargets(ItemStack stack) {
		return this.getValidBlocks(stack);
	}

	@Override
	public int getRadius(ItemStack item) {
		return 7;
	}

	@Override
	public int getCost(ItemStack item) {
		return 200;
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
		return Ic2ItemLang.scannerFiltered;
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
		// Without the side-inventory key held, this returns false and the click is not handled
		// here.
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

	@Override
	public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
		return new ScannerInv(player, this, stack);
	}

	@Override
	public int getGuiId(ItemStack stack) {
		NBTTagCompound nbt = StackUtil.getNbtData(stack);
		if (nbt.func_74764_b("GuiID"))
			return nbt.func_74762_e("GuiID");
		return -1;
	}

	@Override
	public void setGuiID(ItemStack stack, int guiID) {
		if (guiID == -1)
			StackUtil.getOrCreateNbtData(stack).func_82580_o("GuiID");
		else StackUtil.getOrCreateNbtData(stack).func_74768_a("GuiID", guiID);
	}
	
	/**
	 * Each saved compound is turned back into an ItemStack. Empty stacks and items that map to no
	 * block are skipped. The stack's value is run through its item to get the metadata used for
	 * the block's state lookup. Two stacks that give the same state are stored once, in list
	 * order.
	 */
	public Set<IBlockState> getValidBlocks(ItemStack item) {
		Set<IBlockState> states = new LinkedHashSet<IBlockState>();
		NBTTagList list = StackUtil.getNbtData(item).func_150295_c("Items", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			ItemStack stack = new ItemStack(list.func_150305_b(i));
			if (!stack.func_190926_b()) {
				Block block = Block.func_149634_a(stack.func_77973_b());
				if (block != null)
					// invalid metadata for the block is skipped
					try {
						states.add(block.func_176203_a(stack.func_77973_b().func_77647_b(stack.func_77960_j())));
					} catch (Exception e) {}
			}
		}
		return states;
	}

}
