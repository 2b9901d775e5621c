// Stands in for Minecraft's GuiScreen: a client screen (drawing is a stand-in).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

    protected Minecraft mc;
    protected List<GuiButton> buttonList = new ArrayList<>();
    protected FontRenderer fontRenderer;
    // the keyboard's modifier keys held down, and the system clipboard
    public static boolean ctrlDown, shiftDown, altDown;
    /**
     * A plain static string in this stub; Minecraft reads and writes the system clipboard.
     */
    static String clipboard = "";
    public boolean field_146291_p;

    public static boolean func_146271_m() {
        return ctrlDown;
    }

    public static boolean func_146272_n() {
        return shiftDown;
    }

    public static boolean func_175283_s() {
        return altDown;
    }

    public static String func_146277_j() {
        return clipboard;
    }

    public static void func_146275_d(String text) {
        clipboard = text;
    }

    // the screen is opened: it gets the client and lays out its buttons
    public void setWorldAndResolution(Minecraft mc, int width, int height) {
        this.mc = mc;
        this.buttonList.clear();
        this.initGui();
    }

    public void initGui() {
    }

    protected void actionPerformed(GuiButton button) {
    }

    // a click on a button that is on and shown
    public void pressButton(GuiButton button) {
        if (button.field_146124_l && button.field_146125_m) {
            this.actionPerformed(button);
        }
    }
}
