/*
 * Client-side screen component for a closed fluid trading machine. It lets the player browse
 * trades and sub-trades, pick an amount, request a trade, and show that trade's requirements or
 * extra info as a temporary tooltip. Each GUI tick, it can fill the container's display slots with
 * the sub-trade's required items and resulting fluids. Trade requests and stock queries go to the
 * tile entity as network events. Setting the container's lastStockCount to -1 marks the stock as
 * stale, so getStock asks for it again on the next draw.
 */
package ic2.core.inventory.gui.components.personalBlocks;

import ic2.api.classic.trading.trades.ISubTrade;
import ic2.api.classic.trading.trades.ITrade;
import ic2.core.IC2;
import ic2.core.block.personal.base.util.TradeSyncer;
import ic2.core.block.personal.container.ContainerFluidOMatClosed;
import ic2.core.block.personal.tile.TileEntityFluidOMat;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.IconButton;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.buttons.ToolTipButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.misc.ItemDisplayIcon;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.misc.StackUtil;

import java.util.ArrayList;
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
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class FluidOMatClosedComp extends GuiComponent {

    public static final ItemStack cancelIcon = Ic2Items.displayIcons[1].func_77946_l();
    public static final ItemStack okIcon = Ic2Items.displayIcons[0].func_77946_l();
    /**
     * Number of trades asked for per press of button 5; buttons 8 and 9 keep it between 1 and
     * Short.MAX_VALUE.
     */
    int tradeAmount = 1;
    /**
     * Controls whether onGuiTick fills the display slots; it is pushed to the container through
     * changeState and back onto button 4 every tick.
     */
    boolean showFakeItems = true;
    TileEntityFluidOMat trade;
    TradeSyncer.ClientEntry clientData;
    /**
     * Lines shown as a tooltip while showText is true; ticks counts down once per tooltip
     * collection and starts at 200 when text opens.
     */
    List<String> textToShow = new LinkedList<>();
    boolean showText = false;
    int ticks = 0;

    public FluidOMatClosedComp(TileEntityFluidOMat tile) {
        super(Ic2GuiComp.nullBox);
        this.trade = tile;
        // Looked up once here; every later focus and sub-trade check reads this same client entry.
        this.clientData = trade.getSyncer().getClientData();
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
        // Button positions are offsets from the GUI's corner, so they follow the screen when it is
        // re-laid out.
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        // Attached as the tooltip of both the minus and plus buttons, naming the step sizes that
        // getButtonNumber returns.
        List<LocaleComp> list = Arrays.asList(
                Ic2GuiLang.getCtrlKey("1000"),
                Ic2GuiLang.getShiftKey("100"),
                Ic2GuiLang.getAltKey("10")
        );
        // These ids are what onButtonClick dispatches on and what onGuiTick enables or disables: 0
        // and 1 step sub-trades, 2 and 3 step whole trades.
        gui.registerButton(new IC2Button(0, x + 25, y + 15, 8, 10, "<"));
        gui.registerButton(new IC2Button(1, x + 52, y + 15, 8, 10, ">"));

        gui.registerButton(new IC2Button(2, x + 12, y + 27, 10, 20, "<"));
        gui.registerButton(new IC2Button(3, x + 155, y + 27, 10, 20, ">"));

        gui.registerButton(new ToggleButton(4, x + 90, y + 27, 20, 20).setIcons(cancelIcon, okIcon).addToolTip(Ic2GuiLang.tradeShowItems).setState(this.showFakeItems));

        gui.registerButton(new IconButton(5, x + 65, y + 27, 20, 20).setItemStack(new ItemStack(Items.field_151121_aF)).addText(Ic2GuiLang.tradeButton));
        gui.registerButton(new IconButton(6, x + 90, y + 50, 20, 20).setItemStack(new ItemStack(Items.field_151057_cb)).addText(Ic2GuiLang.tradeRequirements));
        gui.registerButton(new IconButton(7, x + 65, y + 50, 20, 20).setItemStack(new ItemStack(Items.field_151122_aG)).addText(Ic2GuiLang.tradeCustomInfo));

        // Negative x puts these buttons in the side panel that drawBackground paints left of the
        // main window.
        gui.registerButton(new ToolTipButton(8, x - 68, y + 125, 30, 12, "-").addComponents(list));
        gui.registerButton(new ToolTipButton(9, x - 35, y + 125, 30, 12, "+").addComponents(list));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        UUID playerID = gui.getPlayerID();
        ContainerFluidOMatClosed cont = gui.getContainer(ContainerFluidOMatClosed.class);
        // Any click while text is open resets the timer and clears the text, and the check at the
        // end then hides it. So pressing 6 or 7 while text is open closes it, because those
        // branches require showText to be false.
        if (showText) {
            ticks = 0;
            textToShow.clear();
        }
        int id = button.field_146127_k;
        if (id == 0) {
            // Sub-trade steps change only the local client entry, while trade steps (ids 2 and 3)
            // are sent as tile events 0 and 1. Either way the stock is marked stale so getStock
            // re-queries it.
            if (clientData.canMoveSubTrade(false)) {
                clientData.moveSubTrade(false);
                cont.lastStockCount = -1;
            }
        } else if (id == 1) {
            if (clientData.canMoveSubTrade(true)) {
                clientData.moveSubTrade(true);
                cont.lastStockCount = -1;
            }
        } else if (id == 2) {
            if (clientData.canMoveTrade(false)) {
                trade.getNetwork().initiateClientTileEntityEvent(trade, 0);
                cont.lastStockCount = -1;
            }
        } else if (id == 3) {
            if (clientData.canMoveTrade(true)) {
                trade.getNetwork().initiateClientTileEntityEvent(trade, 1);
                cont.lastStockCount = -1;
            }
        } else if (id == 4) {
            this.showFakeItems = !this.showFakeItems;
            cont.changeState(this.showFakeItems);
        } else if (id == 5) {
            ISubTrade sub = clientData.getSubTrade();
            // The trade is only sent if the player can access and perform it; otherwise the player
            // receives a message instead.
            if (sub != null && sub.getTrade().canAccessTrade(playerID) && sub.canPerformTrade(playerID)) {
                PayloadFieldPacket packet = new PayloadFieldPacket(0, 2, 0);
                packet.addNumber(0, sub.getTrade().getTradeSlot(sub));
                packet.addNumber(1, tradeAmount);
                IC2.network.get().initiateCustomClientTileEntityEvent(this.trade, packet);
                cont.lastStockCount = -1;
            } else {
                IC2.platform.messagePlayer(gui.getPlayer(), Ic2GuiLang.tradeNotPresent);
            }
        } else if (id == 6) {
            if (!this.showText) {
                ISubTrade sub = clientData.getSubTrade();
                if (sub != null && sub.getTrade().canAccessTrade(playerID) && sub.canPerformTrade(playerID)) {
                    // A LinkedHashMap keeps requirements in first-seen order while addToMap merges
                    // equal stacks into one line with a summed count.
                    Map<ItemStack, Integer> input = new LinkedHashMap<>();
                    List<FluidStack> output = new ArrayList<>();
                    for (ItemStack stack : sub.getRequiredItems(playerID)) {
                        addToMap(input, stack);
                    }
                    ITrade<FluidStack> itemTrade = sub.getTrade();
                    for (FluidStack stack : itemTrade.getTradeResults(sub)) {
                        addToList(output, stack);
                    }
                    this.textToShow.add(Ic2GuiLang.tradeNeeds.getLocalized());
                    for (Map.Entry<ItemStack, Integer> entry : input.entrySet()) {
                        ItemStack key = entry.getKey();
                        // Empty stacks are left out of the listing.
                        if (!key.func_190926_b()) {
                            this.textToShow.add(Ic2GuiLang.tradeNeedsEntry.getLocalizedFormatted(key.func_82833_r(), entry.getValue()));
                        }
                    }
                    this.textToShow.add("");
                    this.textToShow.add(Ic2GuiLang.tradeProvided.getLocalized());
                    for (FluidStack fluid : output) {
                        if (fluid == null) continue;
                        this.textToShow.add(Ic2GuiLang.tradeNeedsEntry.getLocalizedFormatted(fluid.getLocalizedName(), fluid.amount));
                    }
                    this.showText = true;
                    // Text stays up for 199 tooltip collections, because onToolTipCollecting
                    // decrements before testing.
                    this.ticks = 200;
                }
            }
        } else if (id == 7) {
            if (!this.showText) {
                ISubTrade sub = clientData.getSubTrade();
                if (sub != null) {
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
            // Example: tradeAmount 5, minus pressed with the 100-step key held, gives 5 - 100 =
            // -95, which is clamped to 1. Plus from 32000 with the 1000 step gives 33000, which is
            // clamped to 32767.
            int value = getButtonNumber();
            if (id == 8) {
                value = -value;
            }
            this.tradeAmount = Math.min(Short.MAX_VALUE, Math.max(1, this.tradeAmount + value));
        }
        // Completes the close that was started at the top of this method.
        if (showText && ticks == 0) {
            showText = false;
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiTick(GuiIC2 gui) {
        // Arrows can only be used when the client entry says a move is possible; minus and plus
        // are blocked at the ends of the amount range.
        gui.getButton(0).field_146124_l = clientData.canMoveSubTrade(false);
        gui.getButton(1).field_146124_l = clientData.canMoveSubTrade(true);
        gui.getButton(2).field_146124_l = clientData.canMoveTrade(false);
        gui.getButton(3).field_146124_l = clientData.canMoveTrade(true);
        gui.getCastedButton(4, ToggleButton.class).setState(this.showFakeItems);
        gui.getButton(8).field_146124_l = this.tradeAmount > 1;
        gui.getButton(9).field_146124_l = this.tradeAmount < Short.MAX_VALUE;
        ContainerFluidOMatClosed cont = gui.getContainer(ContainerFluidOMatClosed.class);
        // Drawing stays on from here until postDraw turns it off. The display is cleared every
        // tick, so the early returns below leave it empty rather than stale.
        cont.setDrawing(true);
        cont.clearDisplay();
        if (clientData.focus == null) {
            return;
        }
        ISubTrade sub = clientData.getSubTrade();
        if (sub == null || !this.showFakeItems) return;
        // Slots 0-7 show the required items, slots 8-15 the resulting fluids
        int slot = 0;
        // Money trades show coins built from the needed money instead of the item list. Both loops
        // stop after filling slot 7 of their range, so at most eight entries each are shown.
        List<ItemStack> list = sub.isMoneyTrade() ? trade.generateCoins(sub.getNeededMoney()) : sub.getRequiredItems(gui.getPlayerID());
        for (ItemStack stack : list) {
            cont.setItemIntoLayer(slot, stack);
            if (++slot > 7) {
                break;
            }
        }
        slot = 0;
        for (FluidStack stack : (List<FluidStack>) sub.getTrade().getTradeResults(sub)) {
            // Fluids cannot sit in item slots directly, so each one is wrapped in a display icon
            // stack.
            cont.setItemIntoLayer(8 + slot, ItemDisplayIcon.createWithFluidStack(stack));
            if (++slot > 7) break;
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void postDraw(GuiIC2 gui, int mouseX, int mouseY) {
        // Closes the drawing window that onGuiTick opened for this frame.
        gui.getContainer(ContainerFluidOMatClosed.class).setDrawing(false);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onToolTipCollecting(GuiIC2 gui, int mouseX, int mouseY, List<String> tooltips) {
        if (showText) {
            // Example: with ticks at 200 the text is added 199 times, and the call that brings
            // ticks to 0 clears it instead.
            if (--ticks <= 0) {
                textToShow.clear();
                showText = false;
            } else {
                tooltips.addAll(textToShow);
            }
        } else if (textToShow.size() > 0) {
            textToShow.clear();
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        // Stock and trade count sit at negative x inside the two panels that drawBackground
        // paints.
        gui.drawString(Ic2GuiLang.tradeStock, -69, 53, 4210752);
        gui.drawString("" + getStock(gui), -69, 63, 4210752);
        gui.drawString(Ic2GuiLang.tradeCount, -69, 103, 4210752);
        gui.drawString("" + tradeAmount, -69, 113, 4210752);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawBackground(GuiIC2 gui, int mouseX, int mouseY, float particalTicks) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        // Two 73 by 43 texture regions at y+50 and y+100 back the stock lines (53, 63) and the
        // count lines (103, 113).
        gui.func_73729_b(x - 73, y + 50, 0, 192, 73, 43);
        gui.func_73729_b(x - 73, y + 100, 0, 192, 73, 43);
    }

    @SideOnly(Side.CLIENT)
    public int getStock(GuiIC2 gui) {
        ContainerFluidOMatClosed cont = gui.getContainer(ContainerFluidOMatClosed.class);
        // -1 is the stale marker. It is set to 0 right away, so only one query is sent per
        // invalidation. The value returned is whatever stockCount the container holds until a
        // reply updates it. If the sub-trade is missing or not usable, no query is sent.
        if (cont.lastStockCount == -1) {
            UUID id = gui.getPlayerID();
            cont.lastStockCount = 0;
            ISubTrade sub = clientData.getSubTrade();
            if (sub != null && sub.getTrade().canAccessTrade(id) && sub.canPerformTrade(id)) {
                PayloadFieldPacket packet = new PayloadFieldPacket(0, 1, 0);
                packet.addNumber(0, sub.getTrade().getTradeSlot(sub));
                trade.getNetwork().initiateCustomClientTileEntityEvent(trade, packet);
            }
        }
        return cont.stockCount;
    }


    /**
     * Stacks are matched by StackUtil.isStackEqual with both flags false, and matching counts are
     * summed. An unmatched stack is stored as the key itself, with its own count as the value.
     */
    private void addToMap(Map<ItemStack, Integer> map, ItemStack compare) {
        if (compare == null) return;
        for (Map.Entry<ItemStack, Integer> entry : map.entrySet()) {
            final ItemStack stack = entry.getKey();
            if (StackUtil.isStackEqual(stack, compare, false, false)) {
                entry.setValue(entry.getValue() + compare.func_190916_E());
                return;
            }
        }
        map.put(compare, compare.func_190916_E());
    }

    /**
     * A new fluid is stored as a copy, so later summing changes only the list's own stack and
     * never the results returned by getTradeResults.
     */
    public void addToList(List<FluidStack> list, FluidStack fluid) {
        if (fluid == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            FluidStack listFluid = list.get(i);
            if (listFluid.isFluidEqual(fluid)) {
                listFluid.amount += fluid.amount;
                return;
            }
        }
        list.add(fluid.copy());
    }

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
}
