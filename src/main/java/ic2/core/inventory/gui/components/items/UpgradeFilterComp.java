/*
 * Adds four toggle buttons to an upgrade item's GUI, and each one flips one matching-rule flag
 * held on a BaseMoveUpgradeInv. onGuiInit builds the buttons from the inventory's current flags.
 * onButtonClick sends the clicked id as an item event for the inventory's stack and flips the
 * matching local flag. onGuiTick recomputes a flag on the invert button from the stack's NBT data.
 * The component passes the null box to its parent, so it claims no area of its own.
 */
package ic2.core.inventory.gui.components.items;

import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.inv.inventories.BaseMoveUpgradeInv;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.util.misc.StackUtil;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class UpgradeFilterComp extends GuiComponent {

    BaseMoveUpgradeInv inv;

    public UpgradeFilterComp(BaseMoveUpgradeInv move) {
        super(Ic2GuiComp.nullBox);
        this.inv = move;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        // GuiTick is requested so that onGuiTick runs and keeps button 0's flag current; without
        // it that method would never be called.
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.ButtonNotify, ActionRequest.GuiTick);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        gui.registerButton(new ToggleButton(0, gui.getXOffset() + 148, gui.getYOffset() + 43, 20, 20)
                .setIcon(new ItemStack(Blocks.field_150429_aA)).setState(inv.invert).addToolTip(Ic2GuiLang.upgradeInvert));
        gui.registerButton(new ToggleButton(1, gui.getXOffset() + 125, gui.getYOffset() + 43, 20, 20)
                .setIcon(new ItemStack(Items.field_151099_bA)).setState(inv.useOreDict)
                .addToolTip(Ic2GuiLang.upgradeUseOreDict));
        gui.registerButton(new ToggleButton(2, gui.getXOffset() + 102, gui.getYOffset() + 43, 20, 20)
                .setIcon(new ItemStack(Items.field_151121_aF)).setState(inv.useNBTData)
                .addToolTip(Ic2GuiLang.upgradeUseNBT));
        // Button 3 is given the negation of ignoreMeta, so it shows as set when metadata is taken
        // into account.
        gui.registerButton(new ToggleButton(3, gui.getXOffset() + 79, gui.getYOffset() + 43, 20, 20)
                .setIcon(new ItemStack(Items.field_151100_aR, 1, 8)).setState(!inv.ignoreMeta)
                .addToolTip(Ic2GuiLang.upgradeUseMeta));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiTick(GuiIC2 gui) {
        // Button 0's flag is the negation of the "Upgraded" value read from the stack's NBT data,
        // and it is recomputed on every tick.
        gui.getButton(0).field_146124_l = !StackUtil.getNbtData(inv.getInventoryStack()).func_74767_n("Upgraded");
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        // The id goes out before the branch. The local flip below updates the toggle's shown state
        // on the same click.
        IC2.network.get().initiateClientItemEvent(inv.getInventoryStack(), id);
        if (id == 0) {
            inv.invert = !inv.invert;
            gui.getCastedButton(0, ToggleButton.class).setState(inv.invert);
        } else if (id == 1) {
            inv.useOreDict = !inv.useOreDict;
            gui.getCastedButton(1, ToggleButton.class).setState(inv.useOreDict);
        } else if (id == 2) {
            inv.useNBTData = !inv.useNBTData;
            gui.getCastedButton(2, ToggleButton.class).setState(inv.useNBTData);
        } else if (id == 3) {
            inv.ignoreMeta = !inv.ignoreMeta;
            // The sense is inverted here too. For example, when ignoreMeta flips from true to
            // false, the button is set to true.
            gui.getCastedButton(3, ToggleButton.class).setState(!inv.ignoreMeta);
        }
    }

}
