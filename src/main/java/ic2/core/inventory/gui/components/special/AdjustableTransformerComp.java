/*
 * Edits an adjustable transformer's two values: packets per tick (top row) and energy per packet
 * (lower row). The component draws both values and sends every -/+ click to the tile as a client
 * event with a signed step. It never changes the fields locally.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.wiring.tile.TileEntityAdjustableTransformer;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.ToolTipButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class AdjustableTransformerComp extends GuiComponent {
    TileEntityAdjustableTransformer tran;

    public AdjustableTransformerComp(TileEntityAdjustableTransformer tile) {
        super(Ic2GuiComp.nullBox);
        this.tran = tile;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.ButtonNotify, ActionRequest.GuiInit, ActionRequest.FrontgroundDraw);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        gui.drawString(Ic2GuiLang.energyPerPacket.getLocalizedFormatted(this.tran.energyPacket), 35, 35, 0x404040);
        gui.drawString(Ic2GuiLang.packetsPerTick.getLocalizedFormatted(this.tran.packetCount), 35, 20, 0x404040);
    }

    /**
     * Ids 0 and 2 are the top-row +/- buttons, beside the packets-per-tick text at y 20. Their
     * tooltip mentions only the x10 key. Ids 1 and 3 are the lower row and list all three
     * multipliers.
     */
    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        LocaleComp alt = Ic2GuiLang.getAltKey("10");
        LocaleComp shift = Ic2GuiLang.getShiftKey("100");
        LocaleComp ctrl = Ic2GuiLang.getCtrlKey("1000");
        List<LocaleComp> all = Arrays.asList(alt, shift, ctrl);
        gui.registerButton(new ToolTipButton(0, x + 150, y + 18, 15, 12, "+").addText(alt));
        gui.registerButton(new ToolTipButton(1, x + 150, y + 35, 15, 12, "+").addComponents(all));
        gui.registerButton(new ToolTipButton(2, x + 5, y + 18, 15, 12, "-").addText(alt));
        gui.registerButton(new ToolTipButton(3, x + 5, y + 35, 15, 12, "-").addComponents(all));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        int value = id > 1 ? -1 : 1;
        int event = (id == 0 || id == 2) ? 0 : 1;
        if (event == 0) {
            if (GuiIC2.func_175283_s()) value *= 10;
        } else {
            if (GuiIC2.func_146271_m()) value *= 1000;
            else if (GuiIC2.func_146272_n()) value *= 100;
            else if (GuiIC2.func_175283_s()) value *= 10;
        }
        this.tran.getNetwork().initiateClientTileEntityEvent(this.tran, event, value);
    }
}
