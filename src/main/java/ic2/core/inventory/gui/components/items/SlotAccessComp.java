/*
 * Shows up to four slots of a slot access modifier inventory at a time, each with six facing
 * buttons labelled with the facing and its current AccessRule, plus scroll and save buttons. The
 * shared offset field picks the first visible entry of data.slots, and drawing, ticking and
 * clicking all derive rows from it the same way. Clicking a facing button advances that facing's
 * rule in the local rules map. Save sends the whole rules and master rules maps as a custom item
 * event.
 */
package ic2.core.inventory.gui.components.items;

import ic2.core.IC2;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.IconButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.inventory.management.AccessRule;
import ic2.core.item.inv.inventories.InventorySlotAccessModifier;
import ic2.core.network.fieldEvents.item.SlotTypeModifierFieldData;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Lang;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SlotAccessComp extends GuiComponent {

    InventorySlotAccessModifier data;

    public SlotAccessComp(InventorySlotAccessModifier inv) {
        super(Ic2GuiComp.nullBox);
        this.data = inv;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.FrontgroundDraw, ActionRequest.ButtonNotify, ActionRequest.GuiInit, ActionRequest.GuiTick);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        // Row count is the slots left after the offset, capped at four. With 5 slots and offset 2
        // it is 3, showing list positions 2, 3 and 4; a negative result skips the loop.
        int max = Math.min(4, this.data.slots.size() - this.data.offset);
        for (int i = 0; i < max; i++) {
            int realSlot = this.data.slots.get(this.data.offset + i);
            int boost = 30 * i;
            gui.drawString(Ic2GuiLang.invUpgradeSlotID.getLocalizedFormatted(realSlot), 4, 20 + boost, 4210752);
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        int max = Math.min(4, this.data.slots.size() - this.data.offset);
        for (int i = 0; i < max; i++) {
            int boost = 30 * i;
            int slot = this.data.slots.get(this.data.offset + i);
            Map<EnumFacing, AccessRule> rules = this.data.rules.get(slot);
            for (int z = 0; z < 6; z++) {
                EnumFacing side = EnumFacing.func_82600_a(z);
                // Facing buttons take ids z + 6*i, so row 1 facing 3 gets id 9. Ids stay below 24
                // and so never collide with the ids 100 to 102 used for scrolling and saving.
                gui.registerButton(new IconButton(z + 6 * i, x + 4 + z * 21, y + 28 + boost, 20, 20)
                        .setItemStack(Ic2Items.displayIcons[2 + side.func_176745_a()])
                        .addText(Ic2Lang.getFacingComp(side))
                        .addText(rules.get(side).getName())
                );
            }
        }
        gui.registerButton(new IC2Button(100, x + 152, y + 5, 20, 10, "-"));
        gui.registerButton(new IC2Button(101, x + 152, y + 118, 20, 10, "+"));
        gui.registerButton(new IC2Button(102, x + 130, y + 129, 42, 10, Ic2GuiLang.saveButton));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiTick(GuiIC2 gui) {
        // Buttons are only created in onGuiInit, so after a scroll the existing ones are
        // relabelled here from the rules of whichever slot now sits in each row.
        int max = Math.min(4, this.data.slots.size() - this.data.offset);
        for (int i = 0; i < max; i++) {
            int slot = this.data.slots.get(this.data.offset + i);
            Map<EnumFacing, AccessRule> rules = this.data.rules.get(slot);
            for (int x = 0; x < 6; x++) {
                EnumFacing side = EnumFacing.func_82600_a(x);
                gui.getCastedButton(i * 6 + x, IconButton.class)
                        .clearText()
                        .addText(Ic2Lang.getFacingComp(side))
                        .addText(rules.get(side).getName());
            }
        }
        gui.getButton(100).field_146124_l = this.data.offset > 0;
        // The down button stays enabled while some slot lies past the fourth visible row. For
        // example, 6 slots at offset 2 gives 6 < 6, so it turns off.
        gui.getButton(101).field_146124_l = this.data.offset + 4 < this.data.slots.size();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        if (id < 5 * 6) {
            // id / 6 picks the row and the offset maps it to a list position, so id 9 at offset 1
            // edits position 2. The next rule is built from the current one, with the slot's
            // master rule passed in.
            int slot = this.data.slots.get((id / 6) + this.data.offset);
            Map<EnumFacing, AccessRule> rule = data.rules.get(slot);
            AccessRule master = data.masterRules.get(slot);
            EnumFacing side = EnumFacing.func_82600_a(id);
            rule.put(side, rule.get(side).createNextRule(master));
        }
        if (id == 100 && this.data.offset > 0) {
            this.data.offset--;
        }
        if (id == 101 && this.data.offset + 4 < this.data.slots.size()) {
            this.data.offset++;
        }
        if (id == 102) {
            // Save reads the full maps rather than only the visible rows, so edits on rows
            // scrolled out of view are sent as well.
            SlotTypeModifierFieldData data = new SlotTypeModifierFieldData();
            data.putData(this.data.rules);
            data.putMasters(this.data.masterRules);
            data.sendOff(this.data.isOffHand);
            IC2.network.get().initiateCustomClientItemEvent(this.data.stack, data);
        }
    }

}
