/*
 * Backs the crafting upgrade GUI: a 3x3 grid of ghost slots over inventory indices 0-8, a
 * SlotDisplay for index 9, the player's inventory, and a CraftingUpgradeComp. Each click on a
 * ghost slot is passed to that slot's onClick. The stored result is then reset: valid is set to
 * false, index 9 is emptied and outputName is cleared, so an output from the old grid never stays
 * on show.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerItemComponent;
import ic2.core.inventory.gui.components.items.CraftingUpgradeComp;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.inventory.slots.SlotGhoest;
import ic2.core.item.inv.inventories.InventoryCraftingUpgrade;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.util.misc.StackUtil;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public class ContainerCraftingUpgrade extends ContainerItemComponent<InventoryCraftingUpgrade>
{

    public ContainerCraftingUpgrade( InventoryCraftingUpgrade inv, int id, InventoryPlayer player )
    {
        super(inv,id);
        // Added first, so the display slot takes slot id 0 and the grid slots take ids 1-9.
        this.func_75146_a(new SlotDisplay(inv, 9, 124, 35));
        for(int i = 0;i<3;i++)
            for(int j = 0;j<3;j++)
                this.func_75146_a(new SlotGhoest(inv, j+i*3, 30+j*18, 17+i*18).allowDrag());
        this.addPlayerInventory(player);
        this.addComponent(new CraftingUpgradeComp(inv));
    }

    @Override
    public ResourceLocation getTexture()
    {
        return Ic2Resources.craftingUpgrade;
    }

    @Override
    public ItemStack func_184996_a( int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player )
    {
        // Negative ids such as -999 skip the slot lookup, which cannot take a negative index.
        if(slotId >= 0)
        {
            Slot slot = this.func_75139_a(slotId);
            if(slot instanceof SlotGhoest)
            {
                ((SlotGhoest)slot).onClick(clickTypeIn == ClickType.QUICK_CRAFT ? 1 : dragType, clickTypeIn == ClickType.QUICK_MOVE, clickTypeIn == ClickType.QUICK_CRAFT ? StackUtil.copyWithSize(player.field_71071_by.func_70445_o(), 1) : player.field_71071_by.func_70445_o());
                // Changing any grid entry invalidates the recipe, so valid, slot 9 and outputName
                // are all reset together.
                this.getGuiHolder().valid = false;
                this.getGuiHolder().inventory.set(9,ItemStack.field_190927_a);
                this.getGuiHolder().outputName = "";
                return ItemStack.field_190927_a;
            }
        }
        return super.func_184996_a(slotId,dragType,clickTypeIn,player);
    }
}
