/*
 * Base tile for a trading block of one TradeType that holds a TradeList and a TradeSyncer for each
 * player's selection, and tells registered ITradeListeners about trades. When a trade completes, a
 * network event plays the trade sound, and the items are pushed into neighbouring personal blocks
 * through the owner's inventory. Client events step through trades, and the owner can delete the
 * selected trade or one of its sub-trades, after which the syncer is marked dirty so clients
 * refresh. onLoaded registers the trader with IC2.manager, and onUnloaded tells listeners it is
 * going away.
 */
package ic2.core.block.personal.base;

import ic2.api.classic.audio.PositionSpec;
import ic2.api.classic.network.ICustomNetworkTileEventListener;
import ic2.api.classic.network.INetworkFieldData;
import ic2.api.classic.trading.ITradeListener;
import ic2.api.classic.trading.providers.ITradeProvider;
import ic2.api.classic.trading.trades.IModifyableTrade;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.api.classic.trading.trades.TradeType;
import ic2.api.network.INetworkClientTileEntityEventListener;
import ic2.api.network.INetworkTileEntityEventListener;
import ic2.core.Direction;
import ic2.core.IC2;
import ic2.core.block.base.tile.TileEntityBlock;
import ic2.core.block.personal.base.misc.IPersonalBlock;
import ic2.core.block.personal.base.trades.TradeList;
import ic2.core.block.personal.base.util.TradeSyncer;
import ic2.core.inventory.transport.IItemTransporter;
import ic2.core.inventory.transport.TransporterManager;
import ic2.core.item.misc.ItemIC2Coin;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.platform.registry.Ic2Sounds;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class TileEntityTradeOMatBase extends TileEntityBlock implements ITradeProvider,
        INetworkTileEntityEventListener, INetworkClientTileEntityEventListener, ICustomNetworkTileEventListener {
    List<ITradeListener> listeners;
    TradeList tradeList;
    TradeSyncer sync;
    public boolean worldGen;

    public abstract TradeType getType();

    public abstract UUID getOwner();

    public TileEntityTradeOMatBase() {
        this.listeners = new ArrayList<>();
        this.tradeList = new TradeList();
        this.sync = new TradeSyncer(this);
        this.worldGen = false;
    }

    public List<ITrade> getTradesForPlayer(UUID player) {
        return this.tradeList.getTradesForPlayer(player);
    }

    public int getSlotForTrade(ITrade trade) {
        return this.tradeList.indexOf(trade);
    }

    public ITrade getTradeForSlot(int trade, UUID player) {
        return this.tradeList.getTradeForSlot(trade, player);
    }

    public TradeSyncer getSyncer() {
        return this.sync;
    }

    /**
     * Event 0 reaches the client onNetworkEvent(int) below, which plays the trade sound. Listeners
     * are called only after the items have been sent.
     */
    public void onTradePerformed(UUID player, ISubTrade trade, List<ItemStack> list) {
        getNetwork().initiateTileEntityEvent(this, 0, true);
        sendItemsAway(list, true);
        for (ITradeListener listener : this.listeners)
            listener.onTradePerformed(trade, player, this);
    }

    // Pushes the items into adjacent personal storage blocks, using the owner's inventory
    public boolean sendItemsAway(List<ItemStack> list, boolean doAdd) {
        if (list.isEmpty())
            return true;
        if (!doAdd)
            list = StackUtil.copyList(list);
        for (Direction dir : Direction.directions) {
            TileEntity tile = dir.applyToTileEntity(this);
            if (!(tile instanceof IPersonalBlock))
                continue;
            IItemTransporter transporter = TransporterManager.manager
                    .getTransporter(((IPersonalBlock) tile).getInventory(getOwner()), false);
            if (transporter == null)
                continue;
            // The side of the neighbour that faces back toward this block.
            EnumFacing facing = dir.getInverse().toFacing();
            for (int i = 0; i < list.size(); i++) {
                ItemStack stack = list.get(i);
                if (stack.func_190926_b()) {
                    // Stepping i back after a remove makes the stack that shifted into this index
                    // the next one checked.
                    list.remove(i--);
                    continue;
                }
                // For example, with stacks of 10 and 5 and a neighbour that takes all 10 of the
                // first, that stack empties and is removed, i goes back to 0, and the 5-stack is
                // tried next.
                ItemStack added = transporter.addItem(stack, facing, doAdd);
                if (added != null && added.func_190916_E() > 0) {
                    stack.func_190918_g(added.func_190916_E());
                    if (stack.func_190926_b())
                        list.remove(i--);
                }
            }
            // The loop stops at the first neighbour that takes everything, so later directions are
            // not tried.
            if (list.isEmpty())
                return true;
        }
        return list.isEmpty();
    }

    public World getProviderWorld() {
        return func_145831_w();
    }

    public BlockPos getProviderPos() {
        return func_174877_v();
    }

    public void addListener(ITradeListener listener) {
        if (listener == null)
            return;
        this.listeners.add(listener);
    }

    public void removeListener(ITradeListener listener) {
        if (listener == null)
            return;
        this.listeners.remove(listener);
    }

    @Override
    public void onLoaded() {
        super.onLoaded();
        IC2.manager.onTraderCreated(this);
    }

    /**
     * Listeners are warned before the base class unloads the tile.
     */
    @Override
    public void onUnloaded() {
        for (ITradeListener listener : this.listeners)
            listener.onListenBreakDown(this);
        super.onUnloaded();
    }

    /**
     * A null trade or one of another TradeType is ignored. What is stored is a fresh instance from
     * newInstance for the current owner.
     */
    public void addTrade(ITrade trade) {
        if (trade == null || trade.getType() != getType())
            return;
        this.tradeList.addTrade(trade.newInstance(getOwner()));
        this.sync.markAllDirty();
    }

    public void func_145839_a(NBTTagCompound nbt) {
        super.func_145839_a(nbt);
        this.tradeList.readFromNBT(nbt.func_74775_l("TradeStorage"));
    }

    public NBTTagCompound func_189515_b(NBTTagCompound nbt) {
        super.func_189515_b(nbt);
        this.tradeList.writeToNBT(getTag(nbt, "TradeStorage"));
        return nbt;
    }

    public TradeList getTradeList() {
        return this.tradeList;
    }

    public boolean isWorldGen() {
        return this.worldGen;
    }

    public void onNetworkEvent(int event) {
        if (event == 0)
            IC2.audioManager.playOnce(this, PositionSpec.Center, Ic2Sounds.tradeSound, true,
                    IC2.audioManager.defaultVolume);
    }

    /**
     * Events 0 and 1 move the player's selected trade back or forward. Event 2 lets only the owner
     * delete the trade the syncer has selected for that player.
     */
    public void onNetworkEvent(EntityPlayer player, int event) {
        if (event == 0) {
            this.sync.moveTrade(player, -1);
        } else if (event == 1) {
            this.sync.moveTrade(player, 1);
        } else if (event == 2) {
            if (!isOwner(player.func_110124_au()))
                return;
            this.tradeList.removeSave(this.tradeList.indexOf(this.sync.getServerTrade(player)));
            this.sync.markAllDirty();
        }
    }

    public void onNetworkEvent(EntityPlayer player, INetworkFieldData data) {
        if (player == null)
            return;
        if (data instanceof NBTFieldPacket)
            getSyncer().receivePacket(player, (NBTFieldPacket) data);
    }

    /**
     * The sub-trade is removed only when subID is below the list size and more than one sub-trade
     * exists, so a trade always keeps at least one.
     */
    protected void removeSubTrade(EntityPlayer player, int subID) {
        if (player == null || !isOwner(player.func_110124_au()))
            return;
        ITrade trade = this.tradeList.getTradeSave(this.tradeList.indexOf(this.sync.getServerTrade(player)));
        if (trade == null || !(trade instanceof IModifyableTrade))
            return;
        List<ISubTrade> sub = trade.getSubTrades(getOwner(), false);
        if (sub.size() <= subID || sub.size() <= 1)
            return;
        ((IModifyableTrade) trade).deleteSubTrade(sub.get(subID));
        this.sync.updateAll();
    }

    public boolean canRemoveBlock(EntityPlayer player) {
        return isOwner(player.func_110124_au());
    }

    public boolean canSetFacing(EntityPlayer player, EnumFacing facing) {
        return (isOwner(player.func_110124_au()) && facing != getFacing());
    }

    /**
     * With no owner set, any player counts as the owner for removal, rotation and deleting trades.
     */
    private boolean isOwner(UUID player) {
        UUID owner = getOwner();
        return (owner == null || owner.equals(player));
    }

    /**
     * A value of zero or less gives an empty list.
     */
    public List<ItemStack> generateCoins(int moneyValue) {
        if (moneyValue <= 0)
            return new ArrayList<>();
        return ItemIC2Coin.generateCoins(moneyValue);
    }
}
