/*
 * Adds a validate button and an ore-dictionary toggle to the crafting-upgrade screen and forwards
 * each press as a client item event carrying the button id. The toggle's local state is read from
 * the inventory at init and flipped on the client when the toggle is pressed, so the shown state
 * changes as soon as it is clicked.
 */
package ic2.core.inventory.gui.components.items;

import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.inv.inventories.InventoryCraftingUpgrade;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class CraftingUpgradeComp extends GuiComponent {

    InventoryCraftingUpgrade crafting;

    public CraftingUpgradeComp(InventoryCraftingUpgrade crafting) {
        super(Ic2GuiComp.nullBox);
        this.crafting = crafting;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.ButtonNotify);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        // Validate is button 0 and the toggle is button 1; onButtonClick relies on these ids.
        gui.registerButton(new IC2Button(0, gui.getXOffset() + 105, gui.getYOffset() + 65, 50, 10, "Validate"));
        gui.registerButton(
                new ToggleButton(1, gui.getXOffset() + 149, gui.getYOffset() + 33, 20, 20).setIcon(new ItemStack(Items.field_151099_bA))
                        .addToolTip(Ic2GuiLang.tradeUseOreDict).setState(this.crafting.oreDicted));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        // Every press of either button is sent with the stack from getInventoryStack and the
        // button id; only id 1 also changes local state.
        IC2.network.get().initiateClientItemEvent(this.crafting.getInventoryStack(), button.field_146127_k);
        if (button.field_146127_k == 1) {
            // Id 1 was registered as a ToggleButton, so the cast after this flip holds and the
            // button shows the new value at once.
            this.crafting.oreDicted = !this.crafting.oreDicted;
            ((ToggleButton) button).setState(this.crafting.oreDicted);
        }
    }
}
