/*
 * Backs the crop breeder GUI, which has no player inventory. It shows nine SlotDisplay entries
 * from inv.provided at y 8, four ghost slots on the breeder itself at y 55, and nine SlotDisplay
 * entries from inv.results at y 120, plus a CropBreedingComp. Every click except -999 is taken
 * here and moves no items. A click either passes the slot's stack to addBreed, empties a ghost
 * slot, or does nothing. Clicks outside the slots (-999) reach super.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerItemComponent;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.items.CropBreedingComp;
import ic2.core.inventory.slots.SlotDisplay;
import ic2.core.inventory.slots.SlotGhoest;
import ic2.core.item.inv.inventories.InventoryCropBreeder;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.ClickType;
import net.minecraft.inventory.Slot;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerCropBreeder extends ContainerItemComponent<InventoryCropBreeder>
{

    public ContainerCropBreeder(InventoryCropBreeder inv, int id)
    {
        super(inv, id);
        for(int i = 0; i<9; i++)
            this.func_75146_a(new SlotDisplay(inv.provided, i, 8+18*i, 8));
        for(int i = 0; i<4; i++)
            this.func_75146_a(new SlotGhoest(inv, i, 26+36*i, 55));
        for(int i = 0; i<9; i++)
            this.func_75146_a(new SlotDisplay(inv.results, i, 8+18*i, 120));
        this.addComponent(new CropBreedingComp(inv));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiLoaded( GuiIC2 gui )
    {
        gui.dissableInvName();
        gui.disableName();
    }

    @Override
    public ResourceLocation getTexture()
    {
        return Ic2Resources.cropBreeder;
    }


    @Override
    public ItemStack func_184996_a( int slotId, int dragType, ClickType clickTypeIn, EntityPlayer player )
    {
        // -999 is the only id sent to super; any other id is consumed and returns field_190927_a.
        if(slotId != -999)
        {
            Slot slot = this.func_75139_a(slotId);
            // Slots with field_75222_d below 9 send their stack to addBreed. Other ghost slots are
            // emptied, and result slots ignore the click.
            if(slot != null)
                if(slot.field_75222_d < 9)
                    this.getGuiHolder().addBreed(slot.func_75211_c());
                else if(slot instanceof SlotGhoest)
                    slot.func_75215_d(ItemStack.field_190927_a);
            return ItemStack.field_190927_a;
        }
        return super.func_184996_a(slotId, dragType, clickTypeIn, player);
    }
}
