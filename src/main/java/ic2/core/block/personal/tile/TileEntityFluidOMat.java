/*
 * A personal trading block for fluids. The owner builds trades through the open container by
 * sending numbered network events, and other players buy through the closed container by sending
 * payload packets. The first user that canAccess sees claims ownership, which is saved under
 * "BlockOwner" and synced as a network field. A purchase draws fluid from neighbouring personal
 * tanks the owner may use and fills the buyer's containers held in a per-player inventory. The
 * fabricator, the display inventories, state and currentSubTrade are shared by everyone viewing
 * the block.
 */
package ic2.core.block.personal.tile;

import ic2.api.classic.network.ICustomNetworkClientTileEventListener;
import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.trading.providers.IFluidTradeProvider;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.api.classic.trading.trades.TradeType;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.block.personal.base.TileEntityTradeOMatBase;
import ic2.core.block.personal.base.misc.IOwnerBlock;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.base.misc.IPersonalTank;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.base.trades.builder.FluidInventory;
import ic2.core.block.personal.base.trades.builder.FluidTradeFabricator;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator;
import ic2.core.block.personal.base.trades.builder.TradeInventoryPlayer;
import ic2.core.block.personal.container.ContainerFluidOMatClosed;
import ic2.core.block.personal.container.ContainerFluidOMatOpen;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.util.misc.FluidHelper;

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
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;

public class TileEntityFluidOMat
		extends TileEntityTradeOMatBase
		implements IOwnerBlock, IFluidTradeProvider, IHasGui, INetworkClientTileEventListener, ICustomNetworkClientTileEventListener {

	public TileEntityFluidOMat() {
		// Registers owner for network sync so clients see it; setOwner then pushes each change
		// through updateTileEntityField.
		this.addNetworkFields("owner");
	}

	/**
	 * Null until the block is claimed; once set, setOwner can no longer replace it.
	 */
	@NetworkField(index = 3)
	UUID owner;
	/**
	 * Edit mode driven by event 0: 0 locks the editor and resets the draft, 1 unlocks it, and 2
	 * locks it and clears both displays.
	 */
	@NetworkField(index = 4)
	public int state = 0;
	/**
	 * Index of the sub-trade being edited; event 4 keeps it between 0 and 3.
	 */
	@NetworkField(index = 5, compression = NetworkField.BitLevel.Bit8)
	public int currentSubTrade = 0;

	/**
	 * Item and fluid slots the owner edits for the current sub-trade; fab keeps each sub-trade's
	 * contents by index and copies them in and out of these.
	 */
	public PersonalInventory display = new PersonalInventory(8);
	public FluidInventory fluidDisplay = new FluidInventory(8);
	public FluidTradeFabricator fab = new FluidTradeFabricator();

	@Override
	public TradeType getType() {
		return TradeType.Fluid;
	}

	@Override
	public LocaleComp getBlockName() {
		return Ic2BlockLang.fluidOMat;
	}

	@Override
	public UUID getOwner() {
		return owner;
	}

	@Override
	public void setOwner(UUID user) {
		// Owner can be set only once, and a null id is ignored, so a later call with another id
		// leaves the owner unchanged.
		if (this.owner == null && user != null) {
			this.owner = user;
			this.getNetwork().updateTileEntityField(this, "owner");
		}
	}

	@Override
	public boolean canAccess(UUID user) {
		// The first caller to reach an unowned block becomes its owner and is granted access, so
		// merely opening the GUI claims it.
		if (this.owner == null) {
			this.setOwner(user);
			return true;
		}
		return this.owner.equals(user);
	}

	@Override
	public void func_145839_a(NBTTagCompound nbt) {
		super.func_145839_a(nbt);
		// The owner is read only when the tag exists, so an unowned block stays unowned.
		if (nbt.func_186855_b("BlockOwner"))
			this.owner = nbt.func_186857_a("BlockOwner");
	}

	@Override
	public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
		super.func_189515_b(nbt);
		// Nothing is written while unowned, so an unowned block saves no "BlockOwner" tag.
		if (this.owner != null)
			nbt.func_186854_a("BlockOwner", this.owner);
		return nbt;
	}

	@Override
	public FluidStack getNearbyFluidStack(FluidStack asked, boolean simulate) {
		FluidStack got = asked.copy();
		got.amount = 0;
		// When simulating, drain is called with false so no neighbour loses fluid.
		boolean doDrain = !simulate;
		for (Direction dir : Direction.directions) {
			TileEntity tile = dir.applyToTileEntity(this);
			if (tile == null)
				continue;
			IFluidHandler handler = getHandler(tile, dir.getInverse().toFacing());
			if (handler != null) {
				FluidStack handlerFluid = handler.drain(FluidHelper.copyWithSize(asked, asked.amount - got.amount), doDrain);
				if (asked.isFluidEqual(handlerFluid)) {
					got.amount += handlerFluid.amount;
					if (got.amount >= asked.amount)
						break;
				}
			}
		}
		if (got.amount > 0)
			return got;
		else
			return null;
	}

	/**
	 * Only personal tanks that accept this block's owner are used, and each one hands back the
	 * tank for that owner; any other tile gives null. The side argument is not used.
	 */
	public IFluidHandler getHandler(TileEntity tile, EnumFacing side) {
		if (tile instanceof IPersonalTank) {
			IPersonalTank tank = (IPersonalTank) tile;
			if (tank.canAccess(this.getOwner()))
				return tank.getTank(this.getOwner());
		}
		return null;
	}

	public IPersonalInventory getInvForPlayer(EntityPlayer player) {
		return this.getInvForPlayer(player.func_110124_au());
	}

	/**
	 * Creates a 16-slot inventory the first time a player is seen; onGuiClosed removes it from the
	 * map again.
	 */
	public IPersonalInventory getInvForPlayer(UUID player) {
		IPersonalInventory inv = this.tradersMap.get(player);
		if (inv == null) {
			inv = new PersonalInventory(16);
			this.tradersMap.put(player, inv);
		}
		return inv;
	}

	Map<UUID, IPersonalInventory> tradersMap = new HashMap<>();

	@Override
	public ContainerIC2 getGuiContainer(EntityPlayer player) {
		// Sync data for the player is created on the simulating side before the container exists.
		if (this.isSimulating())
			this.getSyncer().createDataForPlayer(player);
		// An owner (or a first user claiming the block) gets the editor unless the side-inventory
		// key is held, so an owner can hold that key to see the buyer view.
		if (this.canAccess(player.func_110124_au()) && !IC2.keyboard.isSideinventoryKeyDown(player)) {
			return new ContainerFluidOMatOpen(player.field_71071_by, this);
		} else {
			return new ContainerFluidOMatClosed(player.field_71071_by, this);
		}
	}

	@Override
	public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
		return GuiComponentContainer.class;
	}

	@Override
	public void onGuiClosed(EntityPlayer player) {
		// Both the sync data and the player's entry in tradersMap are dropped when the GUI closes.
		this.getSyncer().clearDataForPlayer(player);
		this.tradersMap.remove(player.func_110124_au());
	}

	@Override
	public boolean canInteractWith(EntityPlayer player) {
		return !this.func_145837_r();
	}

	@Override
	public boolean hasGui(EntityPlayer player) {
		return true;
	}

	@Override
	public void onClientNetworkEvent(final EntityPlayer player, INetworkFieldData data) {
		if (player == null)
			return;
		if (data instanceof PayloadFieldPacket) {
			PayloadFieldPacket payload = (PayloadFieldPacket) data;
			if (this.isOwner(player) && payload.getSize(0) == 1) {
				String tradeName = payload.getString(0);
				this.addTrade((ITrade) IC2.manager.getCustomTrades(this.getType()).get(tradeName));
			}

			if (payload.getSize(1) == 1) {
				// The stock count is written only to a closed container; it is set to 0 whenever
				// the trade or sub-trade is missing or not allowed for this player.
				if (player.field_71070_bA instanceof ContainerFluidOMatClosed) {
					ContainerFluidOMatClosed cont = (ContainerFluidOMatClosed) player.field_71070_bA;
					UUID playerID = player.func_110124_au();
					ITrade<FluidStack> trade = this.getSyncer().getServerTrade(player);
					if (trade != null && trade.canAccessTrade(playerID)) {
						ISubTrade sub = trade.getSubTradeFromSlot(payload.getNumber(0), playerID, true);
						if (sub != null && sub.canPerformTrade(playerID)) {
							cont.stockCount = trade.getStockCount(sub, this, playerID);
						} else
							cont.stockCount = 0;
					} else
						cont.stockCount = 0;
					cont.func_75142_b();
				}
			} else if (payload.getSize(1) == 2) {
				UUID playerID = player.func_110124_au();
				ITrade<FluidStack> trade = this.getSyncer().getServerTrade(player);
				if (trade != null && trade.canAccessTrade(playerID)) {
					ISubTrade sub = trade.getSubTradeFromSlot(payload.getNumber(0), playerID, true);
					if (sub != null && sub.canPerformTrade(playerID)) {
						List<FluidStack> fluids = trade.getTradeResults(sub);
						IPersonalInventory inv = this.getInvForPlayer(playerID);
						// Dry run on a throwaway copy, because canDoTrade shrinks the stacks it
						// tests and the real inventory must stay untouched until the trade
						// succeeds.
						PersonalInventory fake = new PersonalInventory(8);
						fake.copy(inv, 8, 16);
						if (this.canDoTrade(fluids, fake)) {
							// The trade itself runs against the real per-player inventory, and
							// payload number 1 is passed as its last argument.
							ActionResult<List<FluidStack>> result = trade.trade(playerID, this, sub, new TradeInventoryPlayer(inv, player), payload.getNumber(1));
							if (result != null && result.func_188397_a() != EnumActionResult.FAIL) {
								// PASS is treated as a missing trade and returns before any
								// container is filled.
								if (result.func_188397_a() == EnumActionResult.PASS) {
									IC2.platform.messagePlayer(player,Ic2GuiLang.tradeNotPresent);
									return;
								}
								// The copy is rebuilt because the dry run used up its stacks.
								fake.clear();
								fake.copy(inv, 8, 16);
								List<FluidStack> tradeFluids = new ArrayList<>(result.func_188398_b());
								List<ItemStack> itemsToInject = new ArrayList<>();
								// Same walk as canDoTrade, but fillContainer gets true as its
								// third argument; every filled container is collected, and its
								// source stack loses one item.
								for (FluidStack fluid : tradeFluids) {
									FluidStack copy = fluid.copy();
									boolean found = false;
									for (int i = 0; i < fake.getSlotCount(); i++) {
										ItemStack stack = fake.getStackInSlot(i);
										if (!stack.func_190926_b()) {
											while (stack.func_190916_E() > 0) {
												ItemStack added = FluidHelper.fillContainer(stack, copy, true, false, true);
												if (added.func_190926_b())
													break;
												stack.func_190918_g(1);
												itemsToInject.add(added);
												if (copy.amount <= 0) {
													found = true;
													break;
												}
											}
											if (found)
												break;
										}
									}
								}
								// Filled containers go back into the copy first; whatever the
								// transporter does not take goes to the player's inventory, or is
								// dropped at the player when that is full.
								IItemTransporter trans = TransporterManager.manager.getTransporter(fake, true);
								for (int i = 0; i < itemsToInject.size(); i++) {
									ItemStack use = itemsToInject.get(i).func_77946_l();
									if (!use.func_190926_b()) {
										ItemStack added = trans.addItem(use, EnumFacing.DOWN, true);
										if (!added.func_190926_b()) {
											// added is the part the transporter accepted, so only
											// the rest is handed to the player.
											use.func_190918_g(added.func_190916_E());
											if (!player.field_71071_by.func_70441_a(use))
												player.func_71019_a(use, true);
										} else if (!player.field_71071_by.func_70441_a(use))
											player.func_71019_a(use, true);
									}
								}
								// The updated copy is written back into the player's inventory.
								fake.inject(inv, 8, 16);
							} else {
								IC2.platform.messagePlayer(player, Ic2GuiLang.tradeNotPresent);
							}
						} else {
							IC2.platform.messagePlayer(player, Ic2GuiLang.tradeNoRoom);
						}
					} else {
						IC2.platform.messagePlayer(player, Ic2GuiLang.tradeNotPresent);
					}
				} else {
					IC2.platform.messagePlayer(player, Ic2GuiLang.tradeNotPresent);
				}
			}
		}
	}

	/**
	 * Each fluid is placed into the inventory's containers one at a time until its copy's amount
	 * reaches zero or a fill gives nothing; if any fluid cannot be fully placed, the result is
	 * false. An empty list gives true. The stacks are shrunk as they are used, so callers pass a
	 * copy.
	 */
	public boolean canDoTrade(List<FluidStack> fluidList, IPersonalInventory inv) {
		for (FluidStack fluid : fluidList) {
			FluidStack copy = fluid.copy();
			boolean found = false;
			for (int i = 0; i < inv.getSlotCount(); i++) {
				ItemStack stack = inv.getStackInSlot(i);
				if (!stack.func_190926_b()) {
					while (stack.func_190916_E() > 0) {
						ItemStack added = FluidHelper.fillContainer(stack, copy, false, false, true);
						if (added.func_190926_b())
							break;
						stack.func_190918_g(1);
						if (copy.amount <= 0) {
							found = true;
							break;
						}
					}
					if (found)
						break;
				}
			}
			if (!found)
				return false;
		}
		return true;
	}

	@Override
	public void onNetworkEvent(EntityPlayer player, int event, int value) {
		// Only the owner may change the block; the null check comes first because isOwner would
		// otherwise compare against a null owner.
		if (this.owner == null || !this.isOwner(player))
			return;
		if (event == 0) {
			this.state = value;
			this.getNetwork().updateTileGuiField(this, "state");
			if (player.field_71070_bA instanceof ContainerFluidOMatOpen) {
				ContainerFluidOMatOpen mat = (ContainerFluidOMatOpen) player.field_71070_bA;
				if (this.state == 0) {
					mat.lock();
					this.fab.clear();
					this.currentSubTrade = 0;
					this.getNetwork().updateTileGuiField(this, "currentSubTrade");
					this.display.clear();
					this.fluidDisplay.clear();
					this.getSyncer().markDirty(player);
				} else if (this.state == 1) {
					mat.unlockAndUpdate();
				} else if (this.state == 2) {
					mat.lock();
					this.display.clear();
					this.fluidDisplay.clear();
				}
			}
		} else if (event == 2) {
			this.removeSubTrade(player, value);
		} else if (event == 4) {
			// Positive values save the current page into fab, move forward to at most 3, create
			// the new page if it does not exist (value 2 or 4 sets the first flag, 3 or 4 the
			// second), and show it. From page 3 the save runs but the page stays 3.
			if (value > 0) {
				this.fab.setItems(this.display, this.fluidDisplay, this.currentSubTrade);
				if (this.currentSubTrade < 3) {
					this.currentSubTrade++;
					this.getNetwork().updateTileGuiField(this, "currentSubTrade");
				}
				if (!this.fab.hasKey(this.currentSubTrade))
					this.fab.setItems(this.currentSubTrade, this.display, this.fluidDisplay, value == 2 || value == 4, value == 3 || value == 4);
				this.fab.pushToSlots(this.currentSubTrade, this.display, this.fluidDisplay);
			} else if (value < 0) {
				this.fab.setItems(this.display, this.fluidDisplay, this.currentSubTrade);
				if (this.currentSubTrade > 0) {
					this.currentSubTrade--;
					this.getNetwork().updateTileGuiField(this, "currentSubTrade");
				}
				this.fab.pushToSlots(this.currentSubTrade, this.display, this.fluidDisplay);
			}
		} else if (event == 5) {
			// Toggles apply to the rules of the sub-trade currently being edited.
			ItemTradeFabricator.ItemTradeRules rules = this.fab.getRules(this.currentSubTrade);
			if (value == 0) {
				rules.creative = !rules.creative;
			} else if (value == 1) {
				rules.money = !rules.money;
				if (player.field_71070_bA instanceof ContainerFluidOMatOpen) {
					ContainerFluidOMatOpen mat = (ContainerFluidOMatOpen) player.field_71070_bA;
					// Turning money on locks the input slots, clears them and removes the input
					// from fab, so only money is asked.
					if (rules.money) {
						mat.lockInput();
						this.display.clear(0, 8);
						this.fab.removeInput(this.currentSubTrade);
						mat.func_75142_b();
					} else {
						mat.unlockInput();
					}
				}
			} else if (value == 4) {
				rules.waitingAfterBuy = !rules.waitingAfterBuy;
			} else if (value == 5) {
				rules.tradeLimit = !rules.tradeLimit;
			} else if (value == 6) {
				rules.ignoreNBT = !rules.ignoreNBT;
			} else if (value == 7) {
				rules.useOreDictionary = !rules.useOreDictionary;
			}
		} else if (event == 6) {
			// Events 6 to 8 set numeric rules of the current sub-trade directly from value.
			this.fab.getRules(this.currentSubTrade).moneyNeeded = value;
		} else if (event == 7) {
			this.fab.getRules(this.currentSubTrade).limitPerPlayer = value;
		} else if (event == 8) {
			this.fab.getRules(this.currentSubTrade).waitingTime = value;
		} else if (event == 10) {
			// The page on show is saved before the trade is built, so the last edits are included;
			// afterwards the draft, displays, page and state all return to 0 and the owner's
			// editor is locked.
			this.fab.setItems(this.display, this.fluidDisplay, this.currentSubTrade);
			this.addTrade(this.fab.createTrade(this.getOwner()));
			this.fab.clear();
			this.display.clear();
			this.fluidDisplay.clear();
			this.state = 0;
			this.currentSubTrade = 0;
			this.getNetwork().updateTileGuiField(this, "currentSubTrade");
			this.getNetwork().updateTileGuiField(this, "state");
			if (player.field_71070_bA instanceof ContainerFluidOMatOpen)
				((ContainerFluidOMatOpen) player.field_71070_bA).lock();
		}
	}

	/**
	 * Compares against the player's id; owner must not be null here.
	 */
	public boolean isOwner(EntityPlayer player) {
		return this.owner.equals(player.func_110124_au());
	}
}
