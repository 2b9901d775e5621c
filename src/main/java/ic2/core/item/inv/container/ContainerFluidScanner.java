/*
 * Backs the fluid scanner GUI: nine SlotDisplay entries over indices 0-8 of the scanner inventory,
 * the player's inventory moved up by 17, and no extra component. A click on an entry stores the
 * fluid in the stack from func_70445_o at that index, or null when the stack is empty. Other
 * clicks reach the base container.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerItemComponent;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.item.inv.inventories.FluidScannerInv;
import ic2.core.platform.registry.Ic2Resources;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerFluidScanner extends ContainerItemComponent<FluidScannerInv>
{

    public ContainerFluidScanner( FluidScannerInv inv, int id, InventoryPlayer player ) {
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
        // Ids below guiInventorySize() are scanner entries; negative ids and player slots fall
        // through to super.
        if(slotId >= 0 && slotId < this.guiInventorySize())
        {
            ItemStack stack = player.field_71071_by.func_70445_o();
            // Forge's FluidUtil.getFluidContained gives null for a stack with no fluid, so a stack
            // that is not a container clears the entry too.
            this.getGuiHolder().setFluid(slotId, stack.func_190926_b() ? null : FluidUtil.getFluidContained(stack));
            // No item moves; returning field_190927_a ends the click here.
            return ItemStack.field_190927_a;
        }
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }



}
