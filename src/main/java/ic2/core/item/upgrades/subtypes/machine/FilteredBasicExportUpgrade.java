/*
 * Moves items that pass the upgrade's filter from a machine into the block on a configured side,
 * with no energy cost. On every 20th world tick, and when a process finishes, sendItems moves
 * single items, one pass per upgrade in the stack, up to nine. After a recipe, onProcessEndPost
 * takes matching items straight out of the machine's output list, up to a shared budget. Each item
 * that arrives is reported as a recipe event for the owning player.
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
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;

import java.util.List;
import java.util.UUID;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class FilteredBasicExportUpgrade extends BaseFilteredUpgrade
{
	@Override
	public void onTick(ItemStack upgrade,IMachine machine)
	{
		if(this.getWorldTime(machine) % 20L == 0L)
			this.sendItems(upgrade, machine);
	}
	
	public void sendItems(ItemStack upgrade,IMachine machine)
	{
		Direction dir = this.getDirection(upgrade);
		if(dir == null)
			return;
		TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
		if(tile == null)
			return;
		IItemTransporter mach = TransporterManager.manager.getTransporter(machine, true);
		IItemTransporter target = TransporterManager.manager.getTransporter(this.getInventory(upgrade, tile), true);
		if(mach == null || target == null)
			return;
		IFilter filter = this.getFilter(upgrade);
		// Each pass moves a single item, so a stack of four upgrades moves at most four items per
		// call.
		int max = Math.min(9, upgrade.func_190916_E());
		for(int i = 0;i < max;++i)
		{
			// The false call only finds one matching item to offer; it leaves the machine in the
			// true call below, once the target has taken it.
			ItemStack stack = mach.removeItem(filter,dir.toFacing(),1,false);
			if(stack.func_190926_b())
				return;
			ItemStack added = target.addItem(stack, dir.getInverse().toFacing(), true);
			if(added.func_190916_E() <= 0)
				return;
			mach.removeItem(filter,dir.toFacing(),added.func_190916_E(),true);
			this.addItem(this.getOwner(upgrade),machine,added.func_77946_l());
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
		this.sendItems(upgrade, machine);
	}
	
	@Override
	public void onProcessEndPost(ItemStack upgrade, IMachine machine, IRecipeInput input, MachineOutput output,
			List<ItemStack> items)
	{
		Direction dir = this.getDirection(upgrade);
		if(dir == null)
			return;
		TileEntity tile = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
		if(tile == null)
			return;
		IItemTransporter target = TransporterManager.manager.getTransporter(this.getInventory(upgrade, tile), true);
		if(target == null)
			return;
		IFilter filter = this.getFilter(upgrade);
		// One budget covers every matching output stack in this call, at least one item per stack
		// offered and nine in total at most.
		int toAdd = Math.min(upgrade.func_190916_E(), 9);
		for(int i = 0;i < items.size();++i)
		{
			ItemStack item = items.get(i);
			if(!item.func_190926_b() && filter.matches(item))
			{
				// Splits a copy, not the output stack itself, so the output loses only what the
				// target accepted.
				ItemStack split = item.func_77946_l().func_77979_a(Math.max(1, toAdd));
				ItemStack added = target.addItem(split, dir.getInverse().toFacing(), true);
				if(added.func_190916_E() > 0)
				{
					item.func_190918_g(added.func_190916_E());
					// Steps the index back after removing an empty stack, so the next stack is not
					// skipped; for example, with three upgrades and a matching stack of 5, three
					// items go out and two stay.
					if(item.func_190926_b())
						items.remove(i--);
					toAdd -= added.func_190916_E();
					this.addItem(this.getOwner(upgrade),machine,added.func_77946_l());
					// The call ends once the budget is spent; any output not sent stays in the
					// list.
					if(toAdd <= 0)
						return;
				}
			}
		}
	}
	
	/**
	 * Reports one exported stack; it skips empty stacks, machines that are not recipe machines,
	 * unset types and owners missing from the server's player list.
	 */
	public void addItem(UUID id,IMachine machine,ItemStack toAdd)
	{
		if(id == null || !(machine instanceof IRecipeMachine) || toAdd.func_190926_b())
			return;
		MachineType type = ((IRecipeMachine)machine).getType();
		if(type == null)
			return;
		EntityPlayer player = IC2.platform.getServer().func_184103_al().func_177451_a(id);
		if(player != null)
		{
			MachineRecipeEvent event = type.createEvent(player, toAdd, true);
			if(event != null)
				MinecraftForge.EVENT_BUS.post(event);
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
		return Ic2ItemLang.basicFilteredExportUpgrade;
	}

	@Override
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getTexture()
	{
		// Picks this item's sprite by index from the "i0" texture sheet.
		return Ic2Icons.getTextures("i0")[154];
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
}
