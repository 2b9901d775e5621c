/*
 * Forge events sent when a machine finishes an output. The base class holds the player, the output
 * stack and whether the work was automated. Six subclasses add nothing but their type, one each
 * for smelting, macerating, extracting, compressing, recycling and matter. A listener picks one
 * machine by subscribing to its subclass, or hears all six through the base class.
 */
package ic2.api.classic.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraftforge.fml.common.eventhandler.Event;

public class MachineRecipeEvent extends Event {
    final EntityPlayer player;
    final ItemStack output;
    /**
     * Read through isAutomated. It keeps apart outputs made by a player from automated ones.
     */
    final boolean automated;

    public MachineRecipeEvent(EntityPlayer player, ItemStack output, boolean automated) {
        this.player = player;
        this.output = output;
        this.automated = automated;
    }

    public EntityPlayer getEntityPlayer() {
        return this.player;
    }

    public ItemStack getOutput() {
        return this.output;
    }

    public boolean isAutomated() {
        return this.automated;
    }

    /**
     * Like its five siblings, this only passes its arguments to the base. It exists so a listener
     * can filter by type.
     */
    public static class ItemSmeltedEvent extends MachineRecipeEvent {
        public ItemSmeltedEvent(EntityPlayer player, ItemStack output, boolean automated) {
            super(player, output, automated);
        }
    }

    public static class ItemMaceratedEvent extends MachineRecipeEvent {
        public ItemMaceratedEvent(EntityPlayer player, ItemStack output, boolean automated) {
            super(player, output, automated);
        }
    }

    public static class ItemExtractedEvent extends MachineRecipeEvent {
        public ItemExtractedEvent(EntityPlayer player, ItemStack output, boolean automated) {
            super(player, output, automated);
        }
    }

    public static class ItemCompressedEvent extends MachineRecipeEvent {
        public ItemCompressedEvent(EntityPlayer player, ItemStack output, boolean automated) {
            super(player, output, automated);
        }
    }

    public static class ItemRecycledEvent extends MachineRecipeEvent {
        public ItemRecycledEvent(EntityPlayer player, ItemStack output, boolean automated) {
            super(player, output, automated);
        }
    }

    public static class MatterCreatedEvent extends MachineRecipeEvent {
        public MatterCreatedEvent(EntityPlayer player, ItemStack output, boolean automated) {
            super(player, output, automated);
        }
    }
}
