/*
 * Builds the electric boat's GUI container with one slot over index 0 of the given inventory,
 * followed by the player's inventory. It supplies the boat GUI texture and a title: the boat's own
 * text when func_145818_k_ is true, otherwise its name component.
 */
package ic2.core.entity.container;

import ic2.core.entity.boat.EntityElectricBoat;
import ic2.core.inventory.container.ContainerComponent;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.inventory.Slot;
import net.minecraft.util.ResourceLocation;

public class ContainerElectricBoat extends ContainerComponent<EntityElectricBoat> {

    public ContainerElectricBoat(InventoryPlayer entityPlayer, IInventory inv, EntityElectricBoat boat) {
        super(boat);
        // Index 0 is the only boat slot, so guiInventorySize returns 1; it is added before the
        // player slots.
        this.func_75146_a(new Slot(inv, 0, 80, 39));
        this.addPlayerInventory(entityPlayer);
    }

    @Override
    public int guiInventorySize() {
        return 1;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.electricBoatGUI;
    }

    @Override
    public LocaleComp getGuiName() {
        EntityElectricBoat holder = this.getGuiHolder();
        if (holder.func_145818_k_()) return this.createFromText(holder.func_95999_t());
        return holder.getNameComponent();
    }
}
