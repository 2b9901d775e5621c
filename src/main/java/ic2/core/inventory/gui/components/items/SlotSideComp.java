/*
 * Lets the player choose, for each listed slot of a SlotSideModifierInventory, which of the six
 * facings it uses, showing four slots at a time as rows of toggle buttons. Clicks flip membership
 * in the slot's facing set held in data.sides, and onGuiTick copies those sets back into the
 * toggle states. The offset field decides which slots the rows show. Save packs every slot's
 * number and facing set into one PayloadFieldPacket sent as a custom item event on data.item.
 */
package ic2.core.inventory.gui.components.items;

import ic2.core.IC2;
import ic2.core.RotationList;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.inv.inventories.SlotSideModifierInventory;
import ic2.core.network.fieldEvents.custom.PayloadFieldPacket;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Lang;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class SlotSideComp extends GuiComponent {

    SlotSideModifierInventory data;

    public SlotSideComp(SlotSideModifierInventory tile) {
        super(Ic2GuiComp.nullBox);
        this.data = tile;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.FrontgroundDraw, ActionRequest.ButtonNotify, ActionRequest.GuiInit, ActionRequest.GuiTick);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int mouseX, int mouseY) {
        int max = Math.min(4, this.data.slots.size() - this.data.offset);
        for (int i = 0; i < max; i++) {
            Integer slot = this.data.slots.get(this.data.offset + i);
            int boost = 30 * i;
            gui.drawString(Ic2GuiLang.invUpgradeSlotID.getLocalizedFormatted(slot), 4, 20 + boost, 4210752);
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
            Set<EnumFacing> sides = this.data.sides.get(this.data.slots.get(this.data.offset + i));
            for (int z = 0; z < 6; z++) {
                EnumFacing side = EnumFacing.func_82600_a(z);
                // Each toggle starts from whether the row's facing set holds that facing. Its icon
                // is a copy of the display icon at 2 plus the facing's index, and its id follows z
                // + 6*i.
                gui.registerButton(new ToggleButton(z + 6 * i, x + 4 + z * 21, y + 28 + boost, 20, 20)
                        .setIcon(Ic2Items.displayIcons[2 + side.func_176745_a()].func_77946_l())
                        .setState(sides.contains(side))
                        .addToolTip(Ic2Lang.getFacingComp(side))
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
        int max = Math.min(4, this.data.slots.size() - this.data.offset);
        for (int i = 0; i < max; i++) {
            // Toggle states are rewritten each tick from the sets, so after a click or a scroll
            // the buttons match the data for the rows now shown.
            Set<EnumFacing> sides = this.data.sides.get(this.data.slots.get(this.data.offset + i));
            for (int x = 0; x < 6; x++) {
                gui.getCastedButton(i * 6 + x, ToggleButton.class).setState(sides.contains(EnumFacing.func_82600_a(x)));
            }
        }
        gui.getButton(100).field_146124_l = this.data.offset > 0;
        gui.getButton(101).field_146124_l = this.data.offset + 4 < this.data.slots.size();
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        if (id < 5 * 6) {
            EnumFacing side = EnumFacing.func_82600_a(id);
            // The set is edited in place inside data.sides. id / 6 plus the offset gives the list
            // position, so id 14 at offset 1 changes position 3.
            Set<EnumFacing> set = data.sides.get(this.data.slots.get((id / 6) + this.data.offset));
            if (set.contains(side)) {
                set.remove(side);
            } else {
                set.add(side);
            }
        }
        if (id == 100 && this.data.offset > 0) {
            this.data.offset--;
        }
        if (id == 101 && this.data.offset + 4 < this.data.slots.size()) {
            this.data.offset++;
        }
        if (id == 102) {
            // Sized as one count number plus two numbers per slot, with a single flag that carries
            // the off-hand state.
            PayloadFieldPacket fields = new PayloadFieldPacket(0, 1 + 2 * this.data.slots.size(), 1);
            fields.addFlag(0, this.data.offHand);
            fields.addNumber(0, this.data.slots.size());
            for (int i = 0; i < this.data.slots.size(); i++) {
                int realSlot = this.data.slots.get(i);
                RotationList list = new RotationList(this.data.sides.get(realSlot));
                // Slot i fills positions 2i+1 and 2i+2 after the count at 0. With two slots the
                // numbers are: count 2, slot A, sides A, slot B, sides B, five in all.
                int slot = 2 * i + 1;
                fields.addNumber(slot, realSlot);
                // The facing set is wrapped in a RotationList and sent as the single number it
                // writes.
                fields.addNumber(slot + 1, list.writeToNumber());
            }
            IC2.network.get().initiateCustomClientItemEvent(this.data.item, fields);
        }
    }

}
