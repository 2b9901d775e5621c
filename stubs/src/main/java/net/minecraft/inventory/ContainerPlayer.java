// Stands in for Minecraft's ContainerPlayer: the player's own inventory screen, always open
// when no other container is.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;

public class ContainerPlayer extends Container {

    public ContainerPlayer(InventoryPlayer inventory) {
        // Slot numbers equal inventory indices here; vanilla puts crafting and armour slots first.
        for (int i = 0; i < inventory.func_70302_i_(); i++) {
            this.func_75146_a(new Slot(inventory, i, 0, 0));
        }
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }
}
