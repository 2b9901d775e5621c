/*
 * Drives the comparator-tool screen, where a comparator and its flags are picked for each of seven
 * slots, indices 0 to 5 standing for the facings and 6 for no facing. onGuiInit registers buttons
 * with ids 0 to 7, onGuiTick re-derives their flags and toggle states from the tool on every tick,
 * and onButtonClick edits the tool's arrays in place for the current slot. Edits stay local until
 * the save button packs the tool's NBT into a custom client item event sent through the network.
 */
package ic2.core.inventory.gui.components.items;

import ic2.core.IC2;
import ic2.core.block.base.util.comparator.IComparator;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.ToggleButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.inv.inventories.InventoryComparatorTool;
import ic2.core.network.fieldEvents.custom.NBTFieldPacket;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Items;
import ic2.core.platform.registry.Ic2Lang;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ComparatorToolComp extends GuiComponent {

    public static final ItemStack cancelIcon = Ic2Items.displayIcons[1].func_77946_l();
    public static final ItemStack okIcon = Ic2Items.displayIcons[0].func_77946_l();

    InventoryComparatorTool tool;
    /**
     * Set once at construction from whether the mod id rscircuits is loaded; it gates button 6 in
     * both registration and ticking, so the tick never looks up a button that was not registered.
     */
    boolean superCircuit;

    public ComparatorToolComp(InventoryComparatorTool tool) {
        super(Ic2GuiComp.nullBox);
        this.tool = tool;
        this.superCircuit = Loader.isModLoaded("rscircuits");
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.FrontgroundDraw, ActionRequest.ButtonNotify, ActionRequest.GuiInit, ActionRequest.GuiTick);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset();
        int y = gui.getYOffset();
        // Buttons 0 and 1 step the slot index, while 2 and 3 step through ids to choose the
        // comparator for that slot.
        gui.registerButton(new IC2Button(0, x + 5, y + 19, 10, 10, "-"));
        gui.registerButton(new IC2Button(1, x + 80, y + 19, 10, 10, "+"));
        gui.registerButton(new IC2Button(2, x + 5, y + 34, 10, 10, "-"));
        gui.registerButton(new IC2Button(3, x + 160, y + 34, 10, 10, "+"));

        // Toggles start from the current slot's flags, and onGuiTick keeps them in step when the
        // slot changes.
        gui.registerButton(new ToggleButton(4, x + 5, y + 50, 20, 20).setIcon(new ItemStack(Items.field_151107_aW))
                .setState(this.tool.isStatic[this.tool.currentSelected]).addToolTip(Ic2GuiLang.staticValue));
        gui.registerButton(new ToggleButton(5, x + 30, y + 50, 20, 20).setIcon(new ItemStack(Blocks.field_150429_aA))
                .setState(this.tool.isInverted[this.tool.currentSelected]).addToolTip(Ic2GuiLang.invertedValue));
        if (this.superCircuit) gui.registerButton(
                new ToggleButton(6, x + 55, y + 50, 20, 20).setIcon(new ItemStack(Items.field_151132_bS)).setState(this.tool.isByte[this.tool.currentSelected])
                        .addToolTip(Ic2GuiLang.byteValue));

        gui.registerButton(new IC2Button(7, x + 130, y + 65, 40, 10, Ic2GuiLang.saveButton));
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiTick(GuiIC2 gui) {
        // These flags follow the 0 to 6 range that onButtonClick also clamps the slot index to.
        gui.getButton(0).field_146124_l = this.tool.currentSelected > 0;
        gui.getButton(1).field_146124_l = this.tool.currentSelected < 6;

        gui.getButton(2).field_146124_l = this.tool.selected[this.tool.currentSelected] != null;
        // With no choice made, indexOf gives -1 when ids holds no null, so this flag is true
        // whenever ids is not empty; with the last id chosen it is false.
        gui.getButton(3).field_146124_l = this.tool.ids.indexOf(this.tool.selected[this.tool.currentSelected]) < this.tool.ids.size() - 1;

        gui.getCastedButton(4, ToggleButton.class).setState(this.tool.isStatic[this.tool.currentSelected]);
        gui.getCastedButton(5, ToggleButton.class).setState(this.tool.isInverted[this.tool.currentSelected]);
        if (this.superCircuit) gui.getCastedButton(6, ToggleButton.class).setState(this.tool.isByte[this.tool.currentSelected]);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        // The value read from the button is matched against the ids given at registration.
        int id = button.field_146127_k;
        if (id == 0) {
            this.tool.currentSelected--;
            // Clamping keeps currentSelected within 0 to 6, the range drawFrontground maps to a
            // facing.
            if (this.tool.currentSelected < 0) this.tool.currentSelected = 0;
        } else if (id == 1) {
            this.tool.currentSelected++;
            if (this.tool.currentSelected > 6) this.tool.currentSelected = 6;
        } else if (id == 2) {
            String idIndex = this.tool.selected[this.tool.currentSelected];
            if (idIndex == null) return;
            // Stepping down from the first id clears the slot to null rather than wrapping; from
            // the id at index 3 it moves to index 2.
            int slot = this.tool.ids.indexOf(idIndex);
            if (slot == 0) {
                this.tool.selected[this.tool.currentSelected] = null;
            } else this.tool.selected[this.tool.currentSelected] = this.tool.ids.get(slot - 1);
        } else if (id == 3) {
            String idIndex = this.tool.selected[this.tool.currentSelected];
            // An empty slot takes the first id; stepping past the last id leaves the choice
            // unchanged.
            if (idIndex == null) {
                this.tool.selected[this.tool.currentSelected] = this.tool.ids.get(0);
                return;
            }
            int slot = this.tool.ids.indexOf(idIndex);
            if (slot + 1 < this.tool.ids.size()) this.tool.selected[this.tool.currentSelected] = this.tool.ids.get(slot + 1);
        }

        else if (id == 4) {
            this.tool.isStatic[this.tool.currentSelected] = !this.tool.isStatic[this.tool.currentSelected];
        } else if (id == 5) {
            this.tool.isInverted[this.tool.currentSelected] = !this.tool.isInverted[this.tool.currentSelected];
        } else if (id == 6) this.tool.isByte[this.tool.currentSelected] = !this.tool.isByte[this.tool.currentSelected];

        else if (id == 7) {
            // The tool's state goes under Data, with the Server flag set and Pos holding the three
            // coordinates of tool.pos, all wrapped in one packet tied to tool.stack.
            NBTTagCompound data = new NBTTagCompound();
            this.tool.writeToNBT(data);
            NBTTagCompound nbt = new NBTTagCompound();
            nbt.func_74782_a("Data", data);
            nbt.func_74757_a("Server", true);
            nbt.func_74783_a("Pos", new int[] { this.tool.pos.func_177958_n(), this.tool.pos.func_177956_o(), this.tool.pos.func_177952_p() });
            IC2.network.get().initiateCustomClientItemEvent(this.tool.stack, new NBTFieldPacket(nbt));
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int xAxis, int yAxis) {
        int index = this.tool.currentSelected;
        // Index 6 passes null to the facing lookup; 0 to 5 index the facing array directly.
        gui.drawString(Ic2GuiLang.sideInfo.getLocalizedFormatted(Ic2Lang.getFacingComp(index == 6 ? null : EnumFacing.field_82609_l[index])), 20, 20, 0x404040);
        // An unset slot, or an id with no comparator mapped, falls back to the nothing label.
        IComparator comp = this.tool.comparators.get(this.tool.selected[index]);
        gui.drawString(Ic2GuiLang.comparatorInfo.getLocalizedFormatted(comp == null ? Ic2Lang.nothingComp : comp.getName()), 20, 35, 0x404040);
    }

}
