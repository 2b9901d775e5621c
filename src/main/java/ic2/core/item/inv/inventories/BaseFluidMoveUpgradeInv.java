/*
 * Filter inventory behind a fluid move upgrade's screen: it keeps the fluid scanner's nine stored
 * fluids and adds one inverted flag, opening its own container instead of the scanner's.
 */
package ic2.core.item.inv.inventories;

import ic2.core.inventory.base.IHandHeldInventory;
import ic2.core.inventory.container.ContainerIC2;
import ic2.core.item.inv.container.ContainerBaseFluidMoveUpgrade;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

// the nine filter fluids of a fluid upgrade, kept as a fluid scanner keeps them, and whether the filter is inverted
public class BaseFluidMoveUpgradeInv extends FluidScannerInv {

    public boolean inverted;

    public BaseFluidMoveUpgradeInv(EntityPlayer player, IHandHeldInventory inv, ItemStack item) {
        super(player, inv, item);
    }

    @Override
    public void readFromNBT(NBTTagCompound nbt) {
        super.readFromNBT(nbt);
        // Read after the parent's fluids; a missing key gives false.
        this.inverted = nbt.func_74767_n("isInverted");
    }

    @Override
    public void writeToNBT(NBTTagCompound nbt) {
        super.writeToNBT(nbt);
        // This is the same "isInverted" key BaseMoveUpgradeInv uses for its invert flag.
        nbt.func_74757_a("isInverted", this.inverted);
    }

    @Override
    public ContainerIC2 getGuiContainer(EntityPlayer player) {
        return new ContainerBaseFluidMoveUpgrade(this, this.getID(), player.field_71071_by);
    }
}
