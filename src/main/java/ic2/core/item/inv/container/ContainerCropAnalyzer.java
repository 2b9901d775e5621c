/*
 * Backs the crop analyzer GUI. It has three slots on the analyzer inventory, the player's
 * inventory moved down by 58, and an AnalyzerComp. When the GUI loads, the default inventory label
 * is replaced by one at a registered offset, and the height is set to 223.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerItemComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.items.AnalyzerComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotExtract;
import ic2.core.item.inv.inventories.CropAnalyzerInventory;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerCropAnalyzer extends ContainerItemComponent<CropAnalyzerInventory>
{

    public ContainerCropAnalyzer( CropAnalyzerInventory inv, int id, InventoryPlayer player )
    {
        super(inv, id);
        // Index 0 takes only stacks that CommonFilters.SeedFilter accepts.
        this.func_75146_a(new SlotCustom(inv, 0, 8, 7, CommonFilters.SeedFilter));
        // Index 1 uses SlotExtract and index 2 uses SlotDischarge, placed at the far right (x 152)
        // of the same row at y 7.
        this.func_75146_a(new SlotExtract(inv, 1, 41, 7));
        this.func_75146_a(new SlotDischarge(inv, 2, 152, 7));
        this.addPlayerInventory(player, 0, 58);
        this.addComponent(new AnalyzerComp(inv));
    }

    @Override
    public ResourceLocation getTexture()
    {
        return Ic2Resources.cropanalyzer;
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiLoaded( GuiIC2 gui )
    {
        // The label is turned off, then given the position from Ic2GuiComp.cropScannerInvNamePos
        // to fit the lower player inventory.
        gui.dissableInvName();
        gui.setInvOffset(Ic2GuiComp.cropScannerInvNamePos);
        gui.setMaxGuiY(223);
    }

}
