/*
 * Burns furnace fuel into energy at a configurable rate and now and then puts out scrap. gainFuel
 * moves one item from the fuel slot into the fuel counter. gainEnergy spends one fuel unit per
 * call, turns the fractional rate into whole energy units through subProduction, and counts toward
 * the next scrap drop. Slot 0 charges items, slot 1 holds fuel and slot 2 receives scrap. The
 * scrap counters, the fraction and maxFuel are saved to NBT so a reload resumes mid-cycle.
 */
package ic2.core.block.generator.tile;

import ic2.api.classic.network.adv.NetworkField;
import ic2.api.info.Info;
import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.block.base.tile.TileEntityFuelGeneratorBase;
import ic2.core.block.generator.container.ContainerSlagGenerator;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.management.AccessRule;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.management.SlotType;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.util.math.Box2D;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;

public class TileEntitySlagGenerator extends TileEntityFuelGeneratorBase {

	public int nextScrap;
	public int scrap;
	@NetworkField(index = 7)
	public int maxFuel;
	public boolean scrapFuel;
	public float subProduction;
	public float config;
	
	public TileEntitySlagGenerator() {
		super(3);
		// A config value of 2.5 gives production 3 here, and getMaxSendingEnergy also gives 3.
		this.config = IC2.config.getFloat("ScrapGenerator");
		this.production = (int)(this.config)+1;
		this.maxStorage = 8000;
		this.addGuiFields("maxFuel");
		this.nextScrap = getNextScrapCounter();
	}

	@Override
	protected void addSlots(InventoryHandler handler) {
		// Slot 0 is reached from DOWN, slot 1 from every side except down, and slot 2 from every
		// side except up, for extraction only. Slot 1's output filter lets out only stacks that
		// fail the fuel filter.
		handler.registerDefaultSideAccess(AccessRule.Both, RotationList.ALL);
		handler.registerDefaultSlotAccess(AccessRule.Both, 0, 1);
		handler.registerDefaultSlotAccess(AccessRule.Export, 2);
		handler.registerDefaultSlotsForSide(RotationList.DOWN, 0);
		handler.registerDefaultSlotsForSide(RotationList.DOWN.getOppositeList(), 1);
		handler.registerDefaultSlotsForSide(RotationList.UP.getOppositeList(), 2);
		handler.registerInputFilter(CommonFilters.IronFurnaceFuelWithLava, 1);
		handler.registerOutputFilter(CommonFilters.NotIronFurnaceFuelWithLava, 1);
		handler.registerInputFilter(CommonFilters.ChargeEU, 0);
		handler.registerSlotType(SlotType.Charge, 0);
		handler.registerSlotType(SlotType.Fuel, 1);
		handler.registerSlotType(SlotType.Output, 2);
	}

	public int getNextScrapCounter()
	{
		// Draws uniformly from [80, 240) and truncates, so between 80 and 239 converting calls
		// pass between scrap drops.
		return (int)(160d*(0.5 + Math.random()));
	}
	
	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound tag) {
		super.func_189515_b(tag);

		tag.func_74757_a("Scrap", this.scrapFuel);
		tag.func_74768_a("NextScrap", this.nextScrap);
		tag.func_74768_a("ScrapCounter", this.scrap);
		tag.func_74768_a("MaxFuel", this.maxFuel);
		tag.func_74776_a("SubProduction", this.subProduction);

		return tag;
	}

	@Override
	public void func_145839_a(NBTTagCompound tag) {
		super.func_145839_a(tag);

		this.scrapFuel = tag.func_74767_n("Scrap");
		this.nextScrap = tag.func_74762_e("NextScrap");
		this.scrap = tag.func_74762_e("ScrapCounter");
		this.maxFuel = tag.func_74762_e("MaxFuel");		
		this.subProduction = tag.func_74760_g("SubProduction");
	}
	
	@Override
	public float getMaxFuel() {
		return this.maxFuel;
	}
	@Override
	public int getMaxSendingEnergy() {
		return ((int)(this.config + 1.0F));
	}
	@Override
	public ContainerIC2 getGuiContainer(EntityPlayer player) {
		return new ContainerSlagGenerator(player.field_71071_by, this);
	}
	@Override
	public ResourceLocation getTexture() {
		return Ic2Resources.slagGenerator;
	}
	@Override
	public LocaleComp getBlockName() {
		return Ic2BlockLang.slagGenerator;
	}
	@Override
	public Box2D getFuelBox() {
		return Ic2GuiComp.generatorFuelBox;
	}
	@Override
	public Box2D getEnergyBox() {
		return Ic2GuiComp.generatorEnergyBox;
	}
	@Override
	public boolean isConverting() {
		return this.fuel > 0;
	}

	@Override
	public boolean gainEnergy() {
		if (this.isConverting())
		{
			// The fractional rate builds up. With config 2.5, the first call stores 2 and keeps
			// 0.5, and the next call stores 3 and keeps 0.
			this.subProduction += this.config;
			this.fuel--;
			this.getNetwork().updateTileGuiField(this, "fuel");
			int toAdd = (int)this.subProduction;
			if(this.subProduction > 0)
			{
				this.subProduction -= (float)toAdd;
				this.storage += toAdd;
			}
			
			// Burning scrap or scrap boxes never produces scrap.
			if (!this.scrapFuel)
			{
				this.scrap++;

				if (this.scrap >= this.nextScrap)
				{
					this.scrap = 0;
					this.nextScrap = this.getNextScrapCounter();

					// The drop goes into an empty output slot or onto a scrap stack that is not
					// full. If neither is possible, that drop is skipped, but the counter still
					// resets.
					if (this.inventory.get(2).func_190926_b())
					{
						this.inventory.set(2, Ic2Items.scrap.func_77946_l());
					}
					else if (StackUtil.isStackEqual(this.inventory.get(2), Ic2Items.scrap) && this.inventory.get(2).func_190916_E() < this.inventory.get(2).func_77976_d())
					{
						this.inventory.get(2).func_190917_f(1);
					}
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}
	@Override
	public boolean gainFuel() {
		if (!this.inventory.get(1).func_190926_b())
		{
			// Takes a quarter of the item's fuel value, and a tenth of that for scrap or scrap
			// boxes. A fuel value of 1600 gives 400 units, or 40 as scrap.
			int value = Info.itemInfo.getFuelValue(this.inventory.get(1), true) / 4;
			if (value > 0)
			{
				// scrapFuel is set again for each item, so the kind of the last item loaded
				// decides for all fuel in the counter.
				this.scrapFuel = false;
				if (StackUtil.isStackEqual(this.inventory.get(1), Ic2Items.scrap) || StackUtil.isStackEqual(this.inventory.get(1), Ic2Items.scrapBox))
				{
					value /= 10;
					this.scrapFuel = true;
				}
				this.fuel += value;
				// maxFuel becomes the new total, including leftover fuel, so the GUI bar starts
				// again from full.
				this.maxFuel = this.fuel;
				this.getNetwork().updateTileGuiField(this, "maxFuel");
				// Items that have a container item are replaced by it instead of shrinking the
				// stack.
				if (this.inventory.get(1).func_77973_b().hasContainerItem(this.inventory.get(1)))
				{
					this.inventory.set(1, this.inventory.get(1).func_77973_b().getContainerItem(this.inventory.get(1)));
				}
				else
				{
					this.inventory.get(1).func_190918_g(1);
				}

				return true;
			}
		}
		
		return false;
	}
	@Override
	public ResourceLocation getOperationSoundFile() {
		return Ic2Sounds.generatorLoop;
	}

}
