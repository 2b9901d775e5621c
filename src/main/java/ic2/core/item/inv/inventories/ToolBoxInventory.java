/*
 * Item-backed tool box inventories in three sizes, each subclass naming its size and a type
 * number. On close the held item's damage is set to twice that type number, plus one when any slot
 * is filled, so one item value records both the box kind and whether it is empty.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerToolBox;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class ToolBoxInventory extends IC2ItemInventory {

    public ToolBoxInventory(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
    }

    /**
     * Type number used in the damage value: 0 for the base box, 1 for carbon and 2 for iridium.
     */
    public int getType() {
        return 0;
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerToolBox(this, getID(), player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }

    @Override
    public int getInventorySize() {
        // Base box has eight slots; subclasses override both size and type.
        return 8;
    }

    /**
     * Example: a carbon box holding anything gets damage 1*2+1=3, and an empty iridium box gets
     * 2*2=4. A filled box returns right after setting the damage, so super.onClose runs only when
     * every slot is empty.
     */
    @Override
    public void onClose(ItemStack item) {
        // Odd damage values mark a filled box, even ones an empty box
        for (int i = 0; i < inventory.size(); i++) {
            if (!inventory.get(i).func_190926_b()) {
                item.func_77964_b(getType() * 2 + 1);
                return;
            }
        }
        item.func_77964_b(getType() * 2);
        super.onClose(item);
    }

    /**
     * Largest variant: 45 slots, type 2, so damage 4 when empty and 5 when filled.
     */
    public static class IridiumBoxInventory extends ToolBoxInventory {

        public IridiumBoxInventory(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
            super(player, inv, item);
        }

        @Override
        public int getInventorySize() {
            return 45;
        }

        @Override
        public int getType() {
            return 2;
        }

    }

    /**
     * Middle variant: 15 slots, type 1, so damage 2 when empty and 3 when filled.
     */
    public static class CarbonBoxInventory extends ToolBoxInventory {

        public CarbonBoxInventory(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
            super(player, inv, item);
        }

        @Override
        public int getInventorySize() {
            return 15;
        }

        @Override
        public int getType() {
            return 1;
        }

    }

}
