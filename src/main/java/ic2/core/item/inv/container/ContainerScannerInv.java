/*
 * Backs the scanner GUI: nine SlotDisplay entries over indices 0-8 of the scanner inventory and
 * the player's inventory moved up by 17. A click on an entry stores a one-item copy of the stack
 * from func_70445_o if CommonFilters.NoneNullBlock accepts it. Otherwise it stores field_190927_a,
 * so a stack the filter rejects clears the entry.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerItemComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.item.inv.inventories.ScannerInv;
import ic2.core.platform.registry.Ic2Resources;
import ic2.core.util.misc.StackUtil;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerScannerInv extends ContainerItemComponent<ScannerInv>
{

    public ContainerScannerInv( ScannerInv inv, int id, InventoryPlayer player ) {
        super(inv, id);
        for(int i=0;i<9;i++)
            this.func_75146_a(new SlotDisplay(inv, i, 8 + 18*i, 24));
        this.addPlayerInventory(player, 0, -17);
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiLoaded( GuiIC2 gui )
    {
        gui.setMaxGuiY(149);
    }

    @Override
    public ResourceLocation getTexture()
    {
        return Ic2Resources.scannerTool;
    }

    @Override
    @Nullable
    public ItemStack func_184996_a( int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player )
    {
        // Ids from 0 to guiInventorySize() - 1 are scanner entries; all other ids reach super.
        if(slotId >= 0 && slotId < this.guiInventorySize())
        {
            ItemStack stack = player.field_71071_by.func_70445_o();
            // Only one item is copied, so the entry records a type and the player's own stack
            // stays whole.
            this.getGuiHolder().setStackInSlot(slotId, CommonFilters.NoneNullBlock.matches(stack) ? StackUtil.copyWithSize(stack, 1) : ItemStack.field_190927_a);
            return ItemStack.field_190927_a;
        }
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }



}
