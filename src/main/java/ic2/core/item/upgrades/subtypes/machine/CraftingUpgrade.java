/*
 * Machine upgrade that, once installed in a machine with an output inventory, takes recipe
 * ingredients out of that output on a timer, crafts them in a 3x3 grid and pushes the result into
 * the block on its chosen side. All state lives in the upgrade stack's NBT: recipe layout, delay,
 * failure cause, last craft time and undelivered items under ToRemove. onInstalling either arms
 * the delay at 20 or disables it with a cause code that addInfo shows. onTick then either flushes
 * pending items or crafts, lengthening the delay on failure and shortening it on success. The
 * recipe is edited in the handheld GUI opened from onRightClick.
 */
package ic2.core.item.upgrades.subtypes.machine;

import com.google.common.base.Strings;

import ic2.api.classic.item.IMachineUpgradeItem;
import ic2.api.classic.tile.IMachine;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.filters.SpecialItemFilter;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.inventory.transport.wrapper.ChachedInventory;
import ic2.core.item.inv.container.ContainerCraftingUpgrade;
import ic2.core.item.inv.inventories.InventoryCraftingUpgrade;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.textures.Ic2Icons;
import ic2.core.util.misc.StackUtil;
import ic2.core.util.obj.IOutputMachine;
import ic2.core.util.obj.ToolTipType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.Container;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.item.crafting.CraftingManager;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumHand;
import net.minecraft.util.NonNullList;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.util.FakePlayerFactory;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CraftingUpgrade extends BaseMetaUpgrade 
{

	/**
	 * The crafting grid needs a Container; this one reports every player as able to interact and
	 * adds no slots.
	 */
	public static final Container nullContainer = new Container()
	{
		@Override
		public boolean func_75145_c(EntityPlayer playerIn)
		{
			return true;
		}
	};

	@Override
	public void addInfo(ItemStack stack, EntityPlayer player,List<String> tooltip, Map<ToolTipType, List<String>> toolTips)
	{
		// Delay reads -1 while disabled and 0 before any install, since a missing NBT key reads as
		// 0.
		tooltip.add(Ic2InfoLang.craftingDelay.getLocalizedFormatted(this.getCraftingTime(stack)));
		int size = this.getToDoList(stack).size();
		if(size > 0)
			tooltip.add(Ic2InfoLang.craftingStuffed.getLocalizedFormatted(size));
		// Codes 0 to 4 come from failed checks; -1, written on success and by increaseDelay, maps
		// to no line.
		LocaleComp comp = this.getCause(this.getPotentialCause(stack));
		 if(comp != null) tooltip.add(comp.getLocalized());
		 String output = this.getOutput(stack);
		 if(!Strings.isNullOrEmpty(output))
		 {
			tooltip.add(Ic2InfoLang.craftingOutput.getLocalizedFormatted(output));
		 }
	}

	/**
	 * Maps the stored failure code to its message: 0 recipe not flagged valid, 1 machine has no
	 * output inventory support, 2 no side chosen, 3 output inventory missing, 4 recipe empty or
	 * larger than the output. Any other code gives null.
	 */
	public LocaleComp getCause(int no)
	{
		switch(no)
		{
		case 0 : return Ic2InfoLang.craftingCause0;
		case 1 : return Ic2InfoLang.craftingCause1;
		case 2 : return Ic2InfoLang.craftingCause2;
		case 3 : return Ic2InfoLang.craftingCause3;
		case 4 : return Ic2InfoLang.craftingCause4;
		default: return null;
		}
	}
	
	@Override
	public boolean hasInventory(ItemStack stack)
	{
		return true;
	}

	@Override
	public void onInstalling(ItemStack stack, IMachine machine)
	{
		// Each failed check disables crafting with delay -1, which onTick skips because it acts
		// only on a positive delay, and records which check failed.
		if(!this.isValid(stack))
		{
			this.setCraftingTime(stack, -1,0);
			return;
		}
		if(!(machine instanceof IOutputMachine ))
		{
			this.setCraftingTime(stack, -1,1);
			return;
		}
		Direction dir = this.getDirection(stack);
		if(dir == null)
		{
			this.setCraftingTime(stack, -1,2);
			return;
		}
		IHasInventory output;
		if((output = ((IOutputMachine)machine).getOutputInventory()) == null)
		{
			this.setCraftingTime(stack, -1,3);
			return;
		}
		Map<ItemStack,List<Integer>> items = this.getItems(stack);
		// The recipe may not list more ingredient entries than the output has slots; e.g. three
		// entries against two slots is rejected with cause 4.
		if(items.isEmpty() || items.size() > output.getSlotCount())
		{
			this.setCraftingTime(stack, -1,4);
			return;
		}
		// Arms crafting with a delay of 20, compared against world time in onTick, and clears the
		// cause.
		this.setCraftingTime(stack, 20,-1);
	}

	@Override
	public void onTick(ItemStack stack, IMachine machine)
	{
		int delay = this.getCraftingTime(stack);
		if(delay > 0)
		{
			long last = this.getLastCrafting(stack);
			long current = this.getWorldTime(machine);
			// Strict comparison: with the last craft at 100 and delay 20, the first attempt runs
			// at 121. The time is stamped before any work, so a failed attempt also waits a full
			// delay.
			if(last + delay < current)
			{				
				this.setLastCraft(stack, current);
				Direction dir = this.getDirection(stack);
				// Items left over from an earlier craft come first; no new craft starts while any
				// are pending.
				List<ItemStack> remove = this.getToDoList(stack);
				if(remove.size() > 0)
				{
					// Items go to the block on the configured side, inserted through the face that
					// points back at the machine.
					TileEntity adjancent = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
					if(adjancent == null)
					{
						this.increaseDelay(stack);
						return;
					}
					IItemTransporter transporter = TransporterManager.manager.getTransporter(adjancent, true);
					if(transporter == null)
					{
						this.increaseDelay(stack);
						return;
					}
					boolean didAdd = false;
					List<ItemStack> ret = new ArrayList();
					for(ItemStack rem : remove)
					{
						// The returned count is taken as the amount accepted and subtracted from
						// the pending stack; an empty return means nothing was taken, so the whole
						// stack stays pending.
						ItemStack ret2 = transporter.addItem(rem,dir.getInverse().toFacing(),true);
						if(!ret2.func_190926_b())
						{
							didAdd = didAdd || ret2.func_190916_E() > 0;
							rem.func_190918_g(ret2.func_190916_E());
							if(rem.func_190916_E() > 0)
							{
								ret.add(rem);
							}
						}
						else ret.add(rem);
					}
					// Leftovers overwrite the pending list and slow the cycle; a full flush speeds
					// it up and deletes the tag so the next cycle crafts again.
					if(ret.size() > 0) 
					{
						this.setToRemove(stack, ret);
						this.increaseDelay(stack);
					}
					else 
					{
						this.decreaseDelay(stack);
						StackUtil.getNbtData(stack).func_82580_o("ToRemove");
					}
					return;
				}
				else
				{
					// Repeats the install checks on every craft and disables the upgrade with the
					// same cause codes if they now fail.
					IHasInventory output;
					if((output = ((IOutputMachine)machine).getOutputInventory()) == null)
					{
						this.setCraftingTime(stack, -1,3);
						return;
					}
					Map<ItemStack,List<Integer>> items = this.getItems(stack);
					if(items.isEmpty() || items.size() > output.getSlotCount())
					{
						this.setCraftingTime(stack, -1,4);
						return;
					}
					TileEntity adjancent = dir.applyTo(machine.getMachineWorld(), machine.getMachinePos());
					if(adjancent == null)
					{
						this.increaseDelay(stack);
						return;
					}
					IItemTransporter transporter = TransporterManager.manager.getTransporter(adjancent, true);
					if(transporter == null)
					{
						this.increaseDelay(stack);
						return;
					}
					boolean ore = this.isOreDicted(stack);
					// Ingredients are pulled through a cached wrapper of the output inventory;
					// applyChanges is called only at the very end, and every early return below
					// skips it.
					ChachedInventory cached = new ChachedInventory(output);
					IItemTransporter inTransport = TransporterManager.manager.getTransporter(cached, true);
					InventoryCrafting inv = new InventoryCrafting(nullContainer, 3, 3);
					for(Map.Entry<ItemStack, List<Integer>> entry : items.entrySet())
					{
						for(Integer integ : entry.getValue())
						{
							int slot = integ.intValue();
							// Each listed grid slot takes its own removal of the entry's full
							// count, matched by the filter with ore-dictionary matching when the
							// flag is set; an entry used in three slots needs three times its
							// count.
							ItemStack newStack = inTransport.removeItem(new SpecialItemFilter(entry.getKey(), true, true, ore), null, entry.getKey().func_190916_E(), true);
							// A short or empty pull aborts the whole craft and lengthens the
							// delay.
							if(!newStack.func_190926_b() && newStack.func_190916_E() >= entry.getKey().func_190916_E())
							{
								inv.func_70299_a(slot, newStack.func_77946_l());
							}
							else
							{
								this.increaseDelay(stack);
								return;
							}
						}
					}
					// Recipe lookup runs with a fake player as crafting player; the cast requires
					// the machine's world to be a server world, and the player is cleared again on
					// both paths after lookup.
					ForgeHooks.setCraftingPlayer(FakePlayerFactory.getMinecraft((WorldServer) machine.getMachineWorld()));
					ItemStack crafted = CraftingManager.func_82787_a(inv, machine.getMachineWorld());
					if(crafted == null) 
					{
						ForgeHooks.setCraftingPlayer(null);
						this.increaseDelay(stack);
						return;
					}
					// Copied so that shrinking it below leaves the stack returned by the lookup
					// untouched.
					crafted = crafted.func_77946_l();
					// Grid leftovers the recipe leaves behind, such as containers, must be
					// delivered as well.
					NonNullList<ItemStack> list = CraftingManager.func_180303_b(inv, machine.getMachineWorld());
					ForgeHooks.setCraftingPlayer(null);
					List<ItemStack> lef = new ArrayList();
					ItemStack ret = transporter.addItem(crafted, dir.getInverse().toFacing(),true);
					// If the target takes none of the result, the craft ends without applyChanges
					// and the delay grows.
					if(ret.func_190926_b())
					{
						this.increaseDelay(stack);
						return;
					}
					// Partial delivery: e.g. 4 crafted and 3 accepted queues 1 in lef for the
					// flush branch.
					crafted.func_190918_g(ret.func_190916_E());
					if(crafted.func_190916_E() > 0) lef.add(crafted);
					if(list.size() > 0)
					{
						for(int i = 0; i < list.size(); i++)
						{
							ItemStack s = list.get(i);
							if(s.func_190926_b()) continue;
							ret = transporter.addItem(s, dir.getInverse().toFacing(),true);
							// A leftover that fits partly is queued only for its rest; one refused
							// outright is queued whole and lengthens the delay.
							if(ret.func_190916_E() > 0)
							{
								s.func_190918_g(ret.func_190916_E());
								if(s.func_190916_E() > 0) lef.add(s);
							}
							else
							{
								lef.add(s);
								this.increaseDelay(stack);
							}
						}
					}
					// The delay drops only when everything was placed; queuing leftovers by itself
					// does not raise it.
					if(lef.isEmpty()) this.decreaseDelay(stack);
					else this.setToRemove(stack, lef);
					// Reached only after the target accepted at least part of the result.
					cached.applyChanges();
				}
			}
		}
	}

	/**
	 * Decodes RecipeItems: each compound is an ingredient stack plus a Slots list of 3x3 grid
	 * indices. Empty stacks are dropped, a null stack gives an empty map, and entries keep the NBT
	 * list order.
	 */
	public Map<ItemStack, List<Integer>> getItems(ItemStack stack)
	{
		if(stack == null) return new LinkedHashMap<ItemStack, List<Integer>>();
		Map<ItemStack, List<Integer>> map = new LinkedHashMap<ItemStack, List<Integer>>();
		NBTTagList nbtTagList = StackUtil.getNbtData(stack).func_150295_c("RecipeItems", 10);
		for (int i = 0; i < nbtTagList.func_74745_c(); i++)
		{
			NBTTagCompound tag = nbtTagList.func_150305_b(i);
			ItemStack stackInSlot = new ItemStack(tag);
			if (!stackInSlot.func_190926_b())
			{
				List<Integer> integ = new ArrayList<Integer>();
				NBTTagList list2 = tag.func_150295_c("Slots", 3);
				for (int i2 = 0; i2 < list2.func_74745_c(); i2++)
				{
					integ.add(Integer.valueOf(list2.func_186858_c(i2)));
				}
				map.put(stackInSlot, integ);
				
			}
		}	
		return map;
	}
	
	/**
	 * A missing tag gives an empty list; entries that decode to empty stacks are skipped.
	 */
	public List<ItemStack> getToDoList(ItemStack stack)
	{
		NBTTagCompound nbt = StackUtil.getNbtData(stack);
		List<ItemStack> data = new ArrayList<ItemStack>();
		NBTTagList nbtTagList = nbt.func_150295_c("ToRemove", 10);
		for (int i = 0; i < nbtTagList.func_74745_c(); i++)
        {
            NBTTagCompound tag = nbtTagList.func_150305_b(i);
            ItemStack newStack = new ItemStack(tag);
            if (!newStack.func_190926_b())
            {
                data.add(newStack);
            }
        }
		return data;
	}
	
	/**
	 * Replaces the whole ToRemove list rather than appending to it.
	 */
	public void setToRemove(ItemStack stack,List<ItemStack> remove)
	{
		NBTTagList removedItems = new NBTTagList();
		for (int i = 0; i < remove.size(); i++)
		{
			ItemStack item = remove.get(i);
			removedItems.func_74742_a(item.func_77955_b(new NBTTagCompound()));
		}
		StackUtil.getOrCreateNbtData(stack).func_74782_a("ToRemove", removedItems);

	}
	
	/**
	 * -1 when disabled, 0 before any install, otherwise kept between 5 and 200 once adjusted.
	 */
	public int getCraftingTime(ItemStack stack)
	{
		return StackUtil.getNbtData(stack).func_74762_e("Delay");
	}
	
	public void setLastCraft(ItemStack stack, long time)
	{
		StackUtil.getOrCreateNbtData(stack).func_74772_a("LastCraft", time);
	}
	
	public long getLastCrafting(ItemStack stack)
	{
		return StackUtil.getNbtData(stack).func_74763_f("LastCraft");
	}
	
	/**
	 * Cause is stored as a byte, with -1 meaning no failure.
	 */
	public void setCraftingTime(ItemStack stack, int delay, int cause)
	{
		 NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
		 nbt.func_74768_a("Delay", delay);
		 nbt.func_74774_a("Cause", (byte) cause);
	}
	
	/**
	 * Reads the byte back as an int, so -1 stays -1 and getCause returns null for it.
	 */
	public int getPotentialCause(ItemStack stack)
	{
		 return StackUtil.getNbtData(stack).func_74762_e("Cause");
	}
	
	public void setOutput(ItemStack stack, String output)
	{
		StackUtil.getOrCreateNbtData(stack).func_74778_a("Output", output);
	}
	
	public String getOutput(ItemStack stack)
	{
		return StackUtil.getNbtData(stack).func_74779_i("Output");
	}
	
	/**
	 * Adds 5 clamped to 5..200 and clears the cause; e.g. 20 becomes 25 and 198 becomes 200.
	 */
	public void increaseDelay(ItemStack stack)
	{
		 NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
		 nbt.func_74768_a("Delay", MathHelper.func_76125_a(nbt.func_74762_e("Delay") + 5, 5, 200));
		 nbt.func_74774_a("Cause", (byte) -1);
	}
	
	/**
	 * Subtracts 5 clamped to 5..200 without touching the cause; e.g. 20 becomes 15 and 8 becomes
	 * 5.
	 */
	public void decreaseDelay(ItemStack stack)
	{
		 NBTTagCompound nbt = StackUtil.getOrCreateNbtData(stack);
		 nbt.func_74768_a("Delay", MathHelper.func_76125_a(nbt.func_74762_e("Delay") - 5, 5, 200));
	}
	
	public boolean isOreDicted(ItemStack stack)
	{
		return StackUtil.getNbtData(stack).func_74767_n("oreDict");
	}
	
	/**
	 * onInstalling refuses to arm unless this flag is set.
	 */
	public boolean isValid(ItemStack stack)
	{
		return StackUtil.getNbtData(stack).func_74767_n("isValid");
	}
	
	/**
	 * Acts only while the player has this upgrade's container open: event 0 asks the inventory to
	 * validate the recipe, event 1 flips its ore-dictionary flag.
	 */
	@Override
	public void onNetworkEvent(EntityPlayer player, ItemStack stack, int event)
	{
		if(player.field_71070_bA instanceof ContainerCraftingUpgrade)
		{
			InventoryCraftingUpgrade inv = ((ContainerCraftingUpgrade)player.field_71070_bA).getGuiHolder();
			if(event == 0)
			{
				inv.valdiateRecipe(player);
			}
			else if(event == 1)
			{
				inv.oreDicted = !inv.oreDicted;
			}
		}
	}
	
	@Override
	public boolean needsTick()
	{
		return true;
	}

	@Override
	public boolean usesDirection()
	{
		return true;
	}
	
	@Override
	public IMachineUpgradeItem.UpgradeType getType() 
	{
		return IMachineUpgradeItem.UpgradeType.Processing;
	}

	@Override
	public LocaleComp getName() 
	{
		return Ic2ItemLang.craftingUpgrade;
	}
	
	@SideOnly(Side.CLIENT)
	@Override
	public TextureAtlasSprite getTexture()
	{
		return Ic2Icons.getTextures("i0")[162];
	}
	
	/**
	 * One per stack, since each stack carries its own recipe and crafting state in NBT.
	 */
	@Override
    public int getMaxStackSize(ItemStack stack)
    {
        return 1;
    }
	
	@Override
    public boolean usesExtraRightClick(ItemStack item)
    {
        return true;
    }

    /**
     * The GUI opens only while the side-inventory key is held; a plain right-click does nothing
     * here.
     */
    @Override
    public void onRightClick(ItemStack item, World world, EntityPlayer entityPlayer, EnumHand hand)
    {
        if (IC2.keyboard.isSideinventoryKeyDown(entityPlayer)) {
        	IC2.platform.launchGui(entityPlayer, this.getInventory(entityPlayer, hand, item), hand);
        }
    }

	/**
	 * Casts the stack's item to IHandHeldInventory, so that item must implement it.
	 */
	@Override
	public IHasGui getInventory(EntityPlayer player, EnumHand curHand, ItemStack stack)
	{
		return new InventoryCraftingUpgrade(player, (IHandHeldInventory)stack.func_77973_b(), stack);
	}
}
