/*
 * Edits twelve per-slot stack size limits in StackLimiterInv, laid out as two rows of six. Each
 * limit has a minus and a plus button, with its current value drawn between them. A click clamps
 * the value locally and sends the applied step to the inventory stack as a custom item event.
 */
package ic2.core.inventory.gui.components.items;

import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.inv.inventories.StackLimiterInv;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.math.MathHelper;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class StackLimiterComp extends GuiComponent {

    StackLimiterInv limiter;

    public StackLimiterComp(StackLimiterInv inv) {
        super(Ic2GuiComp.nullBox);
        this.limiter = inv;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.FrontgroundDraw, ActionRequest.ButtonNotify, ActionRequest.GuiInit);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {

        for (int y = 0; y < 2; y++) {
            for (int x = 0; x < 6; x++) {
                int index = y * 6 + x;
                gui.drawString("" + this.limiter.maxStacksize[index], 20 + 25 * x, 52 + y * 43, 4210752);
            }
        }

    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < 6; i++) {
                // Limit index k gets button id 2k for minus and 2k+1 for plus, so onButtonClick
                // can recover both from the id alone.
                int id = (j * 6 + i) * 2;
                gui.registerButton(new GuiButton(id, x + 18 + 25 * i, y + 39 + j * 43, 8, 10, "-"));
                gui.registerButton(new GuiButton(id + 1, x + 29 + 25 * i, y + 39 + j * 43, 8, 10, "+"));
            }
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        // For example, id 7 gives type 1 and index 3, the plus button of the fourth limit in the
        // top row.
        int type = id % 2;
        int index = id / 2;

        int movement = type == 0 ? -1 : 1;
        if (GuiIC2.func_146272_n()) {
            movement *= 10;
        }
        // The local value is clamped to 1..128, but the packet carries the step itself. A value of
        // 125 with a shift-click on plus shows 128, while the packet says index k and +10.
        limiter.maxStacksize[index] = MathHelper.func_76125_a(limiter.maxStacksize[index] + movement, 1, 128);
        PayloadFieldPacket payload = new PayloadFieldPacket(0, 2, 0);
            payload.addNumber(0, index);
            payload.addNumber(1, movement);
        IC2.network.get().initiateCustomClientItemEvent(this.limiter.getInventoryStack(), payload);
    }

}
