/*
 * Item upgrades configured by a list of item stacks kept in the stack's NBT under "Items", plus
 * flags for inversion, metadata, NBT and ore dictionary matching. Right-clicking while the
 * side-inventory key is held opens a BaseMoveUpgradeInv GUI on the held stack. GUI buttons come
 * back through onNetworkEvent and toggle fields on that inventory, not on the NBT directly.
 * getFilter and getFilters turn the stored list into IFilter objects, and addInfo lists the stored
 * targets in the Alt tooltip.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.InvertedFilter;
import ic2.core.inventory.filters.ListFilter;
import ic2.core.inventory.filters.SpecialItemFilter;
import ic2.core.inventory.filters.TupleFilter;
import ic2.core.item.inv.container.ContainerBaseMoveUpgrade;
import ic2.core.item.inv.inventories.BaseMoveUpgradeInv;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;

public abstract class BaseFilteredUpgrade extends BaseMetaUpgrade {

	public BaseFilteredUpgrade() {}

	@Override
	public void addInfo(ItemStack stack, EntityPlayer player, List<String> tooltip, Map<ToolTipType, List<String>> toolTips) {
		super.addInfo(stack, player, tooltip, toolTips);
		Set<String> targets = this.getTargets(stack);
		// The Alt section is filled only when at least one target exists, and it assumes the map
		// already holds an Alt list. When inverted, the marker and a blank line come before the
		// names.
		if (targets.size() > 0) {
			List<String> altList = toolTips.get(ToolTipType.Alt);
			if (this.isInverted(stack)) {
				altList.add(Ic2InfoLang.isInverted.getLocalized());
				altList.add("");
			}
			altList.addAll(targets);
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
		// The stack's item is cast to IHandHeldInventory, so a subclass item that does not
		// implement it throws ClassCastException when the GUI opens.
		return new BaseMoveUpgradeInv(player, (IHandHeldInventory) stack.func_77973_b(), stack);
	}

	public IFilter getFilter(ItemStack stack) {
		List<IFilter> filters = new LinkedList<>();
		NBTTagCompound nbt = StackUtil.getNbtData(stack);
		NBTTagList list = nbt.func_150295_c("Items", 10);
		boolean inverted = nbt.func_74767_n("isInverted");
		// IgnoreMeta is stored negated, so metadata is compared unless IgnoreMeta is set.
		boolean useMeta = !nbt.func_74767_n("IgnoreMeta");
		boolean useNBT = nbt.func_74767_n("useNBT");
		boolean useOreDict = nbt.func_74767_n("useOreDict");
		// Each stored entry is rebuilt as a stack, and only stacks that pass the check below
		// become SpecialItemFilters sharing the same three flags.
		for (int i = 0; i < list.func_74745_c(); i++) {
			ItemStack item = new ItemStack(list.func_150305_b(i));
			if (!item.func_190926_b()) {
				filters.add(new SpecialItemFilter(item, useMeta, useNBT, useOreDict));
			}
		}
		// Inversion wraps the combined ListFilter once rather than each entry.
		if (inverted) return new InvertedFilter(new ListFilter(filters));
		return new ListFilter(filters);
	}

	/**
	 * Returns one filter per stored entry and never reads isInverted, so callers must apply
	 * inversion themselves. When filter is non-null, each entry is paired with it in a
	 * TupleFilter; when null, the bare SpecialItemFilter is used. An empty Items list gives an
	 * empty list.
	 */
	public List<IFilter> getFilters(ItemStack stack, IFilter filter) {
		List<IFilter> filters = new LinkedList<>();
		NBTTagCompound nbt = StackUtil.getNbtData(stack);
		NBTTagList list = nbt.func_150295_c("Items", 10);
		boolean useMeta = !nbt.func_74767_n("IgnoreMeta");
		boolean useNBT = nbt.func_74767_n("useNBT");
		boolean useOreDict = nbt.func_74767_n("useOreDict");
		for (int i = 0; i < list.func_74745_c(); i++) {
			ItemStack item = new ItemStack(list.func_150305_b(i));
			if (!item.func_190926_b()) {
				if (filter != null) filters.add(new TupleFilter(new SpecialItemFilter(item, useMeta, useNBT, useOreDict), filter));
				else filters.add(new SpecialItemFilter(item, useMeta, useNBT, useOreDict));
			}
		}
		return filters;
	}

	/**
	 * Display names go into a LinkedHashSet, so the stored order is kept and two entries with the
	 * same name appear once.
	 */
	public Set<String> getTargets(ItemStack stack) {
		Set<String> text = new LinkedHashSet<>();
		NBTTagList list = StackUtil.getNbtData(stack).func_150295_c("Items", 10);
		for (int i = 0; i < list.func_74745_c(); i++) {
			ItemStack item = new ItemStack(list.func_150305_b(i));
			if (!item.func_190926_b()) text.add(item.func_82833_r());
		}
		return text;
	}

	@Override
	public void onNetworkEvent(EntityPlayer player, ItemStack stack, int key) {
		// Acts only while the player's open container is a ContainerBaseMoveUpgrade. Key 0 toggles
		// inversion, 1 ore dictionary, 2 NBT matching, 3 ignore-meta, and any other key is
		// ignored.
		if (player == null || !(player.field_71070_bA instanceof ContainerBaseMoveUpgrade)) return;
		BaseMoveUpgradeInv inv = ((ContainerBaseMoveUpgrade) player.field_71070_bA).getGuiHolder();
		if (key == 0) inv.invert = !inv.invert;
		else if (key == 1) inv.useOreDict = !inv.useOreDict;
		else if (key == 2) inv.useNBTData = !inv.useNBTData;
		else if (key == 3) inv.ignoreMeta = !inv.ignoreMeta;
	}

	public boolean isInverted(ItemStack stack) {
		return StackUtil.getNbtData(stack).func_74767_n("isInverted");
	}

	@Override
	public boolean hasInventory(ItemStack stack) {
		return true;
	}

}
