/*
 * Shows and edits a reactor planner's simulation settings (starting heat, run length, speed) and
 * imports or exports reactor setups as text. Each GUI tick it updates button flags from the
 * planner's settings. A button click is turned into a client tile-entity event or payload sent to
 * the planner; the component never changes the settings itself. Import and export go through
 * EncoderRegistry: import decodes text into an encoder id and an NBT tag, and export sends only
 * the chosen encoder id.
 */
package ic2.core.inventory.gui.components.reactorPlanner;

import com.google.common.base.Strings;

import ic2.core.IC2;
import ic2.core.block.machine.med.TileEntityReactorPlanner;
import ic2.core.block.machine.med.logic.encoder.ByteShifter;
import ic2.core.block.machine.med.logic.encoder.EncoderRegistry;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;

import javax.swing.JOptionPane;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Tuple;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

/**
 * Has no screen area of its own (nullBox); it works only through the requests listed below.
 */
public class ReactorSettingsComp extends GuiComponent {

    /**
     * Groups thousands, so 12345 renders as "12,345".
     */
    public static final DecimalFormat format = new DecimalFormat("###,###");
    TileEntityReactorPlanner planner;

    public ReactorSettingsComp(TileEntityReactorPlanner tile) {
        super(Ic2GuiComp.nullBox);
        this.planner = tile;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.ButtonNotify, ActionRequest.FrontgroundDraw, ActionRequest.GuiInit, ActionRequest.GuiTick);
    }

    /**
     * Labels sit above the values, 11 pixels apart, and the value rows line up with the -/+ button
     * pairs added in onGuiInit.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        gui.drawString("" + this.planner.stackSize, 240, 111, 4210752);
        gui.drawCenteredString(Ic2GuiLang.reactorStartingHeat, 243, 125, 4210752);
        gui.drawCenteredString(Ic2GuiLang.reactorCustomTime, 243, 149, 4210752);
        gui.drawCenteredString(Ic2GuiLang.reactorSimSpeed, 243, 173, 4210752);
        TileEntityReactorPlanner.UserSettings settings = this.planner.getUserSettings();
        gui.drawCenteredString(format.format(settings.startingHeat), 242, 136, 4210752);
        gui.drawCenteredString(format.format(settings.maxTicks), 242, 160, 4210752);
        gui.drawCenteredString(format.format(settings.ticksPerTick), 242, 184, 4210752);
    }

    /**
     * Ids 15/16, 17/18 and 19/20 are the -/+ pairs for heat, max ticks and speed. onGuiTick and
     * onButtonClick depend on these exact ids.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        gui.registerButton(new IC2Button(15, x + 205, y + 135, 10, 10, "-"));
        gui.registerButton(new IC2Button(16, x + 269, y + 135, 10, 10, "+"));
        gui.registerButton(new IC2Button(17, x + 205, y + 159, 10, 10, "-"));
        gui.registerButton(new IC2Button(18, x + 269, y + 159, 10, 10, "+"));
        gui.registerButton(new IC2Button(19, x + 205, y + 183, 10, 10, "-"));
        gui.registerButton(new IC2Button(20, x + 269, y + 183, 10, 10, "+"));
        gui.registerButton(new IC2Button(21, x + 175, y + 197, 40, 10, Ic2GuiLang.setupImport));
        gui.registerButton(new IC2Button(22, x + 220, y + 197, 40, 10, Ic2GuiLang.setupExport));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiTick(GuiIC2 gui) {
        TileEntityReactorPlanner.UserSettings settings = this.planner.getUserSettings();
        gui.getButton(15).field_146124_l = settings.startingHeat > 0;
        gui.getButton(17).field_146124_l = settings.maxTicks > 0;
        gui.getButton(19).field_146124_l = settings.ticksPerTick > 1;
        gui.getButton(22).field_146124_l = this.planner.getReactorLogic().isValid();
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        int value = 0;
        ByteShifter shifter = new ByteShifter();
        if (id != 15 && id != 16) {
            if (id != 17 && id != 18) {
                if (id != 19 && id != 20) {
                    if (id == 21) {
                        Tuple<String, NBTTagCompound> encoded = getDecodedSetup();
                        if (encoded == null) {
                            IC2.platform.messagePlayer(gui.getPlayer(), Ic2GuiLang.setupImportFailedNoDecoder);
                            return;
                        }
                        // Payload slot 0 holds the encoder id and slot 1 holds the decoded tag as
                        // NBT text.
                        PayloadFieldPacket payload = new PayloadFieldPacket(2, 0, 0);
                        payload.addString(0, (String)encoded.func_76341_a());
                        payload.addString(1, ((NBTTagCompound)encoded.func_76340_b()).toString());
                        this.planner.getNetwork().initiateCustomClientTileEntityEvent(this.planner, payload);
                        return;
                    }
                    if (id == 22) {
                        String defaults = EncoderRegistry.instance.getDefaultEncoderID();
                        // With this flag set, the user picks an encoder from a Swing dialog.
                        // Closing the dialog returns -1, which keeps the registry default.
                        if (GuiIC2.func_146272_n()) {
                            Tuple<String[], String[]> cases = EncoderRegistry.instance.getChoiceList();
                            int answer = JOptionPane.showOptionDialog(null, "Choose a Encoder", "ReactorPlanner Enocder Choice", 1, 1, null,
                                cases.func_76340_b(), EncoderRegistry.instance.getDefaultEncoder().getName());
                            // The dialog shows the second array (display names), and the chosen
                            // index maps into the first array (ids), so both arrays must stay in
                            // the same order.
                            if (answer != -1) defaults = ((String[])cases.func_76341_a())[answer];
                        }
                        PayloadFieldPacket payload = new PayloadFieldPacket(1, 1, 0);
                        payload.addString(0, defaults);
                        payload.addNumber(0, 0);
                        this.planner.getNetwork().initiateCustomClientTileEntityEvent(this.planner, payload);
                        return;
                    }
                    return;
                }
                value = getValue(gui, id == 19);
                shifter.writeInteger(2, 2);
            } else {
                value = getValue(gui, id == 17);
                shifter.writeInteger(1, 2);
            }
        } else {
            value = getValue(gui, id == 15);
            shifter.writeInteger(0, 2);
        }
        shifter.writeInteger(2, 3);
        this.planner.getNetwork().initiateClientTileEntityEvent(this.planner, shifter.getEncodedData(), value);
    }

    /**
     * The three flags multiply together rather than excluding each other. With all three set the
     * step is 1*1000*100*10 = 1,000,000; with only the first it is 1000. inv negates the step for
     * the minus buttons.
     */
    @SideOnly(Side.CLIENT)
    public int getValue(GuiIC2 gui, boolean inv) {
        int value = 1;
        if (GuiIC2.func_146271_m()) value *= 1000;
        if (GuiIC2.func_146272_n()) value *= 100;
        if (GuiIC2.func_175283_s()) value *= 10;
        if (inv) value = -value;
        return value;
    }

    /**
     * Returns null for null or empty text, so onButtonClick shows the no-decoder message. It also
     * returns whatever createDecodedMessage gives back, null included.
     */
    @SideOnly(Side.CLIENT)
    public Tuple<String, NBTTagCompound> getDecodedSetup() {
        String text = GuiScreen.func_146277_j();
        if (Strings.isNullOrEmpty(text)) return null;
        return EncoderRegistry.instance.createDecodedMessage(text);
    }
}
