/*
 * Backs the machine tool GUI. It has five SlotNotify slots on the passed inventory, and the
 * container itself is keyed on the InventoryMachineTool. The player's inventory is moved up by 17.
 * guiInventorySize() is fixed at 5 to match those five slots.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.base.IHasInventory;
import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.management.InventoryHandler;
import ic2.core.inventory.slots.SlotNotify;
import ic2.core.item.inv.inventories.InventoryMachineTool;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerMachineTool extends ContainerComponent<InventoryMachineTool>
{

    /**
     * The handler, the slot flag and inv go unchanged into each SlotNotify. machine is only given
     * to super.
     */
    public ContainerMachineTool( InventoryPlayer player, InventoryHandler handler, IHasInventory inv, boolean slot, InventoryMachineTool machine ) {
        super(machine);
        for(int i=0;i<5;i++)
            this.func_75146_a(new SlotNotify(handler, slot, inv, i, 45+18*i, 24));
        this.addPlayerInventory(player, 0, -17);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiLoaded( GuiIC2 gui )
    {
        gui.setMaxGuiY(149);
    }

    @Override
    public int guiInventorySize()
    {
        // Must stay equal to the five SlotNotify slots added in the constructor.
        return 5;
    }

    @Override
    public ResourceLocation getTexture()
    {
        return Ic2Resources.machineToolInventory;
    }

    @Override
    public LocaleComp getGuiName()
    {
        return Ic2ItemLang.machineTool;
    }

}
