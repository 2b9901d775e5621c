/*
 * Runs an owner-locked trading block. The owner designs item trades through GUI network events,
 * and other players buy them through payload packets. The first player to pass a canAccess check
 * becomes the owner, and that owner is stored in NBT. While designing, the owner's edits live in
 * the 16-slot display, with one draft per sub trade held in fab under currentSubTrade. Event 10
 * turns the drafts into a trade. Each buyer gets a temporary 16-slot inventory in tradersMap that
 * lasts until their GUI closes. getNearbyItemStack pulls matching items from adjacent personal
 * blocks that the owner may access.
 */
package ic2.core.block.personal.tile;

import ic2.api.classic.network.ICustomNetworkClientTileEventListener;
import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.trading.providers.IItemTradeProvider;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.api.classic.trading.trades.TradeType;
import ic2.api.recipe.IRecipeInput;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.block.personal.base.TileEntityTradeOMatBase;
import ic2.core.block.personal.base.misc.IOwnerBlock;
import ic2.core.block.personal.base.misc.IPersonalBlock;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator;
import ic2.core.block.personal.base.trades.builder.TradeInventory;
import ic2.core.block.personal.container.ContainerTradeOMatClosed;
import ic2.core.block.personal.container.ContainerTradeOMatOpen;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.filters.IFilter;
import ic2.core.inventory.filters.InputFilter;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;

public class TileEntityTradeOMat extends TileEntityTradeOMatBase implements IOwnerBlock, IItemTradeProvider, IHasGui, INetworkClientTileEventListener, ICustomNetworkClientTileEventListener
{
	/**
	 * Null until claimed, and synced to clients at network index 3.
	 */
	@NetworkField(index = 3)
	public UUID owner;
	/**
	 * Design-mode flag driven by event 0: 0 resets the draft and locks the GUI, 1 unlocks it, 2
	 * locks it and empties the display.
	 */
	@NetworkField(index = 4)
	public int state = 0;
	/**
	 * Index of the sub trade being edited, kept between 0 and 3 by event 4, and sent with 8-bit
	 * compression.
	 */
	@NetworkField(index = 5, compression = NetworkField.BitLevel.Bit8)
	public int currentSubTrade = 0;
	
	/**
	 * The owner's editing slots; slots 0 to 8 are the input slots that event 5 clears when a trade
	 * switches to money.
	 */
	public PersonalInventory display = new PersonalInventory(16);
	public ItemTradeFabricator fab = new ItemTradeFabricator();
	
	/**
	 * Per-buyer inventories, created on first lookup in getInvForPlayer and discarded in
	 * onGuiClosed.
	 */
	Map<UUID, IPersonalInventory> tradersMap = new HashMap<UUID, IPersonalInventory>();
	
	public TileEntityTradeOMat()
	{
		this.addNetworkFields("owner");
	}

	@Override
	public void func_145839_a(NBTTagCompound tagCompound)
	{
		super.func_145839_a(tagCompound);
		// With no tag the owner stays null, so the next canAccess call claims the block.
		if (tagCompound.func_186855_b("BlockOwner"))
			this.owner = tagCompound.func_186857_a("BlockOwner");
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound tagCompound)
	{
		super.func_189515_b(tagCompound);
		// An unowned block writes no BlockOwner tag.
		if (owner != null)
			tagCompound.func_186854_a("BlockOwner", owner);
		return tagCompound;
	}

	@Override
	public TradeType getType() 
	{
		return TradeType.Item;
	}

	@Override
	public void setOwner(UUID user) 
	{
		// Only the first non-null user can claim the block; later calls change nothing.
		if (this.owner == null && user != null)
		{
			this.owner = user;
			this.getNetwork().updateTileEntityField(this, "owner");
		}
	}

	@Override
	public boolean canAccess(UUID user) 
	{
		// On an unowned block the caller becomes owner and is let in; a null user is let in
		// without claiming it.
		if (this.owner == null)
		{
			this.setOwner(user);
			return true;
		}
		return this.owner.equals(user);
	}

	@Override
	public LocaleComp getBlockName() 
	{
		return Ic2BlockLang.tradeOMat;
	} 
	
	@Override
	public List<ItemStack> getNearbyItemStack(IRecipeInput wanted, int amount, boolean simulate) 
	{
		// Tracks how many items were taken so far, so each neighbour is asked only for the
		// remainder. For example, with amount 10 and a first neighbour giving 6, the next is asked
		// for 4, and the loop returns once 10 is reached.
		List<ItemStack> list = new ArrayList<ItemStack>();
		int used = 0;
		IFilter filter = new InputFilter(wanted);
		for (Direction dir : Direction.directions)
		{
			TileEntity other = dir.applyToTileEntity(this);
			if (other != null)
			{
				Object obj = this.getInventory(other);
				if (obj != null)
				{
					IItemTransporter trans = TransporterManager.manager.getTransporter(obj, true);
					if (trans != null)
					{
						// Asks the neighbour from its side facing this block, and only really
						// removes items when simulate is false.
						ItemStack got = trans.removeItem(filter, dir.getInverse().toFacing(), amount - used, !simulate);
						if (!got.func_190926_b())
						{
							used += got.func_190916_E();
							this.combine(list, got);
							if (used >= amount)
								return list;
						}
					}
				}
			}
		}
		return list;
	}
	
	/**
	 * Merges toAdd into equal stacks already in the list, up to each stack's max size, and appends
	 * what is left. For example, 60 held with a max of 64 plus 10 added moves 4 and appends a new
	 * stack of 6. toAdd itself is shrunk.
	 */
	public void combine(List<ItemStack> list, ItemStack toAdd)
	{
		for (int i = 0; i < list.size(); i++)
		{
			ItemStack got = list.get(i);
			if (StackUtil.isStackEqual(got, toAdd, false, false))
			{
				int adding = Math.min(got.func_77976_d() - got.func_190916_E(), toAdd.func_190916_E());
				if (adding > 0)
				{
					toAdd.func_190918_g(adding);
					got.func_190917_f(adding);
					if (toAdd.func_190926_b())
						break;
				}
			}
		}
		if (toAdd.func_190916_E() > 0)
		{
			list.add(toAdd);
		}
	}
	
	/**
	 * Returns a neighbour's inventory only when it is a personal block that grants access to this
	 * block's owner; otherwise it returns null.
	 */
	public Object getInventory(TileEntity tile)
	{
		if (tile instanceof IPersonalBlock)
		{
			IPersonalBlock block = (IPersonalBlock)tile;
			if (block.canAccess(this.getOwner()))
				return block.getInventory(this.getOwner());
		}
		return null;
	}

	@Override
	public ContainerIC2 getGuiContainer(EntityPlayer player) 
	{
		// On the server the sync data is set up before the container is built.
		if (this.isSimulating())
			this.getSyncer().createDataForPlayer(player);
		
		// The owner gets the editing container unless the side-inventory key is held, in which
		// case the owner sees the buyer view. Since canAccess claims an unowned block, the first
		// opener gets editing rights.
		if (this.canAccess(player.func_110124_au()) && !IC2.keyboard.isSideinventoryKeyDown(player))
			return new ContainerTradeOMatOpen(player.field_71071_by, this);
		else
			return new ContainerTradeOMatClosed(player.field_71071_by, this);
	}

	@Override
	public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) 
	{
		return (Class<? extends GuiScreen>) (Class) GuiComponentContainer.class;
	}

	@Override
	public void onGuiClosed(EntityPlayer player) 
	{
		//We stop update packets from being sent.
		this.getSyncer().clearDataForPlayer(player);
		// The buyer's temporary inventory is forgotten along with the sync data.
		this.tradersMap.remove(player.func_110124_au());
	}

	@Override
	public boolean hasGui(EntityPlayer player) 
	{
		return true;
	}

	public IPersonalInventory getInvForPlayer(EntityPlayer player)
	{
		return this.getInvForPlayer(player.func_110124_au());
	}

	public IPersonalInventory getInvForPlayer(UUID player)
	{
		// The owner works in the shared display; every other player gets their own lazily made
		// inventory.
		if (this.owner.equals(player))
			return this.display;
		
		IPersonalInventory inv = this.tradersMap.get(player);
		
		if (inv == null)
		{
			inv = new PersonalInventory(16);
			this.tradersMap.put(player, inv);
		}
		return inv;
	}
	
	@Override
	public boolean canInteractWith(EntityPlayer player) 
	{
		return !this.func_145837_r();
	}

	@Override
	public void onNetworkEvent(EntityPlayer player, int event, int value) 
	{
		// Design events are accepted only from the owner of a claimed block.
		if (this.owner == null || !this.isOwner(player)) return;
		if (event == 0)
		{
			this.state = value;
			this.getNetwork().updateTileGuiField(this, "state");
			if (player.field_71070_bA instanceof ContainerTradeOMatOpen)
			{
				ContainerTradeOMatOpen mat = (ContainerTradeOMatOpen) player.field_71070_bA;
				if (this.state == 0)
				{
					mat.lock();
					this.fab.clear();
					this.currentSubTrade = 0;
					this.getNetwork().updateTileGuiField(this, "currentSubTrade");
					this.display.clear(); //We clear out the items.
					
					this.getSyncer().markDirty(player);
				}
				else if (this.state == 1)
				{
					mat.unlockAndUpdate();
				}
				else if (this.state == 2)
				{
					mat.lock();
					this.display.clear(); //We clear out the items.
				}
			}
		}
		else if (event == 2) //remove sub trade!
		{
			this.removeSubTrade(player, value);
		}
		else if (event == 4) //sub trade switch!
		{
			// Moving forward first saves the display into the current draft and advances, at most
			// to 3. A fresh draft is seeded with two flags: value 2 or 4 sets the first and 3 or 4
			// the second, so 4 sets both. Then the draft is shown.
			if (value > 0)
			{
				this.fab.setItems(display, this.currentSubTrade);
				if (this.currentSubTrade < 3)
				{
					this.currentSubTrade ++;
					this.getNetwork().updateTileGuiField(this, "currentSubTrade");
				}
				if (!this.fab.hasKey(this.currentSubTrade)) //We make sure we don't override old data.
					this.fab.setItems(this.currentSubTrade, display, value == 2 || value == 4, value == 3 || value == 4);
				this.fab.pushToSlots(this.currentSubTrade, display);
			}
			else if (value < 0)
			{
				this.fab.setItems(display, this.currentSubTrade);
				if (this.currentSubTrade > 0)
				{
					this.currentSubTrade --;
					this.getNetwork().updateTileGuiField(this, "currentSubTrade");
				}
				this.fab.pushToSlots(this.currentSubTrade, display);
			}
		}
		else if (event == 5)
		{
			ItemTradeFabricator.ItemTradeRules rules = fab.getRules(this.currentSubTrade);
			if (value == 0)
				rules.creative = !rules.creative;
			else if (value == 1)
			{
				// The assignment toggles money and tests the new value. Turning money on locks,
				// empties and un-drafts the input slots. Turning it off unlocks them.
				if ((rules.money = !rules.money))
				{
					if (player.field_71070_bA instanceof ContainerTradeOMatOpen)
					{
						ContainerTradeOMatOpen mat = (ContainerTradeOMatOpen) player.field_71070_bA;
						mat.lockInput(); //We lock the input slots.
						this.display.clear(0, 8); //And we clear the input slots.
						this.fab.removeInput(this.currentSubTrade);
						mat.func_75142_b(); //And we send the updated packet.
					}
				}
				else if (player.field_71070_bA instanceof ContainerTradeOMatOpen)
					((ContainerTradeOMatOpen) player.field_71070_bA).unlockInput();
			}
			else if (value == 4)
				rules.waitingAfterBuy = !rules.waitingAfterBuy;
			else if (value == 5)
				rules.tradeLimit = !rules.tradeLimit;
			else if (value == 6)
				rules.ignoreNBT = !rules.ignoreNBT;
			else if (value == 7)
				rules.useOreDictionary = !rules.useOreDictionary;
		}
		else if (event == 6)
		{
			// Events 6, 7 and 8 store the raw value into the current sub trade's rules.
			fab.getRules(currentSubTrade).moneyNeeded = value;
		}
		else if (event == 7)
		{
			fab.getRules(currentSubTrade).limitPerPlayer = value;
		}
		else if (event == 8)
		{
			fab.getRules(currentSubTrade).waitingTime = value;
		}
		else if (event == 10) //We attempt to create a trade!
		{
			// Saves the visible draft first so the last edits are in the trade, then resets
			// everything to state 0 and sub trade 0.
			this.fab.setItems(this.display, this.currentSubTrade);
			this.addTrade(this.fab.createTrade(this.getOwner()));
			this.fab.clear();
			this.display.clear();
			this.state = 0;
			this.currentSubTrade = 0;
			this.getNetwork().updateTileGuiField(this, "currentSubTrade");
			this.getNetwork().updateTileGuiField(this, "state");
			if (player.field_71070_bA instanceof ContainerTradeOMatOpen)
			{
				((ContainerTradeOMatOpen) player.field_71070_bA).lock();
			}
		}
	}
	
	@Override
	public UUID getOwner() 
	{
		return this.owner;
	}

	@Override
	public void onClientNetworkEvent(EntityPlayer player, INetworkFieldData data) 
	{
		// A null player is ignored.
		if (player == null) return;

		if (data instanceof PayloadFieldPacket)
		{
			PayloadFieldPacket payload = (PayloadFieldPacket) data;
			
			// An owner-only request: one string in field 0 adds the registered custom trade with
			// that name.
			if (this.isOwner(player))
				if (payload.getSize(0) == 1)
					this.addTrade((ITrade) IC2.manager.getCustomTrades(getType()).get(payload.getString(0)));

			// A stock query from a buyer's closed container. stockCount falls to 0 whenever the
			// trade or sub trade is missing or not allowed for this player.
			if (payload.getSize(1) == 1)
			{
				if (player.field_71070_bA instanceof ContainerTradeOMatClosed)
				{
					ContainerTradeOMatClosed cont = (ContainerTradeOMatClosed) player.field_71070_bA;
					UUID playerID = player.func_110124_au();
					ITrade<ItemStack> trade = this.getSyncer().getServerTrade(player);
					if (trade != null && trade.canAccessTrade(playerID))
					{
						ISubTrade sub = trade.getSubTradeFromSlot(payload.getNumber(0), playerID, true);
						if (sub != null && sub.canPerformTrade(playerID))
							cont.stockCount = trade.getStockCount(sub, this, playerID);
						else cont.stockCount = 0;
					}
					else cont.stockCount = 0;
					cont.func_75142_b(); //We update it.
				}
			}
			else if (payload.getSize(1) == 2)
			{
				UUID playerID = player.func_110124_au();
				ITrade<ItemStack> trade = this.getSyncer().getServerTrade(player);
				if (trade != null && trade.canAccessTrade(playerID))
				{
					ISubTrade sub = trade.getSubTradeFromSlot(payload.getNumber(0), playerID, true);
					if (sub != null && sub.canPerformTrade(playerID)) //Last check to ensure it hasn't been modified server side.
					{
						IPersonalInventory inv = this.getInvForPlayer(playerID);
						ActionResult<List<ItemStack>> result = trade.trade(playerID, this, sub, new TradeInventory(inv), payload.getNumber(1));
						// FAIL, PASS or a null result all report the trade as unavailable and stop
						// before anything is handed out.
						if (result == null || result.func_188397_a() == EnumActionResult.FAIL) //Something went wrong!
						{
							IC2.platform.messagePlayer(player, Ic2GuiLang.tradeNotPresent);
							return;
						}
						else if (result.func_188397_a() == EnumActionResult.PASS) //Something went wrong!
						{
							IC2.platform.messagePlayer(player, Ic2GuiLang.tradeNotPresent);
							return;
						}
						List<ItemStack> list = this.unsplit(result.func_188398_b());
						PersonalInventory fake = new PersonalInventory(8);
						fake.copy(inv, 8, 16);
						IItemTransporter trans = TransporterManager.manager.getTransporter(fake, true);
						for (int i = 0; i < list.size(); i++)
						{
							ItemStack use = list.get(i).func_77946_l();
							if (use.func_190926_b())
								continue;
							// Whatever does not fit in the output slots goes to the player's
							// inventory, or is dropped when that is full too.
							ItemStack added = trans.addItem(use, EnumFacing.DOWN, true);
							if (!added.func_190926_b())
							{
								use.func_190918_g(added.func_190916_E());
								if (use.func_190916_E() > 0)
								{
									if (!player.field_71071_by.func_70441_a(use))
										player.func_71019_a(use, true);
								}
							}
							else if (!player.field_71071_by.func_70441_a(use))
								player.func_71019_a(use, true);
						}
						fake.inject(inv, 8, 16);
					}
					else IC2.platform.messagePlayer(player, Ic2GuiLang.tradeNotPresent);
				}
				else IC2.platform.messagePlayer(player, Ic2GuiLang.tradeNotPresent);
			}
		}
	}
	
	/**
	 * Breaks oversized stacks into max-size pieces; for example, 150 with a max of 64 gives 64, 64
	 * and 22. The input stacks are consumed.
	 */
	public List<ItemStack> unsplit(List<ItemStack> list)
	{
		List<ItemStack> result = new ArrayList<ItemStack>();
		for (ItemStack stack : list)
		{
			final int max = stack.func_77976_d();
			if (stack.func_190916_E() > max)
			{
				while (stack.func_190916_E() > max)
				{
					result.add(stack.func_77979_a(max));
				}
				if (stack.func_190916_E() > 0)
					result.add(stack);
			}
			else result.add(stack);
		}
		return result;
	}
	
	public boolean isOwner(EntityPlayer player)
	{
		// The owner must already be set; onNetworkEvent checks this first.
		return this.owner.equals(player.func_110124_au());
	}
}
