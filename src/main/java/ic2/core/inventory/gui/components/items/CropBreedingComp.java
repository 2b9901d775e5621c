/*
 * Drives a crop breeding item screen from the client. It adds two pairs of arrow buttons, a clear
 * button and a process button, and turns clicks and mouse wheel scrolling over display slots into
 * custom item events sent through the IC2 network for the inventory's stack. Each event's
 * PayloadFieldPacket has a first number that picks a target: 0 for the upper arrow row, 1 for the
 * lower row, and 2 for clear or process. A second number or a flag gives the step or the choice.
 * The process button is enabled each tick only while canBreed holds.
 */
package ic2.core.inventory.gui.components.items;

import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.item.inv.inventories.InventoryCropBreeder;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.storage.Ic2InfoLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.inventory.Slot;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;

public class CropBreedingComp extends GuiComponent {

    InventoryCropBreeder inv;

    public CropBreedingComp(InventoryCropBreeder breed) {
        super(Ic2GuiComp.nullBox);
        this.inv = breed;
    }

    /**
     * Asks for button clicks, screen setup and per-tick updates; with no drawing request, the
     * component paints nothing itself.
     */
    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.ButtonNotify, ActionRequest.GuiInit, ActionRequest.GuiTick);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        // Buttons 0 and 1 flank the lower row at y+108 and send selector 1. Buttons 4 and 5 flank
        // the upper row at y+27 and send selector 0, matching how wheel scrolling splits slots
        // below.
        gui.registerButton(new GuiButton(0, x + 7, y + 108, 10, 10, "<"));
        gui.registerButton(new GuiButton(1, x + 158, y + 108, 10, 10, ">"));
        gui.registerButton(new IC2Button(2, x + 30, y + 108, 40, 10, Ic2InfoLang.cropListClear));
        gui.registerButton(new IC2Button(3, x + 100, y + 108, 50, 10, Ic2InfoLang.cropListProcess));
        gui.registerButton(new GuiButton(4, x + 7, y + 27, 10, 10, "<"));
        gui.registerButton(new GuiButton(5, x + 158, y + 27, 10, 10, ">"));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiTick(GuiIC2 gui) {
        gui.getButton(3).field_146124_l = this.canBreed();
        Slot slot = gui.getSlotUnderMouse();
        if (slot instanceof SlotDisplay) {
            // The wheel delta is divided by 120 and negated, so a delta of 240 becomes -2 and -120
            // becomes 1. A packet goes out on every tick the cursor rests on a display slot, even
            // when the amount is 0.
            int amount = -(Mouse.getDWheel() / 120);
            // Display slots numbered below 9 send selector 0, like the upper arrows; all others
            // send selector 1, like the lower arrows.
            if (slot.field_75222_d < 9) {
                PayloadFieldPacket packet = new PayloadFieldPacket(0, 2, 0);
                packet.addNumber(0, 0);
                packet.addNumber(1, amount);
                IC2.network.get().initiateCustomClientItemEvent(this.inv.getInventoryStack(), packet);
            } else {
                PayloadFieldPacket packet = new PayloadFieldPacket(0, 2, 0);
                packet.addNumber(0, 1);
                packet.addNumber(1, amount);
                IC2.network.get().initiateCustomClientItemEvent(this.inv.getInventoryStack(), packet);
            }
        }
    }

    /**
     * True when at least two of slots 0 to 3 hold a non-empty stack. For example, stacks in slots
     * 0 and 2 give count 2 and enable processing, while a single stack gives false.
     */
    public boolean canBreed() {
        int count = 0;
        for (int i = 0; i < 4; i++) {
            if (!this.inv.getStackInSlot(i).func_190926_b()) {
                count++;
            }
        }
        return count > 1;
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        switch (button.field_146127_k) {
            case 0:
            case 1: {
                PayloadFieldPacket packet = new PayloadFieldPacket(0, 2, 0);
                packet.addNumber(0, 1);
                packet.addNumber(1, button.field_146127_k == 0 ? -1 : 1);
                IC2.network.get().initiateCustomClientItemEvent(this.inv.getInventoryStack(), packet);
                return;
            }
            case 2: {
                // Clear and process share selector 2 and differ only in the flag: false for clear,
                // true for process. The constructor's last two arguments match the one number and
                // one flag filled in.
                PayloadFieldPacket packet2 = new PayloadFieldPacket(0, 1, 1);
                packet2.addNumber(0, 2);
                packet2.addFlag(0, false);
                IC2.network.get().initiateCustomClientItemEvent(this.inv.getInventoryStack(), packet2);
                return;
            }
            case 3: {
                PayloadFieldPacket packet2 = new PayloadFieldPacket(0, 1, 1);
                packet2.addNumber(0, 2);
                packet2.addFlag(0, true);
                IC2.network.get().initiateCustomClientItemEvent(this.inv.getInventoryStack(), packet2);
                return;
            }
            case 4:
            case 5: {
                PayloadFieldPacket packet = new PayloadFieldPacket(0, 2, 0);
                packet.addNumber(0, 0);
                packet.addNumber(1, button.field_146127_k == 4 ? -1 : 1);
                IC2.network.get().initiateCustomClientItemEvent(this.inv.getInventoryStack(), packet);
            }
        }
    }
}
