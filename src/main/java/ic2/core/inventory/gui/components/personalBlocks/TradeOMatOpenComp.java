/*
 * Client-side GUI component for the open view of a Trade-O-Mat, driven by the tile's state field:
 * 0 pages through the trades already stored, 1 edits the rules of a trade being built, and 2 pages
 * through the registered custom item trades so one can be loaded. onGuiInit registers a different
 * button set for each state, and onButtonClick changes local state and sends numbered tile events
 * to the server. The rule flags being edited live in trade.fab and are read back by the draw
 * methods to show side panels. onGuiTick enables buttons each tick and, outside state 1, copies
 * the focused sub trade's inputs and outputs into the container's display slots. A click-toggled
 * info tooltip is kept in infoText with its own countdown.
 */
package ic2.core.inventory.gui.components.personalBlocks;

import ic2.api.classic.trading.trades.IModifyableTrade;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.api.classic.trading.trades.TradeType;
import ic2.core.IC2;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator.ItemTradeRules;
import ic2.core.block.personal.base.util.TradeSyncer;
import ic2.core.block.personal.container.ContainerTradeOMatOpen;
import ic2.core.block.personal.tile.TileEntityTradeOMat;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.IconButton;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.buttons.ToolTipButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.components.special.DisplayLocaleComp;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2Formatters;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class TradeOMatOpenComp extends GuiComponent {

    /**
     * Placed between a modifier key name and a time unit in the delay step tooltips, so each key
     * reads as one day, hour or minute.
     */
    public static final LocaleComp time = new DisplayLocaleComp("1 ");
    /**
     * Copied from the shared display icons; these serve as button faces and as the off/on icons of
     * the toggle buttons.
     */
    public static final ItemStack cancelIcon = Ic2Items.displayIcons[1].func_77946_l();
    public static final ItemStack okIcon = Ic2Items.displayIcons[0].func_77946_l();
    TileEntityTradeOMat trade;
    /**
     * Maps each custom trade instance built in state 2 to the registry key it came from, so the
     * load button can send the key of the focused trade.
     */
    Map<ITrade, String> currentCustomTrades = new LinkedHashMap<>();
    /**
     * Local list of trades paged through in state 2; replaced by an empty entry when state 2 is
     * entered so that onGuiTick refills it.
     */
    TradeSyncer.ServerEntry server;
    TradeSyncer.ClientEntry clientData;
    /**
     * Lines of the info tooltip, built lazily from the focused sub trade on the first tooltip pass
     * after it is shown.
     */
    List<String> infoText = new LinkedList<>();

    /**
     * showText says whether the info tooltip is active; ticks counts the tooltip passes left
     * before it hides.
     */
    boolean showText = false;
    int ticks = 0;

    /**
     * Takes the client sync data from the tile and starts with an empty server-side trade list for
     * the local player.
     */
    public TradeOMatOpenComp(TileEntityTradeOMat tile){
        super(Ic2GuiComp.nullBox);
        this.trade = tile;
        this.clientData = trade.getSyncer().getClientData();
        this.server = new TradeSyncer.ServerEntry(IC2.platform.getPlayerInstance(), false);
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.BackgroundDraw, ActionRequest.FrontgroundDraw, ActionRequest.GuiInit, ActionRequest.GuiTick, ActionRequest.ButtonNotify, ActionRequest.ToolTip);
    }

    /**
     * Registers buttons from the state at init time, so a state change only shows new buttons
     * after the GUI reloads. Ids are grouped by state (0–8, 20–37, 50–55) so the click and tick
     * handlers can tell them apart.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        int state = trade.state;
        // Tooltip for the money and limit steppers; the listed amounts match getButtonNumber.
        List<LocaleComp> list = Arrays.asList(Ic2GuiLang.getCtrlKey("1000"), Ic2GuiLang.getShiftKey("100"), Ic2GuiLang.getAltKey("10"));
        if(state == 0) {
            gui.registerButton(new IC2Button(0, x + 25, y + 15, 8, 10, "<"));
            gui.registerButton(new IC2Button(1, x + 52, y + 15, 8, 10, ">"));
            gui.registerButton(new IC2Button(2, x + 12, y + 27, 10, 20, "<"));
            gui.registerButton(new IC2Button(3, x + 155, y + 27, 10, 20, ">"));
            gui.registerButton(new IconButton(4, x + 89, y + 27, 20, 20).setItemStack(cancelIcon).addText(Ic2GuiLang.tradeDeleteTrade));
            gui.registerButton(new IconButton(5, x + 67, y + 27, 20, 20).setItemStack(new ItemStack(Items.field_151121_aF)).addText(Ic2GuiLang.tradeNewTrade));
            gui.registerButton(new IconButton(6, x + 89, y + 49, 20, 20).setItemStack(cancelIcon).addText(Ic2GuiLang.tradeDeleteSubTrade));
            gui.registerButton(new IconButton(7, x + 67, y + 49, 20, 20).setItemStack(new ItemStack(Items.field_151122_aG)).addText(Ic2GuiLang.tradeAddCustomTrade));
            gui.registerButton(new IconButton(8, x + 89, y + 71, 20, 20).setItemStack(new ItemStack(Items.field_151164_bB)).addText(Ic2GuiLang.tradeCustomInfo));
        } else if(state == 1) {
            // The rule flags of the sub trade being edited decide which extra buttons exist, so
            // toggling a flag needs a reload to add or remove them.
            ItemTradeRules rule = trade.fab.getRules(trade.currentSubTrade);
            gui.registerButton(new IC2Button(20, x + 25, y + 15, 8, 10, "<"));
            gui.registerButton(new ToolTipButton(21, x + 52, y + 15, 8, 10, ">").addText(Ic2GuiLang.tradeNewSubTrade));
            gui.registerButton(new ToggleButton(24, x + 90, y + 27, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeSetCreative).setState(rule.creative));
            gui.registerButton(new ToggleButton(25, x + 65, y + 27, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeSetMoney).setState(rule.money));
            gui.registerButton(new ToggleButton(28, x + 90, y + 49, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeSetDelay).setState(rule.waitingAfterBuy));
            gui.registerButton(new ToggleButton(29, x + 65, y + 49, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeSetCap).setState(rule.tradeLimit));
            gui.registerButton(new IconButton(22, x + 90, y + 80, 20, 20).setItemStack(cancelIcon).addText(Ic2GuiLang.tradeCancelTrade));
            gui.registerButton(new IconButton(23, x + 65, y + 80, 20, 20).setItemStack(okIcon).addText(Ic2GuiLang.tradeFinalizeTrade));
            if(rule.money) {
                // Money and trade-limit steppers sit inside the side panels that drawBackground
                // draws at y+20 and y+70.
                gui.registerButton(new ToolTipButton(32, x - 68, y + 45, 30, 12, "-").addComponents(list));
                gui.registerButton(new ToolTipButton(33, x - 35, y + 45, 30, 12, "+").addComponents(list));
            } else {
                // With money off, item-matching options appear instead; the NBT toggle takes its
                // icons in the opposite order to the other toggles while its state is the
                // ignoreNBT flag.
                gui.registerButton(new ToggleButton(30, x + 175, y, 20, 20).setIcons(okIcon, cancelIcon).addToolTip(Ic2GuiLang.tradeUseNBT).setState(rule.ignoreNBT));
                gui.registerButton(new ToggleButton(31, x + 175, y + 21, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeUseOreDict).setState(rule.useOreDictionary));
            }
            if(rule.tradeLimit) {
                gui.registerButton(new ToolTipButton(34, x - 68, y + 95, 30, 12, "-").addComponents(list));
                gui.registerButton(new ToolTipButton(35, x - 35, y + 95, 30, 12, "+").addComponents(list));
            }
            if(rule.waitingAfterBuy) {
                // Delay steps are one day, hour or minute per modifier, matching the tick counts
                // in getTimeNumber.
                List<LocaleComp> timeList = Arrays.asList(Ic2GuiLang.getCombined(Ic2GuiLang.buttonCtrl, time, Ic2GuiLang.day), Ic2GuiLang.getCombined(Ic2GuiLang.buttonShift, time, Ic2GuiLang.hour), Ic2GuiLang.getCombined(Ic2GuiLang.buttonAlt, time, Ic2GuiLang.minute));
                gui.registerButton(new ToolTipButton(36, x - 68, y + 145, 30, 12, "-").addComponents(timeList));
                gui.registerButton(new ToolTipButton(37, x - 35, y + 145, 30, 12, "+").addComponents(timeList));
            }
        } else if(state == 2) {
            gui.registerButton(new IC2Button(50, x + 25, y + 15, 8, 10, "<"));
            gui.registerButton(new ToolTipButton(51, x + 52, y + 15, 8, 10, ">"));
            gui.registerButton(new IC2Button(52, x + 12, y + 27, 10, 20, "<"));
            gui.registerButton(new IC2Button(53, x + 155, y + 27, 10, 20, ">"));
            gui.registerButton(new IconButton(54, x + 90, y + 80, 20, 20).setItemStack(cancelIcon).addText(Ic2GuiLang.tradeCancelTrade));
            gui.registerButton(new IconButton(55, x + 65, y + 80, 20, 20).setItemStack(okIcon).addText(Ic2GuiLang.tradeLoad));
            // Reuses id 8 so the info tooltip handling in onButtonClick serves this state too.
            gui.registerButton(new IconButton(8, x + 89, y + 27, 20, 20).setItemStack(new ItemStack(Items.field_151164_bB)).addText(Ic2GuiLang.tradeCustomInfo));
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        ContainerTradeOMatOpen open = gui.getContainer(ContainerTradeOMatOpen.class);

        // Any click while the text is shown zeroes the countdown and empties infoText; the next
        // tooltip pass rebuilds it without showing it, and the pass after that hides it.
        if(showText) {
            ticks = 0;
            infoText.clear();
        }
        if(id == 0) {
            // Sub trade paging works only on the local client data and sends no server event.
            if(clientData.canMoveSubTrade(false))
                clientData.moveSubTrade(false);
        } else if(id == 1) {
            if(clientData.canMoveSubTrade(true))
                clientData.moveSubTrade(true);
        } else if(id == 2) {
            // Whole-trade paging in state 0 goes through the server as tile events 0 and 1.
            if(clientData.canMoveTrade(false))
                trade.getNetwork().initiateClientTileEntityEvent(trade, 0);
        } else if(id == 3) {
            if(clientData.canMoveTrade(true))
                trade.getNetwork().initiateClientTileEntityEvent(trade, 1);
        } else if(id == 4) {
            if(clientData.focus != null)
                trade.getNetwork().initiateClientTileEntityEvent(trade, 2);
        } else if(id == 5) {
            // Enters editing: the state is set locally before the server is told with event 0, and
            // the container is unlocked.
            trade.state = 1;
            this.currentCustomTrades.clear();
            trade.getNetwork().initiateClientTileEntityEvent(trade, 0, 1);
            open.unlock();
        } else if(id == 6) {
            if(clientData.focus instanceof IModifyableTrade)
                trade.getNetwork().initiateClientTileEntityEvent(trade, 2, clientData.currentSubTrade);
        } else if(id == 7) {
            trade.state = 2;
            this.currentCustomTrades.clear();
            // A fresh, empty server entry makes the hasNoTrades check in onGuiTick true, so the
            // custom trade list is rebuilt on the next tick.
            this.server = new TradeSyncer.ServerEntry(IC2.platform.getPlayerInstance(), false);
            trade.getNetwork().initiateClientTileEntityEvent(trade, 0, 2);
            open.lock();
        } else if(id == 8) {
            if(!showText) {
                showText = true;
                // The first click shows the text for 500 tooltip passes and returns early,
                // skipping the reload at the end.
                ticks = 500;
                return;
            }
            // Reached on a second click, after the reset above has set ticks to zero, so that
            // click hides the text.
            if(showText && ticks == 0) {
                showText = false;
            }
        } else if(id == 20) {
            if(trade.currentSubTrade > 0) {
                trade.getNetwork().initiateClientTileEntityEvent(trade, 4, -1);
            }
        } else if(id == 21) {
            if(trade.currentSubTrade < 3 && this.canDoNextSubTrade()) {
                // Sends a step of 1, plus 1 with Ctrl and plus 2 with Shift, so Ctrl+Shift sends
                // 4. The local index is advanced at once so the reload shows the next sub trade's
                // rules.
                trade.getNetwork().initiateClientTileEntityEvent(trade, 4,1 + (GuiIC2.func_146271_m() ? 1 : 0) + (GuiIC2.func_146272_n() ? 2 : 0));
                trade.currentSubTrade++;
                gui.requestGuiReload();
            }
        } else if(id == 22) {
            // Cancel drops the local fabricator rules, returns to state 0 and locks the container
            // again; ids 22 and 54 do the same.
            trade.state = 0;
            this.currentCustomTrades.clear();
            trade.fab.clear();
            trade.getNetwork().initiateClientTileEntityEvent(trade, 0, 0);
            open.lock();
        } else if(id == 23) {
            this.currentCustomTrades.clear();
            trade.fab.clear();
            open.lock();
            trade.state = 0;
            // Finalize differs from cancel only in sending event 10 instead of event 0 with state
            // 0.
            trade.getNetwork().initiateClientTileEntityEvent(trade, 10, 0);
        } else if(id >= 24 && id <= 31) {
            // value is the toggle's offset from 24: 0 creative, 1 money, 4 delay, 5 limit, 6 NBT,
            // 7 ore dictionary. The same offset goes to the server as event 5.
            int value = id - 24;
            ItemTradeRules rules = trade.fab.getRules(trade.currentSubTrade);

            if(value == 0) rules.creative = !rules.creative;
            else if(value == 1) {
                // canDoNextSubTrade treats a money rule as a filled input side, so the item input
                // slots are locked while money is on.
                rules.money = !rules.money;
                if(rules.money)
                    open.lockInput();
                else
                    open.unlockInput();
            }
            else if(value == 4) rules.waitingAfterBuy = !rules.waitingAfterBuy;
            else if(value == 5) rules.tradeLimit = !rules.tradeLimit;
            else if(value == 6) rules.ignoreNBT = !rules.ignoreNBT;
            else if(value == 7) rules.useOreDictionary = !rules.useOreDictionary;
            trade.getNetwork().initiateClientTileEntityEvent(trade, 5, value);
        } else if(id == 32 || id == 33) {
            ItemTradeRules rules = trade.fab.getRules(trade.currentSubTrade);
            int value = this.getButtonNumber();
            if(id == 32) value = -value;
            // The result is clamped to 1..32767 and sent only when it changes. Example: at 5,
            // Shift with minus gives 5 - 100 = -95, which is clamped to 1, so event 6 sends 1; a
            // repeat click sends nothing.
            int newValue = Math.min(32767, Math.max(1, value + rules.moneyNeeded));
            if (rules.moneyNeeded != newValue) {
                rules.moneyNeeded = newValue;
                trade.getNetwork().initiateClientTileEntityEvent(trade, 6, newValue);
            }
        } else if(id == 34 || id == 35) {
            ItemTradeRules rules = trade.fab.getRules(trade.currentSubTrade);
            int value = this.getButtonNumber();
            if(id == 34) value = -value;
            // Same clamp and change check for the per-player limit, sent as event 7.
            int newValue = Math.min(32767, Math.max(1, value + rules.limitPerPlayer));
            if (rules.limitPerPlayer != newValue) {
                rules.limitPerPlayer = newValue;
                trade.getNetwork().initiateClientTileEntityEvent(trade, 7, newValue);
            }
        } else if(id == 36 || id == 37) {
            ItemTradeRules rules = trade.fab.getRules(trade.currentSubTrade);
            int value = this.getTimeNumber();
            if(id == 36) value = -value;
            // Delay is kept in ticks between 20 (one second) and 172799980, which drawFrontground
            // shows as 99 days 23:59:59. Changes go out as event 8.
            int newValue = Math.min(172799980, Math.max(20, value + rules.waitingTime));
            if (rules.waitingTime != newValue) {
                rules.waitingTime = newValue;
                trade.getNetwork().initiateClientTileEntityEvent(trade, 8, newValue);
            }
        } else if(id == 50) {
            if(clientData.canMoveSubTrade(false))
                clientData.moveSubTrade(false);
        } else if(id == 51) {
            if(clientData.canMoveSubTrade(true))
                clientData.moveSubTrade(true);
        } else if(id == 52) {
            // In state 2 trade paging is local: the server entry moves one step and the client
            // data reloads from it.
            if(clientData.canMoveTrade(false) ) {
                server.moveDir(-1);
                clientData.loadFromServer(server);
            }
        } else if(id == 53) {
            if(clientData.canMoveTrade(true)) {
                server.moveDir(1);
                clientData.loadFromServer(server);
            }
        } else if(id == 54) {
            trade.state = 0;
            trade.fab.clear();
            this.currentCustomTrades.clear();
            trade.getNetwork().initiateClientTileEntityEvent(trade, 0, 0);
            open.lock();
        } else if(id == 55) {
            // The key of the focused custom trade is read before currentCustomTrades is cleared
            // below; clearing first would make the lookup return null.
            PayloadFieldPacket payload = new PayloadFieldPacket(1, 0, 0);
            payload.addString(0, this.currentCustomTrades.get(clientData.focus));
            trade.state = 0;
            trade.fab.clear();
            this.currentCustomTrades.clear();
            trade.getNetwork().initiateClientTileEntityEvent(trade, 0, 0);
            trade.getNetwork().initiateCustomClientTileEntityEvent(trade, payload);
            open.lock();
        }
        // Requests a reload so the buttons registered by onGuiInit, which depend on trade.state
        // and the rule flags, can match the changes made above.
        gui.requestGuiReload();
    }

    /**
     * Runs each GUI tick: sets button enabled flags for the current state, then outside state 1
     * rewrites the display slots from the focused sub trade.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiTick(GuiIC2 gui) {
        int state = trade.state;
        if(state == 0) {
            gui.getButton(0).field_146124_l = clientData.canMoveSubTrade(false);
            gui.getButton(1).field_146124_l = clientData.canMoveSubTrade(true);
            gui.getButton(2).field_146124_l = clientData.canMoveTrade(false);
            gui.getButton(3).field_146124_l = clientData.canMoveTrade(true);
            gui.getButton(4).field_146124_l = clientData.focus != null;
            gui.getButton(6).field_146124_l = clientData.getSubTrade() != null && canRemoveSubTrade();
        } else if(state == 1) {
            gui.getButton(20).field_146124_l = trade.currentSubTrade > 0;
            gui.getButton(21).field_146124_l = this.canDoNextSubTrade() && trade.currentSubTrade < 2;
            // Finalize needs both sides of the trade filled, as checked by canDoNextSubTrade.
            gui.getButton(23).field_146124_l = this.canDoNextSubTrade();
            // The creative-trade toggle is visible only to a player whose capabilities are in
            // creative mode.
            gui.getButton(24).field_146125_m = gui.getPlayer().field_71075_bZ.field_75098_d;
        } else if(state == 2) {
            gui.getButton(50).field_146124_l = clientData.canMoveSubTrade(false);
            gui.getButton(51).field_146124_l = clientData.canMoveSubTrade(true);
            gui.getButton(52).field_146124_l = clientData.canMoveTrade(false);
            gui.getButton(53).field_146124_l = clientData.canMoveTrade(true);
            gui.getButton(55).field_146124_l = clientData.focus != null && clientData.getSubTrade() != null;
        }

        // State 1 leaves the display slots untouched, since canDoNextSubTrade reads what is placed
        // there.
        if(state == 1) return;

        ContainerTradeOMatOpen open = gui.getContainer(ContainerTradeOMatOpen.class);
        if(state == 0) {
            // Slots are cleared first so a sub trade with fewer stacks, or none at all, leaves no
            // stale items.
            open.clear();
            ISubTrade sub = clientData.getSubTrade();
            
            if(sub == null)
                return;
            
            int slot = 0;
            // Inputs fill slots 0–7 and results fill slots 8–15. A money trade shows coins
            // generated for its needed amount, and stacks past the eighth are dropped.
            List<ItemStack> ls = sub.isMoneyTrade() ? trade.generateCoins(sub.getNeededMoney()) : sub.getRequiredItems(gui.getPlayerID());
            for(ItemStack stack : ls) {
                open.func_75141_a(slot, stack);
                slot++;
                if(slot > 7) break;
            }

            slot = 0;
            List<ItemStack> result = sub.getTrade().getTradeResults(sub);
            for(ItemStack stack : result) {
                open.func_75141_a(8 + slot, stack);
                slot++;
                if(slot > 7) break;
            }
        } else if(state == 2) {
            // Filled only while the server entry is empty, i.e. on the first tick after entering
            // state 2. Each registry trade is instanced for this player and remembered with its
            // key.
            if(server.hasNoTrades()) {
                Map<String, ITrade> customTrades = IC2.manager.getCustomTrades(TradeType.Item);
                List<ITrade> trades = new ArrayList();
                for(Map.Entry<String, ITrade> entry : customTrades.entrySet()) {
                    ITrade tradeEntry = entry.getValue().newInstance(gui.getPlayerID());
                    this.currentCustomTrades.put(tradeEntry, entry.getKey());
                    trades.add(tradeEntry);
                }
                server.addTrades(trades);
                clientData.loadFromServer(server);
            }
            open.clear();
            ISubTrade sub = clientData.getSubTrade();

            if(sub == null)
                return;

            int slot = 0;
            List<ItemStack> ls = sub.isMoneyTrade() ? trade.generateCoins(sub.getNeededMoney()) : sub.getRequiredItems(gui.getPlayerID());
            for(ItemStack stack : ls) {
                open.func_75141_a(slot, stack);
                slot++;
                if(slot > 7) break;
            }

            slot = 0;
            List<ItemStack> result = sub.getTrade().getTradeResults(sub);
            for(ItemStack stack : result) {
                open.func_75141_a(8 + slot, stack);
                slot++;
                if(slot > 7) break;
            }
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
        // For each enabled rule, draws a 73x43 panel from texture position (0,192) to the left of
        // the GUI, 50 pixels apart; the stepper buttons sit inside these panels.
        if(trade.state != 1) return;
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        ItemTradeRules rule = trade.fab.getRules(trade.currentSubTrade);
        if(rule.money)
            gui.func_73729_b(x - 73, y + 20, 0, 192, 73, 43);
        if(rule.tradeLimit)
            gui.func_73729_b(x - 73, y + 70, 0, 192, 73, 43);
        if(rule.waitingAfterBuy)
            gui.func_73729_b(x - 73, y + 120, 0, 192, 73, 43);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        // Coordinates here are relative to the GUI origin, while drawBackground adds the offsets
        // itself.
        if(trade.state != 1) return;
        ItemTradeRules rule = trade.fab.getRules(trade.currentSubTrade);
        if(rule.money) {
            gui.drawString(Ic2GuiLang.tradeMoneyNeeded, -69, 22, 0x404040);
            gui.drawString(rule.moneyNeeded + "", -69, 32, 0x404040);
        }
        if(rule.tradeLimit) {
            gui.drawString(Ic2GuiLang.tradeTradingCap, -69, 73, 0x404040);
            gui.drawString(rule.limitPerPlayer + "", -69, 83, 0x404040);
        }
        if(rule.waitingAfterBuy) {
            gui.drawString(Ic2GuiLang.tradeDelay, -69, 123, 0x404040);
            DecimalFormat form = Ic2Formatters.timeFormat;
            // This local holds whole seconds and shadows the ticks field. Example: 1728000 ticks
            // gives 86400 seconds, shown as day 1 with zero hours, minutes and seconds.
            int ticks = rule.waitingTime / 20;
            int seconds = ticks % 60;
            int minutes = (ticks / 60) % 60;
            int hours = (ticks / 3600) % 24;
            int day = ticks / 86400;

            gui.drawString(form.format(day) + ":" + form.format(hours) + ":" + form.format(minutes) + ":" + form.format(seconds), -69, 133, 0x404040);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onToolTipCollecting(GuiIC2 gui, int mouseX, int mouseY, List<String> tooltips) {
        // Dropping hidden text makes the next showing rebuild it from the sub trade focused at
        // that time.
        if(!showText) {
            if(infoText.size() > 0)
                infoText.clear();
            return;
        }
        // The pass that fills infoText adds nothing to tooltips. Later passes count ticks down and
        // show the text until the count reaches zero.
        if(infoText.isEmpty()) {
            ISubTrade sub = clientData.getSubTrade();
            if(sub == null){
                infoText.add(Ic2GuiLang.tradeNothing.getLocalized());
                return;
            }
            List<String> tooltip = sub.getToolTip();
            if(tooltip == null || tooltip.isEmpty()) {
                infoText.add(Ic2GuiLang.tradeNothing.getLocalized());
                return;
            } else {
                infoText.addAll(tooltip);
                return;
            }
        } else {
            ticks--;
            if(ticks <= 0) {
                infoText.clear();
                showText = false;
                return;
            }
            tooltips.addAll(infoText);
        }
    }

    /**
     * Only modifiable trades allow removing a sub trade; this enables button 6.
     */
    public boolean canRemoveSubTrade() {
        return clientData.focus instanceof IModifyableTrade;
    }

    /**
     * Returns true once both sides have content. The input side counts as filled if the rule uses
     * money or any of display slots 0–7 holds a stack, and the output side if any of slots 8–15
     * does. Example: with money on and only slot 9 filled, it returns true at i = 1; with all
     * slots empty it returns false.
     */
    public boolean canDoNextSubTrade() {
        boolean input = trade.fab.getRules(trade.currentSubTrade).money;
        boolean output = false;
        for(int i = 0; i < 8; i++) {
            ItemStack in = trade.display.getStackInSlot(i);
            if(!in.func_190926_b()) {
                input = true;
                if(output) return true;
            }
            ItemStack out = trade.display.getStackInSlot(8 + i);
            if(!out.func_190926_b()) {
                output = true;
                if(input) return true;
            }
        }
        return false;
    }

    /**
     * Step size by modifier key: Ctrl 1000, Shift 100, Alt 10, otherwise 1. Ctrl wins when several
     * keys are held.
     */
    @SideOnly(Side.CLIENT)
    public int getButtonNumber() {
        if(GuiScreen.func_146271_m())
            return 1000;
        else if(GuiScreen.func_146272_n())
            return 100;
        else if(GuiScreen.func_175283_s())
            return 10;
        else
            return 1;
    }

    /**
     * Delay step in ticks, at 20 ticks per second: Ctrl gives one day (1728000), Shift one hour
     * (72000), Alt one minute (1200), and no key one second (20).
     */
    @SideOnly(Side.CLIENT)
    public int getTimeNumber() {
        if(GuiScreen.func_146271_m())
            return 1728000;
        else if(GuiScreen.func_146272_n())
            return 72000;
        else if(GuiScreen.func_175283_s())
            return 1200;
        else
            return 20;
    }
}
