/*
 * Drives the client-side screen of a fluid trading block through three modes kept in the tile's
 * state field: 0 browses existing trades, 1 builds a new trade from the tile's fabricator rules,
 * and 2 browses registered custom fluid trades to load one. onGuiInit lays out the buttons for the
 * current mode, and onButtonClick edits local rules, sends numbered tile events to the server and
 * then requests a GUI reload so that onGuiInit runs again. onGuiTick updates the buttons and
 * refills the container's item and fluid display slots from the focused sub-trade. The info text
 * is shared between onButtonClick, which starts and resets it, and onToolTipCollecting, which
 * fills it, shows it and counts it down.
 */
package ic2.core.inventory.gui.components.personalBlocks;

import ic2.api.classic.trading.trades.IModifyableTrade;
import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.api.classic.trading.trades.TradeType;
import ic2.core.IC2;
import ic2.core.block.personal.base.trades.builder.ItemTradeFabricator.ItemTradeRules;
import ic2.core.block.personal.base.util.TradeSyncer;
import ic2.core.block.personal.container.ContainerFluidOMatOpen;
import ic2.core.block.personal.tile.TileEntityFluidOMat;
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
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class FluidOMatOpenComp extends GuiComponent {

    /**
     * Display component with the literal prefix "1 ", combined with a modifier key and a time unit
     * to build the tooltips for the delay buttons.
     */
    public static final LocaleComp time = new DisplayLocaleComp("1 ");
    /**
     * Copies of shared display icons, so buttons that set these stacks never touch the registry
     * entries themselves.
     */
    public static final ItemStack cancelIcon = Ic2Items.displayIcons[1].func_77946_l();
    public static final ItemStack okIcon = Ic2Items.displayIcons[0].func_77946_l();

    TileEntityFluidOMat trade;
    /**
     * Maps each trade instance built in mode 2 back to the key it was registered under; insertion
     * order follows the registry map. Button 55 reads the focused trade's key from here, so it
     * must be filled before the map is cleared.
     */
    Map<ITrade, String> currentCustomTrades = new LinkedHashMap<>();
    /**
     * Local trade list used only in mode 2; while it holds no trades, onGuiTick fills it from the
     * custom trade registry.
     */
    TradeSyncer.ServerEntry server;
    TradeSyncer.ClientEntry clientData;
    /**
     * Info lines shown while showText is set; ticks counts down how many more tooltip passes they
     * stay visible.
     */
    List<String> infoText = new LinkedList<>();
    boolean showText = false;
    int ticks = 0;

    /**
     * The syncer's client data is shared with the tile, so moving through it here changes what
     * onGuiTick later reads from it.
     */
    public FluidOMatOpenComp(TileEntityFluidOMat tile) {
        super(Ic2GuiComp.nullBox);
        this.trade = tile;
        this.clientData = this.trade.getSyncer().getClientData();
        // Starts empty, which is what makes onGuiTick fill it the first time mode 2 is shown.
        this.server = new TradeSyncer.ServerEntry(IC2.platform.getPlayerInstance(), false);
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        // These requests decide which callbacks the GUI sends to this component: both draw passes,
        // init, tick, button clicks and tooltips.
        return Arrays.asList(ActionRequest.BackgroundDraw, ActionRequest.FrontgroundDraw, ActionRequest.GuiInit, ActionRequest.GuiTick, ActionRequest.ButtonNotify, ActionRequest.ToolTip);
    }

    /**
     * Registers one set of buttons for each mode, using the offsets of the GUI's top-left corner.
     * Because each click ends in a reload, this runs again after every change and shows only the
     * controls that the current rules allow.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        int state = this.trade.state;
        // Tooltip lines for the step buttons: the three modifier steps 1000, 100 and 10, which
        // match the order of the checks in getButtonNumber.
        List<LocaleComp> list = Arrays.asList(Ic2GuiLang.getCtrlKey("1000"), Ic2GuiLang.getShiftKey("100"), Ic2GuiLang.getAltKey("10"));
        // Mode 0: buttons 0 and 1 step through sub-trades, 2 and 3 step through trades, and 4 to 8
        // delete a trade, start a new one, delete a sub-trade, open the custom list and show info.
        if (state == 0) {
            gui.registerButton(new IC2Button(0, x + 25, y + 15, 8, 10, "<"));
            gui.registerButton(new IC2Button(1, x + 52, y + 15, 8, 10, ">"));
            gui.registerButton(new IC2Button(2, x + 12, y + 27, 10, 20, "<"));
            gui.registerButton(new IC2Button(3, x + 155, y + 27, 10, 20, ">"));
            gui.registerButton(new IconButton(4, x + 89, y + 27, 20, 20).setItemStack(cancelIcon).addText(Ic2GuiLang.tradeDeleteTrade));
            gui.registerButton(new IconButton(5, x + 67, y + 27, 20, 20).setItemStack(new ItemStack(Items.field_151121_aF)).addText(Ic2GuiLang.tradeNewTrade));
            gui.registerButton(new IconButton(6, x + 89, y + 49, 20, 20).setItemStack(cancelIcon).addText(Ic2GuiLang.tradeDeleteSubTrade));
            gui.registerButton(new IconButton(7, x + 67, y + 49, 20, 20).setItemStack(new ItemStack(Items.field_151122_aG)).addText(Ic2GuiLang.tradeAddCustomTrade));
            gui.registerButton(new IconButton(8, x + 89, y + 71, 20, 20).setItemStack(new ItemStack(Items.field_151164_bB)).addText(Ic2GuiLang.tradeCustomInfo));
        } else if (state == 1) {
            ItemTradeRules rule = this.trade.fab.getRules(this.trade.currentSubTrade);
            gui.registerButton(new IC2Button(20, x + 25, y + 15, 8, 10, "-"));
            gui.registerButton(new ToolTipButton(21, x + 52, y + 15, 8, 10, "+").addText(Ic2GuiLang.tradeNewSubTrade));
            gui.registerButton(new ToggleButton(24, x + 90, y + 27, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeSetCreative).setState(rule.creative));
            gui.registerButton(new ToggleButton(25, x + 65, y + 27, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeSetMoney).setState(rule.money));
            gui.registerButton(new ToggleButton(28, x + 90, y + 49, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeSetDelay).setState(rule.waitingAfterBuy));
            gui.registerButton(new ToggleButton(29, x + 65, y + 49, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeSetCap).setState(rule.tradeLimit));
            gui.registerButton(new IconButton(22, x + 90, y + 80, 20, 20).setItemStack(cancelIcon).addText(Ic2GuiLang.tradeCancelTrade));
            gui.registerButton(new IconButton(23, x + 65, y + 80, 20, 20).setItemStack(okIcon).addText(Ic2GuiLang.tradeFinalizeTrade));
            // A money trade gets the price step buttons 32 and 33 in the left panel; an item trade
            // instead gets toggles 30 and 31 to the right of the GUI.
            if (rule.money) {
                gui.registerButton(new ToolTipButton(32, x - 68, y + 45, 30, 12, "-").addComponents(list));
                gui.registerButton(new ToolTipButton(33, x - 35, y + 45, 30, 12, "+").addComponents(list));
            } else {
                // The icon order here is the reverse of the other toggles, so this button shows
                // its two icons the other way round for the same state.
                gui.registerButton(new ToggleButton(30, x + 175, y, 20, 20).setIcons(okIcon, cancelIcon).addToolTip(Ic2GuiLang.tradeUseNBT).setState(rule.ignoreNBT));
                gui.registerButton(new ToggleButton(31, x + 175, y + 21, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeUseOreDict).setState(rule.useOreDictionary));
            }
            // Each left-side pair sits inside one of the 43-pixel panels that drawBackground draws
            // at y+20, y+70 and y+120.
            if (rule.tradeLimit) {
                gui.registerButton(new ToolTipButton(34, x - 68, y + 95, 30, 12, "-").addComponents(list));
                gui.registerButton(new ToolTipButton(35, x - 35, y + 95, 30, 12, "+").addComponents(list));
            }
            if (rule.waitingAfterBuy) {
                // For the delay buttons the tooltip list is rebuilt with day, hour and minute
                // steps, matching the order of the checks in getTimeNumber.
                list = Arrays.asList(Ic2GuiLang.getCombined(Ic2GuiLang.buttonCtrl, time, Ic2GuiLang.day), Ic2GuiLang.getCombined(Ic2GuiLang.buttonShift, time, Ic2GuiLang.hour), Ic2GuiLang.getCombined(Ic2GuiLang.buttonAlt, time, Ic2GuiLang.minute));
                gui.registerButton(new ToolTipButton(36, x - 68, y + 145, 30, 12, "-").addComponents(list));
                gui.registerButton(new ToolTipButton(37, x - 35, y + 145, 30, 12, "+").addComponents(list));
            }
        } else if (state == 2) {
            gui.registerButton(new IC2Button(50, x + 25, y + 15, 8, 10, "<"));
            gui.registerButton(new ToolTipButton(51, x + 52, y + 15, 8, 10, ">"));
            gui.registerButton(new IC2Button(52, x + 12, y + 27, 10, 20, "<"));
            gui.registerButton(new IC2Button(53, x + 155, y + 27, 10, 20, ">"));
            gui.registerButton(new IconButton(54, x + 90, y + 80, 20, 20).setItemStack(cancelIcon).addText(Ic2GuiLang.tradeCancelTrade));
            gui.registerButton(new IconButton(55, x + 65, y + 80, 20, 20).setItemStack(okIcon).addText(Ic2GuiLang.tradeLoad));
            gui.registerButton(new IconButton(8, x + 89, y + 27, 20, 20).setItemStack(new ItemStack(Items.field_151164_bB)).addText(Ic2GuiLang.tradeCustomInfo));
        }
    }

    /**
     * Handles every button id in one chain. Rule edits are applied to the local fabricator rules
     * first and then sent as tile events, where the first number is the event code and the second
     * its argument. Ending with a reload rebuilds the buttons for the new state.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        ContainerFluidOMatOpen open = gui.getContainer(ContainerFluidOMatOpen.class);
        // Any click while the info text is visible sets the countdown to 0 and drops the cached
        // lines.
        if (this.showText) {
            this.ticks = 0;
            this.infoText.clear();
        }
        if (id == 0) {
            if (this.clientData.canMoveSubTrade(false)) {
                this.clientData.moveSubTrade(false);
            }
        } else if (id == 1) {
            if (this.clientData.canMoveSubTrade(true)) {
                this.clientData.moveSubTrade(true);
            }
        } else if (id == 2) {
            if (this.clientData.canMoveTrade(false)) {
                // Moving between trades goes through the server with event 0 or 1, while moving
                // between sub-trades is done locally on clientData.
                this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 0);
            }
        } else if (id == 3) {
            if (this.clientData.canMoveTrade(true)) {
                this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 1);
            }
        } else if (id == 4) {
            if (this.clientData.focus != null) {
                this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 2);
            }
        } else if (id == 5) {
            // Switches to mode 1 locally at once and tells the server with event 0 and argument 1;
            // unlocking the container lets the player place trade items.
            this.trade.state = 1;
            this.currentCustomTrades.clear();
            this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 0, 1);
            open.unlock();
        } else if (id == 6) {
            if (this.clientData.focus instanceof IModifyableTrade) {
                this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 2, this.clientData.currentSubTrade);
            }
        } else if (id == 7) {
            this.trade.state = 2;
            this.currentCustomTrades.clear();
            // A fresh, empty server entry makes the next onGuiTick in mode 2 reload the custom
            // trade list.
            this.server = new TradeSyncer.ServerEntry(IC2.platform.getPlayerInstance(), false);
            this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 0, 2);
            open.lock();
        } else if (id == 8) {
            // Id 8 toggles the info text. Showing it returns early, so no reload happens, and sets
            // a countdown of 500 tooltip passes. Hiding it works because the reset above has
            // already set ticks to 0 while the text was shown.
            if (!this.showText) {
                this.showText = true;
                this.ticks = 500;
                return;
            } else if (this.showText && this.ticks == 0) {
                this.showText = false;
            }
        } else if (id == 20) {
            if (this.trade.currentSubTrade > 0) {
                this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 4, -1);
            }
        } else if (id == 21) {
            // The click itself allows indexes 0 to 2 to step forward, but onGuiTick enables the
            // button only below 2. The argument is 1 plus one modifier bit worth 1 and one worth
            // 2; for example, with both modifiers held it sends 4. The local index moves ahead of
            // the server reply.
            if (this.trade.currentSubTrade < 3 && this.canDoNextSubTrade()) {
                // isShiftKeyDown = 2, isCtrlKeyDown = 1
                this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 4, 1 + (GuiIC2.func_146271_m() ? 1 : 0) + (GuiIC2.func_146272_n() ? 2 : 0));
                this.trade.currentSubTrade++;
                gui.requestGuiReload();
            }
        } else if (id == 22) {
            // Cancelling throws away the rules being built on this side and returns the server to
            // mode 0.
            this.trade.state = 0;
            this.currentCustomTrades.clear();
            this.trade.fab.clear();
            this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 0, 0);
            open.lock();
        } else if (id == 23) {
            this.currentCustomTrades.clear();
            this.trade.fab.clear();
            open.lock();
            this.trade.state = 0;
            this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 10, 0);
        } else if (id >= 24 && id <= 31) {
            int value = id - 24;
            ItemTradeRules rules = this.trade.fab.getRules(this.trade.currentSubTrade);
            if (value == 0) {
                rules.creative = !rules.creative;
            } else if (value == 1) {
                rules.money = !rules.money;
                // Turning money on locks the input slots, because the price then comes from
                // moneyNeeded and not from items.
                if (rules.money) {
                    open.lockInput();
                } else {
                    open.unlockInput();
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
            this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 5, value);
        } else if (id != 32 && id != 33) {
            if (id != 34 && id != 35) {
                if (id != 36 && id != 37) {
                    if (id == 50) {
                        if (this.clientData.canMoveSubTrade(false)) {
                            this.clientData.moveSubTrade(false);
                        }
                    } else if (id == 51) {
                        if (this.clientData.canMoveSubTrade(true)) {
                            this.clientData.moveSubTrade(true);
                        }
                    } else if (id == 52) {
                        if (this.clientData.canMoveTrade(false)) {
                            this.server.moveDir(-1);
                            this.clientData.loadFromServer(this.server);
                        }
                    } else if (id == 53) {
                        if (this.clientData.canMoveTrade(true)) {
                            this.server.moveDir(1);
                            this.clientData.loadFromServer(this.server);
                        }
                    } else if (id == 54) {
                        this.trade.state = 0;
                        this.trade.fab.clear();
                        this.currentCustomTrades.clear();
                        this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 0, 0);
                        open.lock();
                    } else if (id == 55) {
                        // The payload carries the registry key of the focused custom trade. It is
                        // read before currentCustomTrades is cleared below, since the lookup would
                        // fail after that.
                        PayloadFieldPacket payload = new PayloadFieldPacket(1, 0, 0);
                        payload.addString(0, this.currentCustomTrades.get(this.clientData.focus));
                        this.trade.state = 0;
                        this.trade.fab.clear();
                        this.currentCustomTrades.clear();
                        this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 0, 0);
                        this.trade.getNetwork().initiateCustomClientTileEntityEvent(this.trade, payload);
                        open.lock();
                    }
                } else {
                    // The step is in ticks and the lower button negates it. Example: waitingTime
                    // 20 with the second modifier and + gives 72000 + 20 = 72020. The result is
                    // clamped to [20, 172799980], and event 8 is sent only if the value really
                    // changed.
                    ItemTradeRules rules = this.trade.fab.getRules(this.trade.currentSubTrade);
                    int value = this.getTimeNumber();
                    if (id == 36) {
                        value = -value;
                    }
                    int newValue = Math.min(172799980, Math.max(20, value + rules.waitingTime));
                    if (rules.waitingTime != newValue) {
                        rules.waitingTime = newValue;
                        this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 8, newValue);
                    }
                }
            } else {
                // Trade cap per player, clamped to [1, Short.MAX_VALUE]. Example: cap 50 with the
                // 10 step and - gives 40; cap 5 with the 1000 step and - gives -995, which clamps
                // to 1.
                ItemTradeRules rules = this.trade.fab.getRules(this.trade.currentSubTrade);
                int value = this.getButtonNumber();
                if (id == 34) {
                    value = -value;
                }
                int newValue = Math.min(Short.MAX_VALUE, Math.max(1, value + rules.limitPerPlayer));
                if (rules.limitPerPlayer != newValue) {
                    rules.limitPerPlayer = newValue;
                    this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 7, newValue);
                }
            }
        } else {
            // Money price, clamped the same way as the cap; a click that would not change the
            // value sends no event.
            ItemTradeRules rules = this.trade.fab.getRules(this.trade.currentSubTrade);
            int value = this.getButtonNumber();
            if (id == 32) {
                value = -value;
            }
            int newValue = Math.min(Short.MAX_VALUE, Math.max(1, value + rules.moneyNeeded));
            if (rules.moneyNeeded != newValue) {
                rules.moneyNeeded = newValue;
                this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 6, newValue);
            }
        }
        gui.requestGuiReload();
    }

    /**
     * Each tick first sets the buttons' flags from what is possible in the current mode, then
     * refills the display slots from the focused sub-trade in modes 0 and 2.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiTick(GuiIC2 gui) {
        int state = this.trade.state;
        if (state == 0) {
            gui.getButton(0).field_146124_l = this.clientData.canMoveSubTrade(false);
            gui.getButton(1).field_146124_l = this.clientData.canMoveSubTrade(true);
            gui.getButton(2).field_146124_l = this.clientData.canMoveTrade(false);
            gui.getButton(3).field_146124_l = this.clientData.canMoveTrade(true);
            gui.getButton(4).field_146124_l = this.clientData.focus != null;
            gui.getButton(6).field_146124_l = this.clientData.getSubTrade() != null && this.canRemoveSubTrade();
        } else if (state == 1) {
            gui.getButton(20).field_146124_l = this.trade.currentSubTrade > 0;
            gui.getButton(21).field_146124_l = this.canDoNextSubTrade() && this.trade.currentSubTrade < 2;
            gui.getButton(23).field_146124_l = this.canDoNextSubTrade();
            // Button 24, the creative toggle, follows a capability flag of the viewing player.
            gui.getButton(24).field_146125_m = gui.getPlayer().field_71075_bZ.field_75098_d;
        } else if (state == 2) {
            gui.getButton(50).field_146124_l = this.clientData.canMoveSubTrade(false);
            gui.getButton(51).field_146124_l = this.clientData.canMoveSubTrade(true);
            gui.getButton(52).field_146124_l = this.clientData.canMoveTrade(false);
            gui.getButton(53).field_146124_l = this.clientData.canMoveTrade(true);
            gui.getButton(55).field_146124_l = this.clientData.focus != null && this.clientData.getSubTrade() != null;
        }

        // Mode 1 stops here, so the slots the player is filling are not cleared or overwritten.
        if (state == 1) {
            return;
        }

        ContainerFluidOMatOpen open = gui.getContainer(ContainerFluidOMatOpen.class);
        if (state == 0) {
            // Clearing first ensures that slots left over from a previous sub-trade with more
            // entries do not stay on screen.
            open.clear();
            ISubTrade sub = this.clientData.getSubTrade();
            if (sub == null) {
                return;
            }
            int slot = 0;
            // A money trade shows the coins that make up its price instead of required items. At
            // most 8 inputs go into slots 0 to 7, since the loop breaks once the counter passes 7.
            List<ItemStack> list = sub.isMoneyTrade() ? this.trade.generateCoins(sub.getNeededMoney()) : sub.getRequiredItems(gui.getPlayerID());
            for (ItemStack stack : list) {
                open.func_75141_a(slot, stack);
                if (++slot > 7) {
                    break;
                }
            }
            slot = 0;
            // Results are cast to FluidStack and placed in fluid slots 8 to 15, again at most 8 of
            // them.
            for (Object result : sub.getTrade().getTradeResults(sub)) {
                FluidStack stack = (FluidStack) result;
                open.putFluid(8 + slot, stack);
                if (++slot > 7) {
                    break;
                }
            }
        } else if (state == 2) {
            // Builds a new per-player instance of each registered fluid trade and records its key
            // in currentCustomTrades; after that, the server entry holds trades and this block is
            // skipped.
            if (this.server.hasNoTrades()) {
                Map<String, ITrade> customTrades = IC2.manager.getCustomTrades(TradeType.Fluid);
                List<ITrade> trades = new ArrayList<>();
                for (Map.Entry<String, ITrade> entry : customTrades.entrySet()) {
                    ITrade tradeEntry = entry.getValue().newInstance(gui.getPlayerID());
                    this.currentCustomTrades.put(tradeEntry, entry.getKey());
                    trades.add(tradeEntry);
                }
                this.server.addTrades(trades);
                this.clientData.loadFromServer(this.server);
            }
            open.clear();
            ISubTrade sub = this.clientData.getSubTrade();
            if (sub == null) {
                return;
            }
            int slot = 0;
            List<ItemStack> list = sub.isMoneyTrade() ? this.trade.generateCoins(sub.getNeededMoney()) : sub.getRequiredItems(gui.getPlayerID());
            for (ItemStack stack : list) {
                open.func_75141_a(slot, stack);
                if (++slot > 7) {
                    break;
                }
            }
            slot = 0;
            for (Object result : sub.getTrade().getTradeResults(sub)) {
                FluidStack stack = (FluidStack) result;
                open.putFluid(8 + slot, stack);
                if (++slot > 7) {
                    break;
                }
            }

        }
    }

    /**
     * In mode 1, draws one 73 by 43 panel from the texture at (0, 192) to the left of the GUI for
     * each rule that shows side buttons.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
        if (this.trade.state == 1) {
            int x = gui.getXOffset();
            int y = gui.getYOffset();
            ItemTradeRules rule = this.trade.fab.getRules(this.trade.currentSubTrade);
            if (rule.money) {
                gui.func_73729_b(x - 73, y + 20, 0, 192, 73, 43);
            }
            if (rule.tradeLimit) {
                gui.func_73729_b(x - 73, y + 70, 0, 192, 73, 43);
            }
            if (rule.waitingAfterBuy) {
                gui.func_73729_b(x - 73, y + 120, 0, 192, 73, 43);
            }
        }
    }

    /**
     * Draws the labels and current values inside those panels. Coordinates are relative to the
     * GUI's corner, so a negative x places the text in the left panels.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        if (this.trade.state == 1) {
            ItemTradeRules rule = this.trade.fab.getRules(this.trade.currentSubTrade);
            if (rule.money) {
                gui.drawString(Ic2GuiLang.tradeMoneyNeeded, -69, 22, 0x404040);
                gui.drawString("" + rule.moneyNeeded, -69, 32, 0x404040);
            }
            if (rule.tradeLimit) {
                gui.drawString(Ic2GuiLang.tradeTradingCap, -69, 73, 0x404040);
                gui.drawString("" + rule.limitPerPlayer, -69, 83, 0x404040);
            }
            if (rule.waitingAfterBuy) {
                gui.drawString(Ic2GuiLang.tradeDelay, -69, 123, 0x404040);
                DecimalFormat form = Ic2Formatters.timeFormat;
                // The delay is stored in ticks at 20 per second. Example: 1728000 ticks gives
                // 86400 seconds, which splits into days 1, hours 0, minutes 0 and seconds 0; days
                // is not wrapped.
                int delay = rule.waitingTime / 20;
                int seconds = delay % 60;
                int minutes = (delay / 60) % 60;
                int hours = (delay / 60 / 60) % 24;
                int days = (delay / 60 / 60 / 24);
                gui.drawString("" + form.format(days) + ":" + form.format(hours) + ":" + form.format(minutes) + ":" + form.format(seconds), -69, 133, 0x404040);
            }
        }
    }

    /**
     * Runs on every tooltip pass. The first pass after the text is shown only fills infoText, and
     * later passes add it to the tooltip while counting ticks down. When the count reaches 0 the
     * text hides, so 500 passes control how long it stays.
     */
    @SideOnly(Side.CLIENT)
    @Override
    public void onToolTipCollecting(GuiIC2 gui, int mouseX, int mouseY, List<String> tooltips) {
        // While hidden, cached lines are dropped so the next showing reads the current sub-trade
        // again.
        if (!this.showText) {
            if (this.infoText.size() > 0) {
                this.infoText.clear();
            }
            return;
        }
        if (this.infoText.isEmpty()) {
            ISubTrade sub = this.clientData.getSubTrade();
            if (sub == null) {
                // With no sub-trade, or a tooltip that is null or empty, a single "nothing" line
                // is cached; it is shown from the next pass on.
                this.infoText.add(Ic2GuiLang.tradeNothing.getLocalized());
                return;
            }
            List<String> tooltip = sub.getToolTip();
            if (tooltip == null || tooltip.isEmpty()) {
                this.infoText.add(Ic2GuiLang.tradeNothing.getLocalized());
                return;
            }
            this.infoText.addAll(tooltip);
        } else if (--this.ticks <= 0) {
            this.infoText.clear();
            this.showText = false;
        } else {
            tooltips.addAll(this.infoText);
        }
    }

    /**
     * Only a focused trade of the modifiable type allows sub-trade deletion, the same check that
     * button 6's click handler makes.
     */
    public boolean canRemoveSubTrade() {
        return this.clientData.focus instanceof IModifyableTrade;
    }

    /**
     * True once the eight display slots hold both an input and a fluid output. A money rule counts
     * as an input before the loop starts. Example: with money on and fluid only in slot 3, the
     * method returns true at i = 3; with items but no fluid it returns false.
     */
    public boolean canDoNextSubTrade() {
        boolean input = this.trade.fab.getRules(this.trade.currentSubTrade).money;
        boolean output = false;
        for (int i = 0; i < 8; i++) {
            ItemStack in = this.trade.display.getStackInSlot(i);
            if (in != null) {
                input = true;
                if (output) {
                    return true;
                }
            }
            if (this.trade.fluidDisplay.hasFluid(i)) {
                output = true;
                if (input) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Step size for the price and cap buttons; the first modifier check that matches wins, giving
     * 1000, 100 or 10, otherwise 1.
     */
    @SideOnly(Side.CLIENT)
    public int getButtonNumber() {
        if (GuiScreen.func_146271_m()) {
            return 1000;
        } else if (GuiScreen.func_146272_n()) {
            return 100;
        } else if (GuiScreen.func_175283_s()) {
            return 10;
        } else {
            return 1;
        }
    }

    /**
     * Step size in ticks at 20 per second: 1728000 for a day, 72000 for an hour, 1200 for a
     * minute, otherwise 20 for one second. The checks come in the same order as in
     * getButtonNumber.
     */
    @SideOnly(Side.CLIENT)
    public int getTimeNumber() {
        if (GuiScreen.func_146271_m()) {
            return 20 * 60 * 60 * 24;
        } else if (GuiScreen.func_146272_n()) {
            return 20 * 60 * 60;
        } else if (GuiScreen.func_175283_s()) {
            return 20 * 60;
        } else {
            return 20;
        }
    }
}
