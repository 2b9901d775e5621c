/*
 * Client-side GUI component that browses a trade block's trades and sub-trades, previews their
 * items and asks the tile to perform a trade. onGuiInit registers ten buttons whose ids are
 * dispatched in onButtonClick. onGuiTick refreshes which of them are enabled and refills the
 * container's display layer with the current sub-trade's inputs and results. Navigating or trading
 * sets the container's lastStockCount to -1, which makes getStock send one new stock request on
 * the next frame. Requirement or info text is stored in textToShow and fed into tooltips by
 * onToolTipCollecting until its countdown runs out.
 */
package ic2.core.inventory.gui.components.personalBlocks;

import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.core.IC2;
import ic2.core.block.personal.base.util.TradeSyncer;
import ic2.core.block.personal.container.ContainerTradeOMatClosed;
import ic2.core.block.personal.tile.TileEntityTradeOMat;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.IconButton;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.buttons.ToolTipButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class TradeOMatClosedComp extends GuiComponent {
    /**
     * Shared copies used as the toggle button's two state icons.
     */
    public static final ItemStack cancelIcon = Ic2Items.displayIcons[1].func_77946_l();
    public static final ItemStack okIcon = Ic2Items.displayIcons[0].func_77946_l();

    /**
     * Units requested per trade; the +/- handler keeps it within 1..32767.
     */
    int tradeAmount = 1;
    /**
     * Decides whether onGuiTick fills the preview slots; it is pushed into the toggle button every
     * tick so the two never drift apart.
     */
    boolean showFakeItems = true;

    TileEntityTradeOMat trade;
    TradeSyncer.ClientEntry clientData;

    /**
     * Popup lines shown as a tooltip while showText is true; ticks counts down once per tooltip
     * collection call, not per game tick.
     */
    List<String> textToShow = new LinkedList<>();
    boolean showText = false;
    int ticks = 0;

    public TradeOMatClosedComp(TileEntityTradeOMat tile) {
        super(Ic2GuiComp.nullBox);
        this.trade = tile;
        // Fetched once at construction; all navigation and sub-trade lookups read this object.
        this.clientData = this.trade.getSyncer().getClientData();
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(
                ActionRequest.BackgroundDraw,
                ActionRequest.PostDraw,
                ActionRequest.FrontgroundDraw,
                ActionRequest.GuiInit,
                ActionRequest.GuiTick,
                ActionRequest.ButtonNotify,
                ActionRequest.ToolTip
        );
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        // Tooltip lines for the +/- buttons, in the same Ctrl, Shift, Alt priority order that
        // getButtonNumber checks.
        List<LocaleComp> list = Arrays.asList(Ic2GuiLang.getCtrlKey("1000"), Ic2GuiLang.getShiftKey("100"), Ic2GuiLang.getAltKey("10"));

        // Ids 0-1 step through sub-trades and ids 2-3 through trades; positions are relative to
        // the GUI offset.
        gui.registerButton(new IC2Button(0, x + 25, y + 15, 8, 10, "<"));
        gui.registerButton(new IC2Button(1, x + 52, y + 15, 8, 10, ">"));
        gui.registerButton(new IC2Button(2, x + 12, y + 27, 10, 20, "<"));
        gui.registerButton(new IC2Button(3, x + 155, y + 27, 10, 20, ">"));

        gui.registerButton(new ToggleButton(4, x + 90, y + 27, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeShowItems).setState(this.showFakeItems));
        gui.registerButton(new IconButton(5, x + 65, y + 27, 20, 20).setItemStack(new ItemStack(Items.field_151121_aF)).addText(Ic2GuiLang.tradeButton));
        gui.registerButton(new IconButton(6, x + 90, y + 50, 20, 20).setItemStack(new ItemStack(Items.field_151057_cb)).addText(Ic2GuiLang.tradeRequirements));
        gui.registerButton(new IconButton(7, x + 65, y + 50, 20, 20).setItemStack(new ItemStack(Items.field_151122_aG)).addText(Ic2GuiLang.tradeCustomInfo));

        // Negative x places these buttons in the side panels drawn by drawBackground.
        gui.registerButton(new ToolTipButton(8, x - 68, y + 125, 30, 12, "-").addComponents(list));
        gui.registerButton(new ToolTipButton(9, x - 35, y + 125, 30, 12, "+").addComponents(list));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        UUID playerID = gui.getPlayerID();
        ContainerTradeOMatClosed cont = gui.getContainer(ContainerTradeOMatClosed.class);

        // A click while text is visible clears it and zeroes ticks, so buttons 6 and 7 skip their
        // branch and the check at the end hides the popup; a second click is needed to reopen it.
        if (this.showText) {
            this.ticks = 0;
            this.textToShow.clear();
        }
        int id = button.field_146127_k;
        if (id == 0) {
            // Sub-trade movement only changes the client data, while trade movement at ids 2 and 3
            // is sent to the tile as event 0 or 1.
            if (this.clientData.canMoveSubTrade(false)) {
                this.clientData.moveSubTrade(false);
                // Setting -1 makes getStock send a fresh stock request, because the shown count
                // belongs to the old selection.
                cont.lastStockCount = -1;
            }
        } else if (id == 1) {
            if (this.clientData.canMoveSubTrade(true)) {
                this.clientData.moveSubTrade(true);
                cont.lastStockCount = -1;
            }
        } else if (id == 2) {
            if (this.clientData.canMoveTrade(false)) {
                this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 0);
                cont.lastStockCount = -1;
            }
        } else if (id == 3) {
            if (this.clientData.canMoveTrade(true)) {
                this.trade.getNetwork().initiateClientTileEntityEvent(this.trade, 1);
                cont.lastStockCount = -1;
            }
        } else if (id == 4) {
            this.showFakeItems = !this.showFakeItems;
            cont.changeState(this.showFakeItems);
        } else if (id == 5) {
            ISubTrade sub = this.clientData.getSubTrade();
            // The same access and can-perform checks that the other branches use run on the client
            // before sending; if they fail, the player only gets a message.
            if (sub != null && sub.getTrade().canAccessTrade(playerID) && sub.canPerformTrade(playerID)) {
                // The packet carries the sub-trade's slot in its trade at index 0 and the
                // requested amount at index 1.
                PayloadFieldPacket packet = new PayloadFieldPacket(0, 2, 0);
                packet.addNumber(0, sub.getTrade().getTradeSlot(sub));
                packet.addNumber(1, this.tradeAmount);
                IC2.network.get().initiateCustomClientTileEntityEvent(this.trade, packet);
                cont.lastStockCount = -1;
            } else {
                IC2.platform.messagePlayer(gui.getPlayer(), Ic2GuiLang.tradeNotPresent);
            }
        } else if (id == 6) {
            if (!this.showText) {
                ISubTrade sub = this.clientData.getSubTrade();
                if (sub != null && sub.getTrade().canAccessTrade(playerID) && sub.canPerformTrade(playerID)) {
                    // LinkedHashMap keeps first-seen order, so the lines list items in the order
                    // the sub-trade returns them.
                    Map<ItemStack, Integer> input = new LinkedHashMap<>();
                    Map<ItemStack, Integer> output = new LinkedHashMap<>();
                    for (ItemStack stack : sub.getRequiredItems(playerID)) {
                        this.addToMap(input, stack);
                    }
                    ITrade<ItemStack> itemTrade = sub.getTrade();
                    for (ItemStack stack : itemTrade.getTradeResults(sub)) {
                        this.addToMap(output, stack);
                    }
                    // Layout is the needs header, one line per merged input, a blank line, the
                    // provided header, then one line per merged result.
                    this.textToShow.add(Ic2GuiLang.tradeNeeds.getLocalized());
                    for (Map.Entry<ItemStack, Integer> entry : input.entrySet()) {
                        ItemStack key = entry.getKey();
                        if (!key.func_190926_b()) {
                            this.textToShow.add(Ic2GuiLang.tradeNeedsEntry.getLocalizedFormatted(key.func_82833_r(), entry.getValue()));
                        }
                    }
                    this.textToShow.add("");
                    this.textToShow.add(Ic2GuiLang.tradeProvided.getLocalized());
                    for (Map.Entry<ItemStack, Integer> entry : output.entrySet()) {
                        ItemStack key = entry.getKey();
                        if (!key.func_190926_b()) {
                            this.textToShow.add(Ic2GuiLang.tradeNeedsEntry.getLocalizedFormatted(key.func_82833_r(), entry.getValue()));
                        }
                    }
                    this.showText = true;
                    // 200 means the popup survives 199 tooltip collection calls before
                    // onToolTipCollecting hides it.
                    this.ticks = 200;
                }
            }
        } else if (id == 7) {
            if (!this.showText) {
                ISubTrade sub = this.clientData.getSubTrade();
                if (sub != null) {
                    // Uses the sub-trade's own tooltip, or a fixed "nothing" line when that is
                    // null or empty.
                    List<String> list = sub.getToolTip();
                    if (list != null && list.size() > 0) {
                        this.textToShow.addAll(list);
                    } else {
                        this.textToShow.add(Ic2GuiLang.tradeNothing.getLocalized());
                    }
                    this.showText = true;
                    this.ticks = 200;
                }
            }
        } else if (id == 8 || id == 9) {
            // Step size from the held modifier, negated for the minus button.
            int value = getButtonNumber();
            if (id == 8) {
                value = -value;
            }
            // Clamped to 1..32767: for example 5 with a 1000 step down gives -995 and becomes 1,
            // and 32700 plus 100 gives 32800 and becomes 32767.
            this.tradeAmount = Math.min(32767, Math.max(1, this.tradeAmount + value));
        }
        // ticks is only 0 here when the reset above ran and no branch reopened the popup, so this
        // closes it.
        if (this.showText) {
            if (ticks == 0) {
                this.showText = false;
            }
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiTick(GuiIC2 gui) {
        // Enabled flags are recomputed every tick from the same checks the click handler uses, so
        // a disabled button matches a no-op click.
        gui.getButton(0).field_146124_l = this.clientData.canMoveSubTrade(false);
        gui.getButton(1).field_146124_l = this.clientData.canMoveSubTrade(true);
        gui.getButton(2).field_146124_l = this.clientData.canMoveTrade(false);
        gui.getButton(3).field_146124_l = this.clientData.canMoveTrade(true);
        gui.getCastedButton(4, ToggleButton.class).setState(this.showFakeItems);
        gui.getButton(8).field_146124_l = this.tradeAmount > 1;
        gui.getButton(9).field_146124_l = this.tradeAmount < 32767;
        ContainerTradeOMatClosed cont = gui.getContainer(ContainerTradeOMatClosed.class);
        // setDrawing(true) here is paired with setDrawing(false) in postDraw, which runs after the
        // draw.
        cont.setDrawing(true);
        // Cleared every tick, so items from a previous sub-trade disappear even when nothing is
        // focused or the preview is off.
        cont.clearDisplay();
        if (this.clientData.focus == null) {
            return;
        }
        ISubTrade sub = this.clientData.getSubTrade();
        if (sub != null && this.showFakeItems) {
            int slot = 0;
            // Money trades preview coins built from the needed amount instead of the required item
            // list.
            List<ItemStack> list = sub.isMoneyTrade() ? this.trade.generateCoins(sub.getNeededMoney()) : sub.getRequiredItems(gui.getPlayerID());
            for (ItemStack stack : list) {
                cont.setItemIntoLayer(slot, stack);
                // At most eight entries per side: inputs fill layer slots 0-7 and results fill
                // slots 8-15; the pre-increment breaks after the eighth.
                if (++slot > 7) {
                    break;
                }
            }
            slot = 0;
            for (ItemStack stack : (List<ItemStack>) sub.getTrade().getTradeResults(sub)) {
                cont.setItemIntoLayer(8 + slot, stack);
                if (++slot > 7) {
                    break;
                }
            }
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void postDraw(GuiIC2 gui, int mouseX, int mouseY) {
        gui.getContainer(ContainerTradeOMatClosed.class).setDrawing(false);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onToolTipCollecting(GuiIC2 gui, int mouseX, int mouseY, List<String> tooltips) {
        if (!this.showText) {
            if (this.textToShow.size() > 0) {
                this.textToShow.clear();
            }
            return;
        }
        // Pre-decrement: with ticks at 1 the text is cleared at once rather than shown one more
        // time.
        if (--this.ticks <= 0) {
            this.textToShow.clear();
            this.showText = false;
            return;
        }
        tooltips.addAll(this.textToShow);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        // Stock and trade count are drawn at negative x into the two side panels that
        // drawBackground paints.
        gui.drawString(Ic2GuiLang.tradeStock, -69, 53, 0x404040);
        gui.drawString("" + getStock(gui), -69, 63, 0x404040);
        gui.drawString(Ic2GuiLang.tradeCount, -69, 103, 0x404040);
        gui.drawString("" + this.tradeAmount, -69, 113, 0x404040);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        // The same 73x43 texture region is drawn twice, behind the stock text and behind the count
        // text.
        gui.func_73729_b(x - 73, y + 50, 0, 192, 73, 43);
        gui.func_73729_b(x - 73, y + 100, 0, 192, 73, 43);
    }

    @SideOnly(Side.CLIENT)
    public int getStock(GuiIC2 gui) {
        ContainerTradeOMatClosed cont = gui.getContainer(ContainerTradeOMatClosed.class);
        // -1 is the "unknown" sentinel. The count is set to 0 before sending, so only one request
        // goes out per reset even while no reply has arrived. If the access checks fail, nothing
        // is sent and stockCount keeps its old value.
        if (cont.lastStockCount == -1) {
            UUID id = gui.getPlayerID();
            cont.lastStockCount = 0;
            ISubTrade sub = this.clientData.getSubTrade();
            if (sub != null && sub.getTrade().canAccessTrade(id) && sub.canPerformTrade(id)) {
                PayloadFieldPacket packet = new PayloadFieldPacket(0, 1, 0);
                packet.addNumber(0, sub.getTrade().getTradeSlot(sub));
                this.trade.getNetwork().initiateCustomClientTileEntityEvent(this.trade, packet);
            }
        }
        return cont.stockCount;
    }

    /**
     * Merges stacks that StackUtil.isStackEqual matches with both flags false, summing their
     * amounts under the first matching key; for example, matching stacks reported as 16 and 8 end
     * in one entry of 24. Null stacks are ignored.
     */
    private void addToMap(Map<ItemStack, Integer> map, ItemStack compare) {
        if (compare == null) {
            return;
        }
        for (Map.Entry<ItemStack, Integer> entry : map.entrySet()) {
            ItemStack stack = entry.getKey();
            if (StackUtil.isStackEqual(stack, compare, false, false)) {
                entry.setValue(entry.getValue() + compare.func_190916_E());
                return;
            }
        }
        map.put(compare, compare.func_190916_E());
    }

    @SideOnly(Side.CLIENT)
    public int getButtonNumber() {
        if (GuiScreen.func_146271_m()) {
            return 1000;
        }
        if (GuiScreen.func_146272_n()) {
            return 100;
        }
        if (GuiScreen.func_175283_s()) {
            return 10;
        }
        return 1;
    }
}
