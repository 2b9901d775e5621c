/*
 * Enumerates the three modifier keys a tooltip can ask for, and maps each one both to a live
 * key-state query and to a localized "press" prompt.
 */
package ic2.core.util.obj;

import ic2.core.platform.registry.Ic2Lang;

import net.minecraft.client.gui.GuiScreen;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public enum ToolTipType {
    Ctrl,
    Shift,
    Alt;

    @SideOnly(Side.CLIENT)
    public boolean isKeyDown() {
        // Client-only. Each constant dispatches to the GuiScreen key query for its own modifier,
        // and the trailing false is reached only by a constant without a case.
        switch (this) {
            case Alt:
                return GuiScreen.func_175283_s();
            case Ctrl:
                return GuiScreen.func_146271_m();
            case Shift:
                return GuiScreen.func_146272_n();
        }
        return false;
    }

    public String getTypeInfo() {
        switch (this) {
            case Alt:
                return Ic2Lang.pressAlt.getLocalized();
            case Ctrl:
                return Ic2Lang.pressCtrl.getLocalized();
            case Shift:
                return Ic2Lang.pressShift.getLocalized();
        }
        // The empty-string fallback follows the same rule, because each of the three current
        // constants returns from its own case.
        return "";
    }
}
