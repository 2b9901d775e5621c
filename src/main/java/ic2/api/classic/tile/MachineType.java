/*
 * The recipe machine kinds. Each one builds its own MachineRecipeEvent subtype from a player, an
 * output stack and the automated flag.
 */
package ic2.api.classic.tile;

import ic2.api.classic.event.MachineRecipeEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public enum MachineType {
    furnace,
    macerator,
    compressed,
    recycler,
    extracted;

    public MachineRecipeEvent createEvent(EntityPlayer player, ItemStack output, boolean automated) {
        // Each of the five constants has its own case, so none of them reaches the null default.
        switch (this) {
            case furnace:
                return new MachineRecipeEvent.ItemSmeltedEvent(player, output, automated);
            case macerator:
                return new MachineRecipeEvent.ItemMaceratedEvent(player, output, automated);
            case compressed:
                return new MachineRecipeEvent.ItemCompressedEvent(player, output, automated);
            case recycler:
                return new MachineRecipeEvent.ItemRecycledEvent(player, output, automated);
            case extracted:
                return new MachineRecipeEvent.ItemExtractedEvent(player, output, automated);
            default:
                return null;
        }
    }
}
