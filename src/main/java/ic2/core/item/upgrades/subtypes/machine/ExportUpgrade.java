/*
 * Pushes items out of a machine into the block on one configured side, once every 20 world ticks
 * and again whenever the machine finishes a process. Each transfer is paid for with machine
 * energy: three energy per item of budget, and one energy spent per three items moved. A plain
 * stack of upgrades makes up to one transfer per upgrade, at most nine. A stack flagged "Upgraded"
 * instead moves one batch of a player-set size. Whatever actually arrives is reported, as recipe
 * events for the owning player, through addItem.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.event.MachineRecipeEvent;
import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.recipe.machine.MachineOutput;
import ic2.api.classic.tile.IMachine;
import ic2.api.classic.tile.IRecipeMachine;
import ic2.api.classic.tile.MachineType;
import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.player.PlayerHandler;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ExportUpgrade extends BaseMetaUpgrade
{
	@Override
	public void onTick(ItemStack upgrade,IMachine machine)
	{
		// The tick hook runs only on every 20th world tick, so idle exporting happens about once a
		// second.
		if(this.getWorldTime(machine) % 20L == 0L)
			this.exportItems(upgrade, machine);
	}
	
	public void exportItems(ItemStack upgrade,IMachine machine)
	{
		// Each early return here leaves the machine untouched.
		Direction dir = getDirection(upgrade);
		if(dir == null)
			return;
		TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
		if(tile == null)
			return;
		IItemTransporter mach = TransporterManager.manager.getTransporter(machine, true);
		IItemTransporter target = TransporterManager.manager.getTransporter(this.getInventory(upgrade, tile), true);
		if(mach == null | target == null)
			return;
		// Plain mode runs one pass per upgrade in the stack, capped at nine, and stops at the
		// first pass that moves nothing.
		if(!this.isUpgraded(upgrade))
		{
			int limit = Math.min(9, upgrade.func_190916_E());
			for(int i = 0;i < limit;++i)
			{
				// The energy budget is read again on every pass because the previous pass spent
				// some; for example, 10 energy gives min(64, 30) = 30 items.
				int max = Math.min(64, (int)(machine.getEnergy() * 3.0));
				if(max <= 0)
					return;
				// The false call only finds what could be offered; items leave the machine in the
				// true call below, and then only as many as the target accepted.
				ItemStack stack = mach.removeItem(CommonFilters.Anything, dir.toFacing(), max, false);
				if(stack.func_190926_b())
					return;
				ItemStack added = target.addItem(stack, dir.getInverse().toFacing(), true);
				if(added.func_190916_E() <= 0)
					return;
				mach.removeItem(CommonFilters.Anything, dir.toFacing(), added.func_190916_E(), true);
				// Costs one energy per three items moved, never less than one; moving 30 items
				// costs 10, and moving 2 items costs 1.
				machine.useEnergy(Math.max(1, added.func_190916_E() / 3), false);
				this.addItem(this.getOwner(upgrade),machine,Arrays.asList(added.func_77946_l()));
			}
		}
		else
		{
			// The batch size comes from the "Size" value that onRightClick sets.
			int limit = this.getStackSize(upgrade);
			int max = Math.min(limit, (int)(machine.getEnergy() * 3.0));
			// The batch is all or nothing: if energy times three is below the configured size,
			// nothing moves this time.
			if(limit != max)
				return;
			ItemStack stack = mach.removeItem(CommonFilters.Anything, dir.toFacing(), max, false);
			if(stack.func_190926_b())
				return;
			ItemStack added = target.addItem(stack, dir.getInverse().toFacing(), true);
			if(added.func_190916_E() <= 0)
				return;
			mach.removeItem(CommonFilters.Anything, dir.toFacing(), added.func_190916_E(), true);
			machine.useEnergy(Math.max(1, added.func_190916_E() / 3), false);
			this.addItem(this.getOwner(upgrade),machine,Arrays.asList(added.func_77946_l()));
		}
	}

	@Override
	public boolean needsTick()
	{
		return true;
	}
	
	@Override
	public void onProcessFinished(ItemStack upgrade,IMachine machine)
	{
		this.exportItems(upgrade, machine);
	}
	
	@Override
	public void onProcessEndPost(ItemStack upgrade, IMachine machine, IRecipeInput input, MachineOutput output,
			List<ItemStack> items)
	{
		// Acts on the machine's output list before it is stored, and only in plain mode; a single
		// output stack of fewer than four items is left for the machine to keep.
		if(!(machine instanceof TileEntity) || items.isEmpty())
			return;
		if(items.size() < 1)
			return;
		else if(items.size() == 1 && items.get(0).func_190916_E() < 4)
			return;
		if(this.isUpgraded(upgrade))
			return;
		Direction dir = this.getDirection(upgrade);
		if(dir == null)
			return;
		TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
		if(tile == null)
			return;
		IItemTransporter target = TransporterManager.manager.getTransporter(this.getInventory(upgrade, tile), true);
		if(target == null)
			return;
		//Total items that can be exported
		int aviableItems = Math.min(64, (int)(machine.getEnergy() * 3.0));
		//Amount of items actualy added
		int itemsAdded = 0;
		List<ItemStack> left = new ArrayList<>();
		List<ItemStack> eventList = new ArrayList<>();
		// Takes stacks from the front of the list; whatever is not fully sent goes into left and
		// is appended after any stacks the loop never reached.
		while(!items.isEmpty() && aviableItems > 0)
		{
			ItemStack item = items.remove(0);
			if(!item.func_190926_b())
			{
				ItemStack split = item.func_77946_l();
				// Offers a copy trimmed to the remaining budget; for example, with budget 30 and
				// stacks of 20 and 20, the first goes whole, and the second offers 10 and keeps
				// 10.
				split.func_190920_e(Math.min(aviableItems, item.func_190916_E()));
				ItemStack added = target.addItem(split, dir.getInverse().toFacing(), true);
				if(added.func_190916_E() > 0)
				{
					eventList.add(added.func_77946_l());
					item.func_190918_g(added.func_190916_E());
					itemsAdded += added.func_190916_E();
					aviableItems -= added.func_190916_E();
					if(item.func_190926_b())
						continue;
				}
				left.add(item);
			}
		}
		// Energy is charged once for the whole loop, and the charge is at least one even when
		// nothing was added.
		machine.useEnergy(Math.max(1, itemsAdded / 3), false);
		if(!left.isEmpty())
			items.addAll(left);	
		this.addItem(this.getOwner(upgrade),machine,eventList);
	}

	/**
	 * Posts one MachineRecipeEvent for each non-empty stack, but only for recipe machines whose
	 * type is set and whose owner is found in the server's player list.
	 */
	public void addItem(UUID id,IMachine machine,List<ItemStack> list)
	{
		if(id == null || !(machine instanceof IRecipeMachine) || list.isEmpty())
			return;
		MachineType type = ((IRecipeMachine)machine).getType();
		if(type == null)
			return;
		EntityPlayer player = IC2.platform.getServer().func_184103_al().func_177451_a(id);
		if(player != null)
		{
			for(int i = 0;i < list.size();++i)
			{
				ItemStack toAdd = list.get(i);
				if(!toAdd.func_190926_b())
				{
					MachineRecipeEvent event = type.createEvent(player, toAdd, true);
					if(event != null)
						MinecraftForge.EVENT_BUS.post(event);
				}
			}
		}
	}
	
	@Override
	public IMachineUpgradeItem.UpgradeType getType()
	{
		return IMachineUpgradeItem.UpgradeType.ImportExport;
	}
	
	@Override
	public LocaleComp getName()
	{
		return Ic2ItemLang.exportUpgrade;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getTexture()
	{
		// Picks this item's sprite by index from the "i0" texture sheet.
		return Ic2Icons.getTextures("i0")[136];
	}
	
	@Override
	public boolean usesOwner()
	{
		return true;
	}

	@Override
	public boolean usesDirection()
	{
		return true;
	}
	
	@Override
	public void addInfo(ItemStack stack,EntityPlayer player,List<String> tooltip,Map<ToolTipType,List<String>> sortedTooltip)
	{
		// The configured batch size shows only in the Alt tooltip group, and only on upgraded
		// stacks.
		if(this.isUpgraded(stack))
			sortedTooltip.get(ToolTipType.Alt).add(Ic2InfoLang.upgradeStackSize.getLocalizedFormatted(Integer.valueOf(this.getStackSize(stack))));
		
	}
	
	@Override
	public boolean usesExtraRightClick(ItemStack item)
	{
		return this.isUpgraded(item);
	}
	
	@Override
	public void onRightClick(ItemStack item,World world,EntityPlayer player,EnumHand hand)
	{
		PlayerHandler handler = PlayerHandler.getHandlerForPlayer(player);
		// Only changes the size while the mode-switch key is held; Alt makes each step 10, and
		// sneaking makes the step negative.
		if(handler.modeSwitchKeyDown)
		{
			int amount = handler.altKeyDown ? 10 : 1;
			if(player.func_70093_af())
				amount = -amount;
			NBTTagCompound nbt = StackUtil.getOrCreateNbtData(item);
			// The result is clamped to 1–64, so an unset Size of 0 plus 1 becomes 1, and 60 plus
			// 10 becomes 64.
			int size = MathHelper.func_76125_a(nbt.func_74762_e("Size") + amount, 1, 64);
			nbt.func_74768_a("Size", size);
			IC2.platform.messagePlayer(player, Ic2InfoLang.upgradeStackSize,Integer.valueOf(size));
		}
	}
	
	@Override
	public int getMaxStackSize(ItemStack stack)
	{
		// Upgraded upgrades hold one per stack, so each one keeps its own Size value.
		return this.isUpgraded(stack) ? 1 : 64;
	}
	
	public boolean isUpgraded(ItemStack stack)
	{
		return StackUtil.getNbtData(stack).func_74767_n("Upgraded");
	}
	
	public int getStackSize(ItemStack stack)
	{
		return StackUtil.getNbtData(stack).func_74762_e("Size");
	}
}
