/*
 * Runs a reactor whose chamber components exchange water and steam through two tanks rather than
 * putting out power themselves. On every tick processChambers walks the component grid twice and
 * hands each steam component the reactor, its stack and its grid position. The getters, the
 * capability handler and NBT saving all share the same two FluidTank objects. updateReactorSize
 * rescales the tanks' capacities from the reactor size kept by the base class.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.reactor.IReactorProduct;
import ic2.api.classic.reactor.ISteamReactor;
import ic2.api.classic.reactor.ISteamReactorComponent;
import ic2.api.reactor.IBaseReactorComponent;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityNuclearReactorBase;
import ic2.core.fluid.FluidHandlerSteamReactor;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.fluids.FluidTank;
import net.minecraftforge.fluids.capability.CapabilityFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class TileEntityNuclearSteamReactor extends TileEntityNuclearReactorBase implements ISteamReactor
{
	private FluidTank water;
	private FluidTank steam;
	IFluidHandler fluidHandler;
	
	public TileEntityNuclearSteamReactor()
	{
		super();
		this.water = new FluidTank(2000);
		this.steam = new FluidTank(20000);
		// The handler is built on the same two tank objects, so fluid moved through the capability
		// is what getWaterTank, getSteamTank and NBT saving see.
		this.fluidHandler = new FluidHandlerSteamReactor(water, steam);
	}
	
	@Override
	public LocaleComp getBlockName()
	{
		return Ic2BlockLang.steamReactor;
	}

	@Override
	public int getTickRate() 
	{
		return 1;
	}
	
	@Override
	public void processChambers() 
	{
		// Makes two full passes over a grid of 6 rows and size columns. Every component gets pass
		// 0 (first flag true) before any component gets pass 1, and in pass 1 the second flag is
		// true only when the world's func_82737_E value is a multiple of 20. Stacks whose item is
		// not an ISteamReactorComponent are skipped.
		int size = this.getReactorSize();
		for(int i = 0;i<2;i++)
		{
			for(int loop = 0;loop<6;loop++)
			{
				for(int k = 0; k<size; k++)
				{
					ItemStack thing = this.getMatrixItem(k, loop);
					if(thing.func_77973_b() instanceof ISteamReactorComponent)
					{
						ISteamReactorComponent comp = (ISteamReactorComponent)thing.func_77973_b();
						comp.processTick(this, thing, k, loop, i == 0, i == 1 && this.field_145850_b.func_82737_E() % 20 == 0);
					}
				}
			}
		}
	}
	
	@Override
	public boolean isUsefullItem(ItemStack thing, boolean input)
	{
		if(thing.func_190926_b()) return false;
		Item item = thing.func_77973_b();
		// The input side accepts only IBaseReactorComponent items whose canBePlacedIn agrees. The
		// output side always lets steam components out, and lets IReactorProduct items out only
		// when isProduct says so.
		if(input)
		{
			if(item instanceof IBaseReactorComponent)
			{
				return ((IBaseReactorComponent)item).canBePlacedIn(thing, this);
			}
			return false;
		}		
		
		if(item instanceof ISteamReactorComponent) return true;
		if(item instanceof IReactorProduct) return ((IReactorProduct)item).isProduct(thing);
		return false;
	}

	@Override
	public FluidTank getWaterTank()
	{
		return this.water;
	}

	@Override
	public FluidTank getSteamTank() 
	{
		return this.steam;
	}
	
	@Override
	public boolean hasCapability(Capability<?> capability, EnumFacing facing)
	{
	    // Answers true for every facing, including null, so the fluid handler is exposed on all
	    // sides.
	    if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
		{
			return true;
		}
	    
		return super.hasCapability(capability, facing);
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public <T> T getCapability(Capability<T> capability, EnumFacing facing)
	{
		if (capability == CapabilityFluidHandler.FLUID_HANDLER_CAPABILITY)
		{
			return (T) this.fluidHandler;
		}
		
		return super.getCapability(capability, facing);
	}
	
	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbtTagCompound)
	{		
		super.func_189515_b(nbtTagCompound);
		// Each tank is written into its own sub-tag, and func_145839_a reads them back under the
		// same keys.
		this.water.writeToNBT(getTag(nbtTagCompound, "WaterTank"));
		this.steam.writeToNBT(getTag(nbtTagCompound, "SteamTank"));		
		return nbtTagCompound;
	}

	@Override
	public void func_145839_a(NBTTagCompound nbtTagCompound)
	{
		super.func_145839_a(nbtTagCompound);
		this.water.readFromNBT(nbtTagCompound.func_74775_l("WaterTank"));
		this.steam.readFromNBT(nbtTagCompound.func_74775_l("SteamTank"));
	}	
	
	@Override
	public void issueAchievement(EntityPlayer player)
	{		
		IC2.achievements.issueStat(player, "steamReactorsExploded");
	}
	
	@Override
	public void updateReactorSize() 
	{
	    super.updateReactorSize();
	    // Capacity grows linearly from size 3. Size 3 gives 2000 water and 20000 steam, which
	    // matches the constructor. Size 6 gives expand 3, so 5000 water and 35000 steam.
	    int expand = this.size - 3;	    
		this.water.setCapacity(2 * 1000  + 1000 * expand);
		this.steam.setCapacity(20 * 1000 + 5000 * expand);			
	}
}
