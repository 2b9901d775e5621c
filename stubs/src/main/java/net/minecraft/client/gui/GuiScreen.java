// Stands in for Minecraft's GuiScreen: a client screen (drawing is a stand-in).
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;

public class GuiScreen extends Gui {

    protected Minecraft field_146297_k;
    protected List<GuiButton> field_146292_n = new ArrayList<>();
    protected FontRenderer field_146289_q;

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
