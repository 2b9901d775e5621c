/*
 * Screen for the nuclear jetpack: twenty-five filtered slots over the inventory's reactor holder,
 * followed by the player inventory moved down 16 pixels.
 */
package ic2.core.item.inv.container;

import ic2.core.inventory.container.ContainerItemComponent;
import ic2.core.inventory.filters.ReactorFilter;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.item.inv.inventories.NuclearJetpackInventory;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// the jetpack's reactor grid, five by five, taking the parts its reactor holder accepts
public class ContainerNuclearJetpack extends ContainerItemComponent<NuclearJetpackInventory> {

    public ContainerNuclearJetpack(NuclearJetpackInventory inv, int id, InventoryPlayer player) {
        super(inv, id);
        // One filter, built from the inventory's holder, is shared by every grid slot.
        ReactorFilter filter = new ReactorFilter(inv.holder);
        for (int i = 0; i < 25; i++) {
            // Slot i sits at column i % 5 and row i / 5, 18 pixels apart: slot 7 lands at x
            // 44+2*18=80, y 8+1*18=26.
            this.func_75146_a(new SlotCustom(inv, i, 44 + (i % 5) * 18, 8 + (i / 5) * 18, filter));
        }
        this.addPlayerInventory(player, 0, 16);
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.nuclearJetpack;
    }
}
