/*
 * Fluid counterpart of the filtered upgrade, storing FluidStacks under "FluidData" with an
 * "isInverted" flag in the stack's NBT. getFluids reads both into a Tuple of (inverted, fluids),
 * which isValidFluid uses to accept or reject a fluid. The side-inventory key plus right-click
 * opens a BaseFluidMoveUpgradeInv GUI, whose only networked button, key 0, toggles inversion on
 * the open inventory.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.item.inv.container.ContainerBaseFluidMoveUpgrade;
import ic2.core.item.inv.inventories.BaseFluidMoveUpgradeInv;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.Tuple;
import net.minecraft.world.World;
import net.minecraftforge.fluids.FluidStack;

public abstract class BaseFluidFilteredUpgrade extends BaseMetaUpgrade {

	public BaseFluidFilteredUpgrade() {}

	@Override
	public void addInfo(ItemStack stack, EntityPlayer player, List<String> tooltip, Map<ToolTipType, List<String>> toolTips) {
		super.addInfo(stack, player, tooltip, toolTips);
		Tuple<Boolean, List<FluidStack>> targets = this.getFluids(stack);
		// A null result comes only from getFluids' early return. Unlike the item version, the
		// inverted marker is shown even when the fluid list is empty.
		if (targets != null) {
			List<String> altList = toolTips.get(ToolTipType.Alt);
			if (targets.func_76341_a()) {
				altList.add(Ic2InfoLang.isInverted.getLocalized());
				altList.add("");
			}
			for (FluidStack fluid : targets.func_76340_b()) {
				altList.add(fluid.getLocalizedName());
			}
		}
	}

	@Override
	public boolean usesExtraRightClick(ItemStack item) {
		return true;
	}

	@Override
	public void onRightClick(ItemStack item, World world, EntityPlayer player, EnumHand hand) {
		// Without the side-inventory key held, the right-click does nothing here.
		if (IC2.keyboard.isSideinventoryKeyDown(player)) IC2.platform.launchGui(player, this.getInventory(player, hand, item), hand);
	}

	@Override
	public IHasGui getInventory(EntityPlayer player, EnumHand hand, ItemStack stack) {
		return new BaseFluidMoveUpgradeInv(player, (IHandHeldInventory) stack.func_77973_b(), stack);
	}

	/**
	 * Entries that load as null are skipped, and the set keeps stored order while dropping
	 * duplicate names.
	 */
	public Set<String> getTargets(ItemStack stack) {
		Set<String> text = new LinkedHashSet<>();
		NBTTagList list = StackUtil.getNbtData(stack).func_150295_c("FluidData", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			FluidStack fluid = FluidStack.loadFluidStackFromNBT(list.func_150305_b(i));
			if (fluid != null) text.add(fluid.getLocalizedName());
		}
		return text;
	}

	@Override
	public void onNetworkEvent(EntityPlayer player, ItemStack stack, int key) {
		// Only key 0 has an effect, and only while a ContainerBaseFluidMoveUpgrade is open.
		if (player == null || !(player.field_71070_bA instanceof ContainerBaseFluidMoveUpgrade)) return;
		BaseFluidMoveUpgradeInv inv = ((ContainerBaseFluidMoveUpgrade) player.field_71070_bA).getGuiHolder();
		if (key == 0) inv.inverted = !inv.inverted;
	}

	public Tuple<Boolean, List<FluidStack>> getFluids(ItemStack stack) {
		// Returns null when this check on the stack fails, so addInfo guards against it, while
		// isValidFluid does not accept null data.
		if (!stack.func_77942_o()) return null;
		List<FluidStack> fluids = new ArrayList<>();
		NBTTagCompound nbt = StackUtil.getNbtData(stack);
		NBTTagList list = nbt.func_150295_c("FluidData", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			FluidStack fluid = FluidStack.loadFluidStackFromNBT(list.func_150305_b(i));
			if (fluid != null) fluids.add(fluid);
		}
		// The first value of the Tuple is the inversion flag and the second is the loaded fluids.
		return new Tuple<>(nbt.func_74767_n("isInverted"), fluids);
	}

	/**
	 * The first matching entry decides. With [water] not inverted, water gives true and lava
	 * false. When inverted, water gives false and lava true. An empty list returns the flag
	 * itself, so an inverted empty filter accepts every fluid.
	 */
	public boolean isValidFluid(Tuple<Boolean, List<FluidStack>> data, FluidStack fluid) {
		boolean bool = data.func_76341_a();
		for (FluidStack entry : data.func_76340_b()) {
			if (entry.isFluidEqual(fluid)) return !bool;
		}
		return bool;
	}

	@Override
	public boolean hasInventory(ItemStack stack) {
		return true;
	}

}
