/*
 * Shows what a crop analyzer has revealed about a scanned seed, drawing more text as the scan
 * level rises. Nothing is drawn for a negative level, and each higher level adds lines on top of
 * those from the lower ones.
 */
package ic2.core.inventory.gui.components.items;

import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.GuiComponent;
import ic2.core.item.inv.inventories.CropAnalyzerInventory;
import ic2.core.platform.lang.storage.Ic2GuiLang;
import ic2.core.platform.registry.Ic2GuiComp;

import java.util.Arrays;
import java.util.List;

import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class AnalyzerComp extends GuiComponent {

    CropAnalyzerInventory crop;

    public AnalyzerComp(CropAnalyzerInventory crop) {
        super(Ic2GuiComp.nullBox);
        this.crop = crop;
    }

    @Override
    public List<ActionRequest> getNeededRequests() {
        return Arrays.asList(ActionRequest.FrontgroundDraw);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void drawFrontground(GuiIC2 gui, int xAxis, int yAxis) {
        int level = crop.getScannedLevel();
        // A negative level draws nothing; zero shows only the unknown-crop text in the name slot.
        if (level <= -1) return;
        if (level == 0) {
            gui.drawString(Ic2GuiLang.cropUnknown, 8, 37, 0xFFFFFF);
            return;
        }

        // Level 1 and up shows the seed name; level 3, for example, adds the tier, the
        // discovered-by lines and two description lines, but not the stats.
        gui.drawString(crop.getSeedName(), 8, 37, 0xFFFFFF);

        if (level >= 2) {
            gui.drawString(Ic2GuiLang.cropTier.getLocalizedFormatted(crop.getSeedTier()), 8, 50, 0xFFFFFF);
            gui.drawString(Ic2GuiLang.cropOwner, 8, 73, 0xFFFFFF);
            gui.drawString(crop.getSeedDiscovered(), 8, 86, 0xFFFFFF);
        }

        if (level >= 3) {
            gui.drawString(crop.getSeedDesc(0), 8, 109, 0xFFFFFF);
            gui.drawString(crop.getSeedDesc(1), 8, 122, 0xFFFFFF);
        }

        // The stat column at x 118 appears only from level 4, each value drawn under its label in
        // that label's color.
        if (level >= 4) {
            gui.drawString(Ic2GuiLang.cropGrowth, 118, 37, 0xADFF2F);
            gui.drawString(crop.getSeedGrowth() + "", 118, 50, 0xADFF2F);

            gui.drawString(Ic2GuiLang.cropGain, 118, 73, 0xEEC900);
            gui.drawString(crop.getSeedGain() + "", 118, 86, 0xEEC900);

            gui.drawString(Ic2GuiLang.cropResistance, 118, 109, 0x00CED1);
            gui.drawString(crop.getSeedResistence() + "", 118, 122, 0x00CED1);
        }
    }

}
