/*
 * Builds the seed manager's buttons when the screen opens and turns each click into a client tile
 * event, an event id with one int value, which the tile handles. The component has no drawing area
 * of its own and asks only for init and button notices. Labels and crop icons are read from the
 * tile at init, so they show the sorter and crop page current at that moment.
 */
package ic2.core.inventory.gui.components.special;

import ic2.core.block.machine.low.TileEntitySeedManager;
import ic2.core.block.machine.low.logic.crops.CropSorters;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.buttons.IC2Button;
import ic2.core.inventory.gui.buttons.IconButton;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.GuiButton;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

// The seed manager's buttons, each sending the tile's event: 0/1 the crop types' page, 2/3 the rows of bags,
// 4 sorting, 5 the next sort mode, 6 inverting, 7-11 the five crop types shown, 12-36 one bag out of display slot 0-24
public class SeedManagerComp extends GuiComponent {

    /**
     * The tile read for labels and crop entries and sent every event.
     */
    TileEntitySeedManager tile;

    public SeedManagerComp(TileEntitySeedManager tile) {
        super(Ic2GuiComp.nullBox);
        this.tile = tile;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.GuiInit, ActionRequest.ButtonNotify);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onGuiInit(GuiIC2 gui) {
        int x = gui.getXOffset(), y = gui.getYOffset();
        gui.registerButton(new IC2Button(0, x + 8, y + 116, 9, 10, "<"));
        gui.registerButton(new IC2Button(1, x + 17, y + 116, 9, 10, ">"));
        gui.registerButton(new IC2Button(2, x + 152, y + 26, 16, 10, "^"));
        gui.registerButton(new IC2Button(3, x + 152, y + 104, 16, 10, "v"));
        // Labelled with the name of the tile's current comparator.
        gui.registerButton(new IC2Button(4, x + 82, y + 8, 50, 10, CropSorters.instance.getSorterName(this.tile.comparator)));
        gui.registerButton(new IC2Button(5, x + 134, y + 8, 12, 10, ">"));
        gui.registerButton(new IC2Button(6, x + 148, y + 8, 20, 10, Ic2GuiLang.invertedValue));
        for (int i = 0; i < 5; i++) {
            IconButton type = new IconButton(7 + i, x + 8, y + 26 + i * 18, 18, 18);
            // Page times five plus row: page 2, row 3 gives entry 13. Entries past the syncer's
            // size leave the button without an item.
            int entry = this.tile.currentIndex * 5 + i;
            if (entry < this.tile.syncer.size()) type.setItemStack(this.tile.syncer.getEntry(entry).func_76341_a());
            gui.registerButton(type);
        }
        for (int i = 0; i < 25; i++) {
            // A 5 x 5 grid, i % 5 the column and i / 5 the row, 18 pixels apart: i = 7 sits at
            // column 2, row 1, that is x + 108, y + 54.
            gui.registerButton(new IC2Button(12 + i, x + 72 + i % 5 * 18, y + 36 + i / 5 * 18, 8, 8, "-"));
        }
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void onButtonClick(GuiIC2 gui, GuiButton button) {
        int id = button.field_146127_k;
        // Ids 0 and 1 send event 0, ids 2 and 3 event 2; even ids send -1 and odd +1. Ids 4 and 6
        // share event 4 with value 0 or 1, and 7 to 11 send event 1 with row 0 to 4. The last case
        // packs slot id - 12 under 1 << 5: id 20 gives 8 | 32 = 40.
        if (id < 4) this.tile.getNetwork().initiateClientTileEntityEvent(this.tile, id < 2 ? 0 : 2, id % 2 == 0 ? -1 : 1);
        else if (id == 4 || id == 6) this.tile.getNetwork().initiateClientTileEntityEvent(this.tile, 4, id == 4 ? 0 : 1);
        else if (id == 5) this.tile.getNetwork().initiateClientTileEntityEvent(this.tile, 5, 0);
        else if (id < 12) this.tile.getNetwork().initiateClientTileEntityEvent(this.tile, 1, id - 7);
        // the slot in 5 bits, then the amount
        else this.tile.getNetwork().initiateClientTileEntityEvent(this.tile, 3, (id - 12) | 1 << 5);
    }
}
