/*
 * Moves fluids that pass the upgrade's fluid filter from a machine's own tank into the tank on a
 * configured side. It runs on every 20th world tick and whenever a process finishes. Each call
 * moves up to 10 mB per upgrade in the stack, capped at 90 mB. That cap is shared across all of
 * the machine's tanks, which are walked in order.
 */
package ic2.core.item.upgrades.subtypes.machine;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.Direction;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.FluidHelper;

import java.util.List;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Tuple;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidTankProperties;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class FilteredBasicFluidExportUpgrade extends BaseFluidFilteredUpgrade
{
	@Override
	public boolean needsTick()
	{
		return true;
	}
	
	@Override
	public void onTick(ItemStack upgrade, IMachine machine)
	{
		if(this.getWorldTime(machine) % 20L == 0L)
			this.sendFluids(upgrade, machine);
	}
	
	@Override
	public void onProcessFinished(ItemStack upgrade, IMachine machine)
	{
		this.sendFluids(upgrade, machine);
	}
	
	public void sendFluids(ItemStack upgrade,IMachine machine)
	{
		Direction dir = this.getDirection(upgrade);
		if(dir == null)
			return;
		// The machine is cast to TileEntity, so the upgrade works only on machines that are tile
		// entities; the tank is read from the face toward the target.
		IFluidHandler internalTank = this.getInternalTank((TileEntity)machine, dir.toFacing());
		if(internalTank == null)
			return;
		TileEntity tile = dir.applyToTileEntity((TileEntity)machine);
		if(tile == null)
			return;
		// The target is filled through its face that points back at the machine.
		IFluidHandler target = this.getTank(upgrade, tile,dir.getInverse().toFacing());
		if(target == null)
			return;
		Tuple<Boolean,List<FluidStack>> allowed = this.getFluids(upgrade);
		if(allowed == null)
			return;
		// For example, four upgrades give a 40 mB limit; a tank holding 25 mB of allowed fluid
		// sends 25 mB, leaving 15 mB for the next tank.
		int limit = Math.min(90, 10 * upgrade.func_190916_E());
		IFluidTankProperties[] props = internalTank.getTankProperties();
		for(int i = 0;i < props.length && limit > 0;++i)
		{
			FluidStack fluid = props[i].getContents();
			if(fluid != null && this.isValidFluid(allowed, fluid))
			{
				// This drain is a simulation; fluid leaves the machine only after the fill below,
				// and only in the amount the target accepted.
				FluidStack toFill = internalTank.drain(FluidHelper.copyWithSize(fluid, Math.min(limit, fluid.amount)), false);
				if(toFill != null && toFill.amount > 0)
				{
					int added = target.fill(toFill, true);
					if(added > 0)
					{
						internalTank.drain(FluidHelper.copyWithSize(fluid, added), true);
						limit -= added;
					}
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
	@SideOnly(Side.CLIENT)
	public TextureAtlasSprite getTexture()
	{
		// Picks this item's sprite by index from the "i0" texture sheet.
		return Ic2Icons.getTextures("i0")[158];
	}
	
	@Override
	public LocaleComp getName()
	{
		return Ic2ItemLang.basicFilteredFluidExportUpgrade;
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
