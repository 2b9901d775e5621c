/*
 * Gives a fluid-moving upgrade's GUI a single toggle that flips the inventory's inverted flag.
 * onGuiInit builds the button from the current flag. onButtonClick sends the button id as an item
 * event for the inventory's stack, then flips the local flag and sets the button from it.
 */
package ic2.core.inventory.gui.components.items;

import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.inv.inventories.BaseFluidMoveUpgradeInv;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.init.Blocks;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class UpgradeFluidFilterComp extends GuiComponent {

    BaseFluidMoveUpgradeInv inv;

    public UpgradeFluidFilterComp(BaseFluidMoveUpgradeInv move) {
        super(Ic2GuiComp.nullBox);
        this.inv = move;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        // Only the init and button callbacks are requested, so this component gets no tick
        // updates, unlike the item filter component.
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.ButtonNotify);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        gui.registerButton(new ToggleButton(0, gui.getXOffset() + 148, gui.getYOffset() + 43, 20, 20)
                .setIcon(new ItemStack(Blocks.field_150429_aA)).setState(inv.inverted).addToolTip(Ic2GuiLang.upgradeInvert));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        IC2.network.get().initiateClientItemEvent(inv.getInventoryStack(), id);
        if (id == 0) {
            // The field is flipped first and the button is then set from it, which keeps the two
            // in step; setting the button first would show the old value.
            inv.inverted = !inv.inverted;
            gui.getCastedButton(0, ToggleButton.class).setState(inv.inverted);
        }
    }

}
