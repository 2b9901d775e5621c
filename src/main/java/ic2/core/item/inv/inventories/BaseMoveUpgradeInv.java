/*
 * Hand-held inventory for a move upgrade's item filter: nine slots plus four matching switches
 * saved as booleans in the same compound as the slots and restored when read. It opens
 * ContainerBaseMoveUpgrade in the shared component GUI and stays usable as long as the player is
 * alive.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IC2ItemInventory;
import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.inventory.gui.GuiComponentContainer;
import ic2.core.item.inv.container.ContainerBaseMoveUpgrade;

import net.minecraft.client.gui.GuiScreen;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

// the nine filter items of a filtered upgrade and how they match
public class BaseMoveUpgradeInv extends IC2ItemInventory {

    public boolean invert;
    public boolean useOreDict;
    public boolean useNBTData;
    public boolean ignoreMeta;

    public BaseMoveUpgradeInv(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
    }

    @Override
    public int getInventorySize() {
        return 9;
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        // Missing keys read as false, so an upgrade that was never saved starts with all four
        // switches off.
        this.invert = nbt.func_74767_n("isInverted");
        this.useOreDict = nbt.func_74767_n("useOreDict");
        this.useNBTData = nbt.func_74767_n("useNBT");
        // The spellings must match writeToNBT exactly: useNBTData is stored as "useNBT", and
        // "IgnoreMeta" is capitalised where the others are not.
        this.ignoreMeta = nbt.func_74767_n("IgnoreMeta");
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        nbt.func_74757_a("isInverted", this.invert);
        nbt.func_74757_a("useOreDict", this.useOreDict);
        nbt.func_74757_a("useNBT", this.useNBTData);
        nbt.func_74757_a("IgnoreMeta", this.ignoreMeta);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerBaseMoveUpgrade(this, this.getID(), player.field_71071_by);
    }

    @Override
    public Class<? extends GuiScreen> getGuiClass(EntityPlayer player) {
        return GuiComponentContainer.class;
    }

    @Override
    public boolean canInteractWith(EntityPlayer player) {
        // Only the player's death ends the interaction.
        return !player.field_70128_L;
    }

    @Override
    public boolean hasGui(EntityPlayer player) {
        return true;
    }
}
