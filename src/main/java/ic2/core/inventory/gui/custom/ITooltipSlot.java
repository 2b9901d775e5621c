/*
 * Lets a slot supply a tooltip-bearing button object; this exists only on the client side.
 */
package ic2.core.inventory.gui.custom;

import ic2.core.inventory.gui.buttons.IToolTipButton;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public interface ITooltipSlot {
    @SideOnly( Side.CLIENT )
    IToolTipButton getTooltipProvider();
}
