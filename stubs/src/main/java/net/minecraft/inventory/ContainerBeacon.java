// Stands in for Minecraft's ContainerBeacon: the beacon's screen, its payment slot first, then the
// player's inventory.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class ContainerBeacon extends Container {

    public ContainerBeacon(IInventory playerInventory, IInventory beacon) {
        // This is a plain slot here; vanilla's beacon slot takes only payment items, one at a
        // time.
        this.func_75146_a(new Slot(beacon, 0, 136, 110));
        for (int i = 0; i < playerInventory.func_70302_i_(); i++) {
            this.func_75146_a(new Slot(playerInventory, i, 0, 0));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
