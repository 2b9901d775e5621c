// Stands in for Minecraft's GuiScreen: a client screen (drawing is a stand-in).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

    protected Minecraft mc;
    protected List<GuiButton> buttonList = new ArrayList<>();
    protected FontRenderer fontRenderer;
    public boolean field_146291_p;

    public static boolean func_146271_m() {
        return false;
    }

    public static boolean func_146272_n() {
        return false;
    }

    public static boolean func_175283_s() {
        return false;
    }
}
