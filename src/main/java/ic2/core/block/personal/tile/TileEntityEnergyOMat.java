/*
 * Runs an energy-selling trade block that has one owner. The owner claims it on first access and
 * then builds trades in the open container through numbered network events, which cover edit
 * state, moving between sub-trades, rule flags, the energy amount and the final publish. Other
 * players send payload packets to ask for a stock count or to run a trade. A run trade's energy is
 * charged into the electric items in slots 8 to 16 of the buyer's per-player inventory, and a
 * scratch copy is checked and charged before the result is written back. Neighbouring personal
 * energy storages that the owner may access supply energy through getNearbyEnergy.
 */
package ic2.core.block.personal.tile;

import ic2.api.classic.network.ICustomNetworkClientTileEventListener;
import ic2.api.classic.network.INetworkClientTileEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.network.adv.NetworkField;
import ic2.api.classic.trading.providers.IEnergyTradeProvider;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.api.classic.trading.trades.TradeType;
import ic2.api.item.ElectricItem;
import ic2.api.tile.IEnergyStorage;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.block.personal.base.TileEntityTradeOMatBase;
import ic2.core.block.personal.base.misc.IOwnerBlock;
import ic2.core.block.personal.base.misc.IPersonalEnergyStorage;
import ic2.core.block.personal.base.misc.IPersonalInventory;
import ic2.core.block.personal.base.misc.PersonalInventory;
import ic2.core.block.personal.base.trades.builder.EnergyTradeFabricator;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator;
import ic2.core.block.personal.base.trades.builder.TradeInventoryPlayer;
import ic2.core.block.personal.container.ContainerEnergyOMatClosed;
import ic2.core.block.personal.container.ContainerEnergyOMatOpen;
import ic2.core.inventory.base.IHasGui;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.util.math.IntCounter;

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

public class TileEntityEnergyOMat extends TileEntityTradeOMatBase implements IOwnerBlock, IEnergyTradeProvider, INetworkClientTileEventListener, ICustomNetworkClientTileEventListener, IHasGui {

    /**
     * Stays null until the first canAccess or setOwner call. It is saved under the NBT key
     * "BlockOwner" and synced to clients.
     */
    @NetworkField(index = 3)
    public UUID owner;

    /**
     * Edit state is set only by event 0. Value 0 discards the draft, 1 unlocks the open container,
     * and 2 locks it and clears the display and energy.
     */
    @NetworkField(index = 4)
    public int state = 0;
    /**
     * Index of the draft sub-trade being edited. Event 4 keeps it in the range 0 to 3, so it fits
     * the 8-bit network compression.
     */
    @NetworkField(index = 5, compression = NetworkField.BitLevel.Bit8)
    public int currentSubTrade = 0;

    /**
     * Eight-slot view of the draft sub-trade being edited. fab reads from it when saving and
     * writes into it when switching sub-trades.
     */
    public PersonalInventory display = new PersonalInventory(8);
    /**
     * Holds the draft sub-trades, keyed by index, together with their rules until event 10 turns
     * them into a real trade.
     */
    public EnergyTradeFabricator fab = new EnergyTradeFabricator();
    /**
     * Energy amount of the draft sub-trade. Event 11 sets it, and it is reset whenever the draft
     * is cleared.
     */
    @NetworkField(index = 6)
    public IntCounter currentEnergy = new IntCounter();

    /**
     * Per-player inventories are created on demand. A player's entry is removed in onGuiClosed.
     */
    Map<UUID, IPersonalInventory> tradersMap = new HashMap<>();

    public TileEntityEnergyOMat() {
        this.addNetworkFields("owner");
    }

    public IPersonalInventory getInvForPlayer(EntityPlayer player) {
        return getInvForPlayer(player.func_110124_au());
    }

    /**
     * Creates a 16-slot inventory on first use. Later calls with the same UUID return that same
     * instance until onGuiClosed removes it.
     */
    public IPersonalInventory getInvForPlayer(UUID player) {
        IPersonalInventory inv = tradersMap.get(player);
        if (inv == null) {
            inv = new PersonalInventory(16);
            tradersMap.put(player, inv);
        }
        return inv;
    }

    @Override
    public TradeType getType() {
        return TradeType.Energy;
    }

    @Override
    public UUID getOwner() {
        return this.owner;
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.energyOMat;
    }

    @Override
    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        // A save without the tag leaves owner null, so the next player who passes canAccess
        // becomes the owner.
        if (nbt.func_186855_b("BlockOwner")) {
            owner = nbt.func_186857_a("BlockOwner");
        }
    }

    @Override
    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        // An unowned block writes no owner tag, and it stays unowned after a reload.
        if (owner != null) {
            nbt.func_186854_a("BlockOwner", owner);
        }
        return nbt;
    }

    @Override
    public void setOwner(UUID user) {
        // Ownership can be set only once. Later calls and null users are ignored, and a successful
        // claim is pushed to clients right away.
        if (this.owner == null && user != null) {
            this.owner = user;
            this.getNetwork().updateTileEntityField(this, "owner");
        }
    }

    @Override
    public boolean canAccess(UUID user) {
        // An unowned block is claimed by the first user checked here, and that check returns true.
        if (this.owner == null) {
            this.setOwner(user);
            return true;
        }
        return this.owner.equals(user);
    }

    @Override
    public int getNearbyEnergy(int requested, boolean simulate) {
        // Walks every direction and takes from each accessible storage only what is still missing.
        // For example, a request of 100 with neighbours holding 60 and 80 takes 60, then 40, and
        // returns 100. With simulate set, the same total is reported but nothing is removed.
        int used = 0;
        for (Direction dir : Direction.directions) {
            TileEntity tile = dir.applyToTileEntity(this);
            if (tile != null) {
                IEnergyStorage storage = this.getStorage(tile);
                if (storage != null) {
                    int provided = storage.getStored();
                    // Never takes more than the amount still missing or the amount stored. If the
                    // neighbours hold too little, the result falls short of the request.
                    int needed = Math.min(requested - used, provided);
                    if (!simulate) {
                        storage.setStored(provided - needed);
                    }
                    used += needed;
                    if (requested - used <= 0) {
                        return used;
                    }
                }
            }
        }
        return used;
    }

    public IEnergyStorage getStorage(TileEntity tile) {
        // Access is checked against the block owner, not the trading player. The storage is
        // therefore the owner's personal one, and tiles of any other kind are ignored.
        if (tile instanceof IPersonalEnergyStorage) {
            IPersonalEnergyStorage personal = (IPersonalEnergyStorage) tile;
            if (personal.canAccess(this.getOwner())) {
                return personal.getStorage(this.getOwner());
            }
        }
        return null;
    }

    @Override
    public void onClientNetworkEvent(EntityPlayer player, INetworkFieldData data) {
        if (player == null) {
            return;
        }
        if (data instanceof PayloadFieldPacket) {
            PayloadFieldPacket payload = (PayloadFieldPacket) data;
            // A single string in field 0 names a custom trade of this block's type. Only the owner
            // can add it this way.
            if (this.isOwner(player) && payload.getSize(0) == 1) {
                this.addTrade((ITrade) IC2.manager.getCustomTrades(this.getType()).get(payload.getString(0)));
            }
            // A field-1 size of 1 asks for a stock count. It is answered only while the player has
            // the closed buyer container open, and it falls back to 0 when the trade or sub-trade
            // is unavailable. func_75142_b then pushes the count to the client.
            if (payload.getSize(1) == 1) {
                if (player.field_71070_bA instanceof ContainerEnergyOMatClosed) {
                    ContainerEnergyOMatClosed cont = (ContainerEnergyOMatClosed) player.field_71070_bA;
                    UUID playerID = player.func_110124_au();
                    ITrade<FluidStack> trade = this.getSyncer().getServerTrade(player);
                    if (trade != null && trade.canAccessTrade(playerID)) {
                        ISubTrade sub = trade.getSubTradeFromSlot(payload.getNumber(0), playerID, true);
                        if (sub != null && sub.canPerformTrade(playerID)) {
                            cont.stockCount = trade.getStockCount(sub, this, playerID);
                        } else {
                            cont.stockCount = 0;
                        }
                    } else {
                        cont.stockCount = 0;
                    }
                    cont.func_75142_b();
                }
            } else if (payload.getSize(1) == 2) {
                // A field-1 size of 2 runs a trade. Number 0 picks the sub-trade slot, and number
                // 1 is passed unchanged to trade.
                UUID playerID = player.func_110124_au();
                ITrade<Integer> trade = this.getSyncer().getServerTrade(player);
                if (trade != null && trade.canAccessTrade(playerID)) {
                    ISubTrade sub = trade.getSubTradeFromSlot(payload.getNumber(0), playerID, true);
                    if (sub != null && sub.canPerformTrade(playerID)) {
                        List<Integer> energy = trade.getTradeResults(sub);
                        IPersonalInventory inv = this.getInvForPlayer(playerID);
                        // canDoTrade splits stacks while it tests, so it works on this scratch
                        // copy of slots 8 to 16 and leaves the personal inventory untouched.
                        PersonalInventory fake = new PersonalInventory(8);
                        fake.copy(inv, 8, 16);
                        // If the items cannot absorb all the energy, the player gets tradeNoRoom
                        // and trade is never called.
                        if (this.canDoTrade(energy, fake)) {
                            ActionResult<List<Integer>> result = trade.trade(playerID, this, sub, new TradeInventoryPlayer(inv, player), payload.getNumber(1));
                            // A null, FAIL or PASS result all give tradeNotPresent and return
                            // before any item is charged.
                            if (result == null || result.func_188397_a() == EnumActionResult.FAIL) {
                                IC2.platform.messagePlayer(player, Ic2GuiLang.tradeNotPresent);
                                return;
                            } else if (result.func_188397_a() == EnumActionResult.PASS) {
                                IC2.platform.messagePlayer(player, Ic2GuiLang.tradeNotPresent);
                                return;
                            }
                            // Copies again because the test split the earlier copy's stacks and
                            // trade may have changed inv.
                            fake.clear();
                            fake.copy(inv, 8, 16);
                            // Each energy amount starts again from the first slot with used set to
                            // 0. A stack of several items is split one item at a time, each split
                            // item is charged and kept in itemsToInject, and a single item is
                            // charged in place. For example, 500 energy with three items that each
                            // take 200 charges them with 200, 200 and 100.
                            List<Integer> tradeEnergy = new ArrayList<>(result.func_188398_b());
                            List<ItemStack> itemsToInject = new ArrayList<>();
                            // Do trades to fake
                            for (Integer provided : tradeEnergy) {
                                int used = 0;
                                for (int i = 0; i < fake.getSlotCount(); i++) {
                                    ItemStack stack = fake.getStackInSlot(i);
                                    if (!stack.func_190926_b()) {
                                        if (stack.func_190916_E() > 1) {
                                            // Splitting goes on until the amount is met or the
                                            // stack runs out. Items that accept nothing are still
                                            // split off and collected.
                                            do {
                                                if (stack.func_190916_E() <= 0) {
                                                    break;
                                                }
                                                ItemStack split = stack.func_77979_a(1);
                                                used += ElectricItem.manager.charge(split, provided - used, Integer.MAX_VALUE, true, false);
                                                itemsToInject.add(split);
                                            }
                                            while (used < provided);
                                        } else {
                                            used += ElectricItem.manager.charge(stack, provided - used, Integer.MAX_VALUE, true, false);
                                        }
                                        if (used >= provided) {
                                            break;
                                        }
                                    }
                                }
                            }
                            // Find stuff that didn't fit
                            // Add to player
                            IItemTransporter trans = TransporterManager.manager.getTransporter(fake, true);
                            for (int i = 0; i < itemsToInject.size(); i++) {
                                // Works on a copy so the list entry is not changed by the count
                                // reduction below.
                                ItemStack use = itemsToInject.get(i).func_77946_l();
                                if (!use.func_190926_b()) {
                                    ItemStack added = trans.addItem(use, EnumFacing.DOWN, true);
                                    if (!added.func_190926_b()) {
                                        use.func_190918_g(added.func_190916_E());
                                        if (!(player.field_71071_by.func_70441_a(use))) {
                                            player.func_71019_a(use, true);
                                        }
                                    } else if (!(player.field_71071_by.func_70441_a(use))) {
                                        player.func_71019_a(use, true);
                                    }
                                }
                            }
                            // Writes the charged scratch slots back into slots 8 to 16 of the real
                            // inventory, which commits the trade's items.
                            fake.inject(inv, 8, 16);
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

    public boolean canDoTrade(List<Integer> energyList, IPersonalInventory inv) {
        // Sums every energy amount and then simulates charging one item at a time, splitting
        // stacks. It returns true as soon as the items absorb the sum. For example, [300, 200]
        // totals 500, an item taking 400 leaves 100, and an item taking 150 finishes it. With an
        // empty list it returns true at the first non-empty item, and it returns false when there
        // are no items at all.
        int totalEnergy = 0;
        for (int i = 0; i < energyList.size(); i++) {
            totalEnergy += energyList.get(i);
        }
        for (int i = 0; i < inv.getSlotCount(); i++) {
            ItemStack item = inv.getStackInSlot(i);
            if (!item.func_190926_b()) {
                if (item.func_190916_E() > 1) {
                    while (item.func_190916_E() > 0) {
                        totalEnergy -= ElectricItem.manager.charge(item.func_77979_a(1), totalEnergy, Integer.MAX_VALUE, true, true);
                        if (totalEnergy <= 0) {
                            return true;
                        }
                    }
                } else {
                    totalEnergy -= ElectricItem.manager.charge(item, totalEnergy, Integer.MAX_VALUE, true, true);
                    if (totalEnergy <= 0) {
                        return true;
                    }
                }
            }
        }
        // Reached when the items together accept less than the total energy.
        return false;
    }

    @Override
    public void onNetworkEvent(EntityPlayer player, int event, int value) {
        // The null check comes first because isOwner dereferences owner. Every event is limited to
        // the owner.
        if (this.owner == null || !this.isOwner(player)) {
            return;
        }
        if (event == 0) {
            this.state = value;
            this.getNetwork().updateTileGuiField(this, "state");
            if (player.field_71070_bA instanceof ContainerEnergyOMatOpen) {
                ContainerEnergyOMatOpen mat = (ContainerEnergyOMatOpen) player.field_71070_bA;
                // State 0 throws away the whole draft, including all sub-trades, their energy and
                // the display, and marks the player's syncer data dirty.
                if (this.state == 0) {
                    mat.lock();
                    this.fab.clear();
                    this.currentEnergy.reset();
                    this.currentSubTrade = 0;
                    this.getNetwork().updateTileGuiField(this, "currentEnergy");
                    this.getNetwork().updateTileGuiField(this, "currentSubTrade");
                    this.display.clear();
                    this.getSyncer().markDirty(player);
                } else if (this.state == 1) {
                    mat.unlockAndUpdate();
                } else if (this.state == 2) {
                    // State 2 locks the open container and clears only the display and energy. The
                    // fab drafts and currentSubTrade are kept.
                    mat.lock();
                    this.display.clear();
                    this.currentEnergy.reset();
                    this.getNetwork().updateTileGuiField(this, "currentEnergy");
                }
            }
        } else if (event == 2) {
            // Event 2 removes one of the player's sub-trades, with the value passed as the
            // sub-trade to remove.
            this.removeSubTrade(player, value);
        } else if (event == 4) {
            // Saves the display into the current draft and moves up one index, stopping at 3. It
            // creates a draft at the new index only if none exists: values 2 and 4 set the first
            // flag and values 3 and 4 set the second. For example, value 4 sets both flags and
            // value 1 sets neither. It then loads that draft into the display.
            if (value > 0) {
                fab.setItems(display, currentEnergy, currentSubTrade);
                if (currentSubTrade < 3) {
                    currentSubTrade++;
                    getNetwork().updateTileGuiField(this, "currentSubTrade");
                }
                if (!fab.hasKey(currentSubTrade)) {
                    fab.setItems(currentSubTrade, this.currentEnergy, this.display, (value == 2 || value == 4), (value == 3 || value == 4));
                }
                fab.pushToSlots(currentSubTrade, this.currentEnergy, this.display);
                this.getNetwork().updateTileGuiField(this, "currentEnergy");
            } else if (value < 0) {
                fab.setItems(display, currentEnergy, currentSubTrade);
                if (currentSubTrade > 0) {
                    currentSubTrade--;
                    getNetwork().updateTileGuiField(this, "currentSubTrade");
                }
                fab.pushToSlots(currentSubTrade, this.currentEnergy, this.display);
                this.getNetwork().updateTileGuiField(this, "currentEnergy");
            }
        } else if (event == 5) {
            // Toggles one rule of the current sub-trade, chosen by the value. Values without a
            // branch here change nothing.
            ItemTradeFabricator.ItemTradeRules rules = fab.getRules(currentSubTrade);
            if (value == 0) {
                rules.creative = !rules.creative;
            } else if (value == 1) {
                rules.money = !rules.money;
                if (player.field_71070_bA instanceof ContainerEnergyOMatOpen) {
                    ContainerEnergyOMatOpen mat = (ContainerEnergyOMatOpen) player.field_71070_bA;
                    // Turning money on locks the input, clears display slots 0 to 8 and removes
                    // the draft's input. Turning it off only unlocks the input.
                    if (rules.money) {
                        mat.lockInput();
                        this.display.clear(0, 8);
                        fab.removeInput(this.currentSubTrade);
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
            // Events 6, 7 and 8 store the value directly as a numeric rule of the current
            // sub-trade, with no range check.
            fab.getRules(currentSubTrade).moneyNeeded = value;
        } else if (event == 7) {
            fab.getRules(currentSubTrade).limitPerPlayer = value;
        } else if (event == 8) {
            fab.getRules(currentSubTrade).waitingTime = value;
        } else if (event == 10) {
            // Saves the display first so the sub-trade being edited is part of the trade. It then
            // creates the trade under the owner and resets the whole draft, returning to state 0.
            fab.setItems(display, currentEnergy, currentSubTrade);
            this.addTrade(fab.createTrade(this.getOwner()));
            this.fab.clear();
            this.currentEnergy.reset();
            this.display.clear();
            this.state = 0;
            this.currentSubTrade = 0;
            this.getNetwork().updateTileGuiField(this, "currentSubTrade");
            this.getNetwork().updateTileGuiField(this, "state");
            this.getNetwork().updateTileGuiField(this, "currentEnergy");
            if (player.field_71070_bA instanceof ContainerEnergyOMatOpen) {
                ((ContainerEnergyOMatOpen) player.field_71070_bA).lock();
            }
        } else if (event == 11) {
            // Event 11 sets the draft energy directly to the value and syncs it to the GUI.
            this.currentEnergy.setValue(value);
            this.getNetwork().updateTileGuiField(this, "currentEnergy");
        }
    }

    public boolean isOwner(EntityPlayer player) {
        return this.owner.equals(player.func_110124_au());
    }

    // OPEN GUI CODE
    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        // Server-side syncer data is prepared before either container is built.
        if (this.isSimulating()) {
            this.getSyncer().createDataForPlayer(player);
        }
        // A player who passes canAccess, including one who just claimed the block, gets the
        // editing container. Holding the side-inventory key opens the buyer view instead.
        if (canAccess(player.func_110124_au()) && !IC2.keyboard.isSideinventoryKeyDown(player)) {
            return new ContainerEnergyOMatOpen(player.field_71071_by, this);
        } else {
            return new ContainerEnergyOMatClosed(player.field_71071_by, this);
        }
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return (Class<? extends GuiScreen>) (Class) GuiComponentContainer.class;
    }

    @Override
    public void onGuiClosed(EntityPlayer player) {
        // Closing the GUI drops both the syncer data and this player's personal inventory entry.
        this.getSyncer().clearDataForPlayer(player);
        this.tradersMap.remove(player.func_110124_au());
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // Stays usable while the tile entity has not been invalidated.
        return !this.func_145837_r();
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
