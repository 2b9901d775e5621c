/*
 * Keeps each viewing player's place in a trade machine's list of trades and sends it to that
 * player as NBT packets. Server-side changes record the player in a dirty set and call addUpdater,
 * which queues one world tick callback. That callback runs updateAllDirty, which builds a packet
 * for each dirty player. It refetches the player's trades from the tile first if that entry was
 * marked dirty. On the receiving side, receivePacket turns the NBT into a ClientEntry, which keeps
 * the shown trade and moves through its sub-trades.
 */
package ic2.core.block.personal.base.util;

import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.api.classic.util.IWorldTickCallback;
import ic2.core.IC2;
import ic2.core.block.personal.base.TileEntityTradeOMatBase;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.math.MathHelper;

public class TradeSyncer {

    final TileEntityTradeOMatBase tile;

    /**
     * One ServerEntry per player with this machine's view open; a player without an entry gets no
     * packets.
     */
    Map<EntityPlayer, ServerEntry> serverData = new LinkedHashMap<>();
    /**
     * Players waiting for a packet on the next flush; the set form means repeated changes in one
     * tick send only one packet.
     */
    Set<EntityPlayer> dirtyData = new LinkedHashSet<>();

    ClientEntry clientData = new ClientEntry();

    /**
     * True while a callback is queued, so addUpdater queues at most one until TradeCallBack clears
     * it.
     */
    boolean updater = false;
    IWorldTickCallback receiver = new TradeCallBack(this);

    public TradeSyncer(TileEntityTradeOMatBase trade) {
        this.tile = trade;
    }

    public void createDataForPlayer(EntityPlayer player) {
        // Any old entry is replaced, and the new one starts dirty with the view at 0, so the first
        // packet fetches the trade list fresh.
        serverData.put(player, new ServerEntry(player, true));
        dirtyData.add(player);
        addUpdater();
    }

    public void clearDataForPlayer(EntityPlayer player) {
        serverData.remove(player);
        // Removing the player from the dirty set as well means no packet is built for a player who
        // has left.
        dirtyData.remove(player);
    }

    /**
     * Forces every player's trade list to be refetched, which also resets each view to the first
     * trade.
     */
    public void markAllDirty() {
        for (ServerEntry server : serverData.values()) {
            server.markDirty();
            dirtyData.add(server.player);
        }
        addUpdater();
    }
    
    /**
     * Unlike markAllDirty, this only resends each player's current state without refetching the
     * trade list.
     */
    public void updateAll() {
        for (ServerEntry server : serverData.values()) {
            dirtyData.add(server.player);
        }
        addUpdater();
    }

    public void moveTrade(EntityPlayer player, int direction) {
        ServerEntry entry = serverData.get(player);
        if (entry == null) {
            return;
        }
        // Changes only the view index; the list is not refetched, so the player keeps their place
        // among the trades already fetched.
        entry.moveDir(direction);
        dirtyData.add(player);
        addUpdater();
    }

    public void markDirty(EntityPlayer player) {
        ServerEntry entry = serverData.get(player);
        if (entry == null) {
            return;
        }
        entry.markDirty();
        dirtyData.add(player);
        addUpdater();
    }

    /**
     * When tile.isRendering() is true, nothing is queued and the flag stays false. Dirty players
     * then wait until a later call succeeds.
     */
    public void addUpdater() {
        if (!updater)
            if (!tile.isRendering()) {
                updater = true;
                IC2.callbacks.addCallback(tile.func_145831_w(), receiver);
            }

    }

    public void updateAllDirty() {
        if (dirtyData.isEmpty())
            return;
        for (EntityPlayer player : dirtyData) {
            NBTFieldPacket packet = createPacket(player);
            if (packet != null) {
                tile.getNetwork().initiateCustomTileEntityEvent(tile, player, packet);
            }
        }

        // Cleared only after every packet has been sent, so nothing is removed from the set while
        // it is being iterated.
        dirtyData.clear();
    }

    public NBTFieldPacket createPacket(EntityPlayer player) {
        ServerEntry entry = serverData.get(player);
        if (entry == null) {
            return null;
        }
        // A refetch happens only when flagged, because updateData sends the view back to index 0.
        if (entry.isDirty()) {
            //get trades
            entry.updateData(tile);
        }
        return new NBTFieldPacket(entry.getPacketNBT());
    }

    public void receivePacket(EntityPlayer player, NBTFieldPacket data) {
        clientData.receive(player, data.getNBTData());
    }

    public ClientEntry getClientData() {
        return  clientData;
    }

    public ITrade getServerTrade(EntityPlayer player) {
        ServerEntry entry = serverData.get(player);
        if (entry == null) {
            return null;
        }
        return entry.getServerTrade();
    }

    public static class ServerEntry {

        final EntityPlayer player;
        List<ITrade> possibleTrades = new ArrayList<>();

        int currentView = 0;
        boolean isDirty = true;
        boolean ignoreOwner;

        public ServerEntry(EntityPlayer thePlayer, boolean ignore) {
            this.player = thePlayer;
            this.ignoreOwner = ignore;
        }

        public void updateData(TileEntityTradeOMatBase trade) {
            // The view goes back to 0 because the new list may be shorter than the old index.
            this.currentView = 0;
            possibleTrades.clear();
            possibleTrades.addAll(trade.getTradesForPlayer(player.func_110124_au()));
            isDirty = false;
        }

        /**
         * Does not clear isDirty, so a pending refetch in createPacket would still replace this
         * list.
         */
        public void addTrades(List<ITrade> list) {
            currentView = 0;
            possibleTrades.clear();
            possibleTrades.addAll(list);
        }

        public void moveDir(int amount) {
            // Clamped to [0, size-1], with the max guarding an empty list. With 3 trades at view 2
            // and amount +1, the view stays at 2; with no trades it stays at 0.
            currentView =MathHelper.func_76125_a(currentView + amount, 0, Math.max(0, possibleTrades.size() -1));
        }

        public void markDirty() {
            isDirty = true;
        }

        public boolean isDirty() {
            return isDirty;
        }

        public ITrade getServerTrade() {
            if (currentView < possibleTrades.size()) {
                return possibleTrades.get(currentView);
            }
            return null;
        }

        public boolean hasNoTrades() {
            return possibleTrades.isEmpty();
        }

        public NBTTagCompound getPacketNBT() {
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74768_a("Current", currentView);
            nbt.func_74768_a("MaxTrades", possibleTrades.size());
            nbt.func_74757_a("IgnoreOwner", ignoreOwner);
            // TradeData is left out when the view is out of range or the saved trade is an empty
            // compound. The client then treats that as no trade shown.
            if (currentView < possibleTrades.size()) {
                NBTTagCompound data = IC2.manager.saveTradeToNBT(possibleTrades.get(currentView));
                if (!data.func_82582_d()) {
                    nbt.func_74782_a("TradeData", data);
                }
            }

            return nbt;
        }
    }

    public static class ClientEntry {


        public ITrade focus;

        public int tradeSlot = 0;
        public int maxTradeSlot = 0;

        public List<ISubTrade> subTrades = new ArrayList<>();
        public int currentSubTrade = 0;

        public ClientEntry() {
        }

        public void receive(EntityPlayer player, NBTTagCompound nbt) {
            // Focus is cleared first, so a packet without TradeData leaves the client showing no
            // trade.
            this.focus = null;
            tradeSlot = nbt.func_74762_e("Current");
            maxTradeSlot = nbt.func_74762_e("MaxTrades");

            if (nbt.func_74764_b("TradeData")) {
                focus = IC2.manager.createTradeFromNBT(nbt.func_74775_l("TradeData"));
            }
            subTrades.clear();
            if (focus != null) {
                // Sub-trades are worked out on the receiving side, from the player's id and the
                // owner flag sent by the server.
                subTrades.addAll(focus.getSubTrades(player.func_110124_au(), nbt.func_74767_n("IgnoreOwner")));
            }
            currentSubTrade = 0;
        }

        /**
         * Fills the same fields as receive, but directly from a ServerEntry with no NBT step.
         */
        public void loadFromServer(ServerEntry entry) {
            this.focus = entry.getServerTrade();
            subTrades.clear();
            if (focus != null) {
                subTrades.addAll(focus.getSubTrades(entry.player.func_110124_au(), entry.ignoreOwner));
            }
            currentSubTrade = 0;
            tradeSlot = entry.currentView;
            maxTradeSlot = entry.possibleTrades.size();
        }

        public boolean hasSubTradeShown() {
            return currentSubTrade < subTrades.size();
        }

        public ISubTrade getSubTrade() {
            if (currentSubTrade < subTrades.size()) {
                return subTrades.get(currentSubTrade);
            } else
                return null;
        }

        public boolean canMoveTrade(boolean up) {
            if (up) {
                // "Up" means the next index. With tradeSlot 1 and maxTradeSlot 2, this is false
                // because index 2 does not exist.
                return tradeSlot + 1 < maxTradeSlot;
            } else
                return tradeSlot > 0;
        }

        public boolean canMoveSubTrade(boolean up) {
            if (up) {
                return currentSubTrade + 1 < subTrades.size();
            } else {
                return currentSubTrade > 0;
            }
        }

        public void moveSubTrade(boolean up) {
            currentSubTrade = MathHelper.func_76125_a(currentSubTrade + (up ? 1 : -1), 0, subTrades.size() - 1);
        }


    }
}
