/*
 * Backs the comparator tool GUI, which has no item slots of its own. It shows only the player's
 * hotbar row and a ComparatorToolComp built on the tool inventory. guiInventorySize() returns 0,
 * so none of the container's slots count as tool slots.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.items.ComparatorToolComp;
import ic2.core.item.inv.inventories.InventoryComparatorTool;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerComparatorTool extends ContainerComponent<InventoryComparatorTool>
{

    public ContainerComparatorTool( InventoryPlayer player, InventoryComparatorTool comp) {
        super(comp);
        for(int x = 0; x < 9; x++)
            this.func_75146_a(new Slot(player,x,8+x *18,81));
        this.addComponent(new ComparatorToolComp(comp));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiLoaded( GuiIC2 gui )
    {
        // The GUI is cut to 107 pixels high and the inventory label is hidden, since only one row
        // of player slots is shown.
        gui.setMaxGuiY(107);
        gui.dissableInvName();
    }

    @Override
    public int guiInventorySize()
    {
        // Zero, because every slot added in the constructor belongs to the player.
        return 0;
    }

    @Override
    public ResourceLocation getTexture()
    {
        return Ic2Resources.machineToolCompare;
    }

    @Override
    public LocaleComp getGuiName()
    {
        return Ic2ItemLang.machineTool;
    }



}
