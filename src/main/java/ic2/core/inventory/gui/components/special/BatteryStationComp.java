/*
 * Shows a battery station's fill time, stored EU and output, and has two icon buttons that cycle
 * the station mode and sending mode. Clicks send the button id as an event to the tile. Each GUI
 * tick compares the tile's modes with cached copies and rebuilds a button tooltip only when its
 * mode has changed. The output line depends on both modes; in sending mode 2 it lists per-slot
 * packet counts sorted by key.
 */
package ic2.core.inventory.gui.components.special;

import ic2.api.energy.EnergyNet;
import ic2.core.block.wiring.tile.TileEntityBatteryStation;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IconButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2Formatters;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.util.math.IntCounter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class BatteryStationComp extends GuiComponent {
    /**
     * Shared stateless comparator used to sort slot-info entries for the output text.
     */
    public static final NumberComparator counter = new NumberComparator();
    TileEntityBatteryStation station;
    /**
     * Last mode values shown on the buttons. They start at 0, so a mode that is already 0 at open
     * keeps the text added in onGuiInit.
     */
    int lastEnergy, lastPacket;

    public BatteryStationComp(TileEntityBatteryStation tile) {
        super(Ic2GuiComp.nullBox);
        this.station = tile;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.FrontgroundDraw, ActionRequest.ButtonNotify, ActionRequest.GuiTick, ActionRequest.GuiInit);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        gui.registerButton(
            new IconButton(0, x + 152, y + 3, 20, 20).setItemStack(Ic2Items.glassFiberCable.func_77946_l()).addText(this.station.getStationMode()));
        gui.registerButton(
            new IconButton(1, x + 130, y + 3, 20, 20).setItemStack(Ic2Items.battery.func_77946_l()).addText(this.station.getSendingMode()));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiTick(GuiIC2 gui) {
        if (this.lastEnergy != this.station.stationMode) {
            this.lastEnergy = this.station.stationMode;
            gui.getCastedButton(0, IconButton.class).clearText().addText(this.station.getStationMode());
        }
        if (this.lastPacket != this.station.sendingMode) {
            this.lastPacket = this.station.sendingMode;
            gui.getCastedButton(1, IconButton.class).clearText().addText(this.station.getSendingMode());
        }
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        int change = this.station.averageIn - this.station.averageOut;
        if (change > 0) {
            int reqTime = this.station.maxEnergy - this.station.storedEnergy;
            reqTime /= change;
            gui.drawString(Ic2GuiLang.energyIncrease.getLocalizedFormatted(getTime(reqTime)), 8, 45, 4210752);
        } else if (change < 0) {
            int reqTime = -(this.station.storedEnergy / change);
            gui.drawString(Ic2GuiLang.energyDecrease.getLocalizedFormatted(getTime(reqTime)), 8, 45, 4210752);
        } else {
            gui.drawString(Ic2GuiLang.energyNothing, 8, 45, 4210752);
        }
        gui.drawString(Ic2GuiLang.energyStorageCharge, 8, 60, 4210752);
        int eu = this.station.getStoredEU();
        int max = this.station.getMaxEU();
        // Caps the displayed EU at the maximum.
        if (eu > max) eu = max;
        gui.drawString("" + eu, 8, 70, 4210752);
        gui.drawString("/" + max, 8, 80, 4210752);
        gui.drawString(Ic2GuiLang.energyOutput, 80, 70, 4210752);
        // Mode 0 shows 0 EU/t. Other modes show the tier's power, except sending mode 2, which
        // breaks output down by slot-info entry.
        if (this.station.stationMode == 0) {
            gui.drawString(Ic2GuiLang.euATick.getLocalizedFormatted((int) 0), 100, 70, 4210752);
        } else {
            if (this.station.sendingMode != 2) gui.drawString(
                Ic2GuiLang.euATick.getLocalizedFormatted(EnergyNet.instance.getPowerFromTier(this.station.slots.getTier())),
                100,
                70,
                4210752);
            else {
                Map<Integer, IntCounter> map = this.station.slots.getSlotInfo();
                if (map.isEmpty()) {
                    gui.drawString(Ic2GuiLang.euATick.getLocalizedFormatted((int) 0), 100, 70, 4210752);
                } else if (map.size() == 1) {
                    Map.Entry<Integer, IntCounter> entry = map.entrySet().iterator().next();
                    gui.getFont().func_78279_b(
                        Ic2GuiLang.packetCountPerTick.getLocalizedFormatted(entry.getValue().getValue(), entry.getKey()),
                        100,
                        70,
                        70,
                        4210752);
                } else {
                    // With several entries, they are sorted by key and joined, each with a leading
                    // space, into one string for the font's func_78279_b call.
                    List<Map.Entry<Integer, IntCounter>> keys = new ArrayList(map.entrySet());
                    java.util.Collections.sort(keys, counter);
                    String text = "";
                    for (Map.Entry<Integer, IntCounter> entry : keys) {
                        text += " "
                            + Ic2GuiLang.packetCountPerTick.getLocalizedFormatted(entry.getValue().getValue(), entry.getKey());
                    }
                    gui.getFont().func_78279_b(text, 99, 70, 70, 4210752);
                }
            }
        }
    }

    /**
     * Converts ticks to seconds at 20 per second, then splits them into hours, minutes and
     * seconds. Hours wrap at 24, so 300 ticks gives 15 s and 0:0:15 before timeFormat padding.
     */
    private String getTime(int ticks) {
        DecimalFormat form = Ic2Formatters.timeFormat;
        int delay = ticks / 20;
        int seconds = delay % 60;
        int minutes = delay / 60 % 60;
        int hours = delay / 3600 % 24;
        return "" + form.format(hours) + ":" + form.format(minutes) + ":" + form.format(seconds);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        if (id == 0 || id == 1) {
            this.station.getNetwork().initiateClientTileEntityEvent(this.station, id);
        }
    }

    /**
     * Sorts entries in ascending key order. It compares instead of subtracting, so extreme keys
     * cannot overflow.
     */
    public static class NumberComparator implements Comparator<Map.Entry<Integer, IntCounter>> {

        @Override
        public int compare(Map.Entry<Integer, IntCounter> o1, Map.Entry<Integer, IntCounter> o2) {
            int a = o1.getKey();
            int b = o2.getKey();
            if (a < b) return -1;
            else if (b < a) return 1;
            else return 0;
        }
    }
}
