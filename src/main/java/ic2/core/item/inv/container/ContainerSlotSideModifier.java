/*
 * Backs the slot side upgrade GUI. It has no item slots of its own: there are nine SlotLockt slots
 * over player inventory indices 0-8 at y 142, and a SlotSideComp on the upgrade inventory.
 * guiInventorySize() returns 0, so none of these slots count as upgrade slots.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerComponent;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.items.SlotSideComp;
import ic2.core.inventory.slots.SlotLockt;
import ic2.core.item.inv.inventories.SlotSideModifierInventory;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerSlotSideModifier extends ContainerComponent<SlotSideModifierInventory>
{

    public ContainerSlotSideModifier( InventoryPlayer player, SlotSideModifierInventory tile )
    {
        super(tile);
        for(int j=0;j<9;j++)
            this.func_75146_a(new SlotLockt(player, j, 8 + j *18, 142));
        this.addComponent(new SlotSideComp(tile));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiLoaded( GuiIC2 gui )
    {
        // Only the inventory label is hidden; the height is left unchanged.
        gui.dissableInvName();
    }

    @Override
    public int guiInventorySize()
    {
        // Zero, because the only slots are the player's.
        return 0;
    }

    @Override
    public LocaleComp getGuiName()
    {
        return Ic2ItemLang.slotSideUpgrade;
    }

    @Override
    public ResourceLocation getTexture()
    {
        return Ic2Resources.inventoryUpgrade;
    }

}
