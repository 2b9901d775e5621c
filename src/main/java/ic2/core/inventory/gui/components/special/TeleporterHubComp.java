/*
 * Lists the hub's targets by name and gives each row three buttons. A click writes that row's
 * target to NBT, adds one flag, plus the clipboard text when renaming, and sends the compound to
 * the server as a custom tile event. Buttons are made from the target list at init, and a click
 * finds its row by id / 3 in the current list, so that list needs at least as many rows as when
 * the buttons were made.
 */
package ic2.core.inventory.gui.components.special;

import ic2.api.classic.tile.ITeleporterTarget.TeleporterTarget;
import ic2.core.block.machine.high.TileEntityTeleporterHub;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.Tuple;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// the hub's targets, a row each: teleport there, delete it, or name it after the clipboard's text
public class TeleporterHubComp extends GuiComponent {

    TileEntityTeleporterHub hub;

    public TeleporterHubComp(TileEntityTeleporterHub hub) {
        super(Ic2GuiComp.nullBox);
        this.hub = hub;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.ButtonNotify, ActionRequest.FrontgroundDraw);
    }

    // row i has the buttons 3i (teleport), 3i + 1 (delete) and 3i + 2 (rename)
    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset(), y = gui.getYOffset();
        for (int i = 0; i < this.hub.targets.getTargets().size(); i++) {
            // Rows are 12 pixels apart, matching the name lines drawn in drawFrontground one pixel
            // lower.
            gui.registerButton(new IC2Button(i * 3, x + 110, y + 18 + i * 12, 20, 10, ">"));
            gui.registerButton(new IC2Button(i * 3 + 1, x + 132, y + 18 + i * 12, 10, 10, "x"));
            gui.registerButton(new IC2Button(i * 3 + 2, x + 144, y + 18 + i * 12, 24, 10, "..."));
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        int i = 0;
        for (Tuple<TeleporterTarget, String> entry : this.hub.targets.getTargets()) {
            // Foreground text is placed without the GUI offsets the buttons add; the tuple's
            // second part is the name shown.
            gui.drawString(entry.func_76340_b(), 8, 19 + i++ * 12, 0x404040);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        // Id 7 is row 2 and, with 7 % 3 = 1, a delete.
        NBTTagCompound nbt = this.hub.targets.getTargets().get(id / 3).func_76341_a().writeToNBT();
        if (id % 3 == 0) {
            nbt.func_74757_a("Teleport", true);
        } else if (id % 3 == 1) {
            nbt.func_74757_a("Delete", true);
        } else {
            nbt.func_74757_a("isCustom", true);
            // Rename sets both the flag and the new name in the same compound.
            nbt.func_74778_a("Name", GuiScreen.func_146277_j());
        }
        this.hub.getNetwork().initiateCustomClientTileEntityEvent(this.hub, new NBTFieldPacket(nbt));
    }
}
