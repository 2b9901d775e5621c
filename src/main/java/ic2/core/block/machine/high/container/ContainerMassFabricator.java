/*
 * Builds the mass fabricator's screen from the amplifier input, the UU-matter output, the player
 * inventory and the fabricator display, and posts a Forge event for matter the player takes out by
 * hand.
 */
package ic2.core.block.machine.high.container;

import ic2.api.classic.event.MachineRecipeEvent;
import ic2.core.block.machine.high.TileEntityMassFabricator;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.components.special.MassFabComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotOutput;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.MinecraftForge;

public class ContainerMassFabricator extends ContainerTileComponent<TileEntityMassFabricator> {
    public ContainerMassFabricator(InventoryPlayer inventory, TileEntityMassFabricator tile) {
        super(tile);
        EntityPlayer player = inventory.field_70458_d;
        func_75146_a(new SlotCustom(tile, 0, 114, 53, CommonFilters.MassFab));
        // the UU-matter the player takes out counts as created by the player
        func_75146_a(new SlotOutput(player, tile, 1, 114, 17) {
            @Override
            public ItemStack func_75209_a(int amount) {
                ItemStack taken = super.func_75209_a(amount);
                // Posted after the slot has given up the stack, with a copy of what was taken and
                // the player who opened the screen.
                MinecraftForge.EVENT_BUS.post(new MachineRecipeEvent.MatterCreatedEvent(player, taken.func_77946_l(), false));
                return taken;
            }
        });
        addPlayerInventory(inventory);
        addComponent(new MassFabComp(tile));
    }

    public ResourceLocation getTexture() {
        return Ic2Resources.massFabricator;
    }

    public int guiInventorySize() {
        // Two slots, the same count as the tile.
        return 2;
    }
}
