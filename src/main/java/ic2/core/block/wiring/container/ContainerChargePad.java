/*
 * ContainerChargePad builds the charge pad screen, and its slot layout depends on the pad's type,
 * tier and inventory size. A running counter hands out tile slot indices in order: a battery slot
 * first, then two pad upgrade slots on pads above tier 1, then one to three machine upgrade slots.
 * After these come the player's inventory and two GUI components, one for the pad and one for its
 * charge display.
 */
package ic2.core.block.wiring.container;

import ic2.core.block.base.tile.TileEntityChargePadBase;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.GuiIC2;
import ic2.core.inventory.gui.components.base.MachineChargeComp;
import ic2.core.inventory.gui.components.special.ChargePadComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.inventory.slots.SlotDischarge;
import ic2.core.inventory.slots.SlotPadUpgrade;
import ic2.core.inventory.slots.SlotUpgrade;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ContainerChargePad extends ContainerTileComponent<TileEntityChargePadBase> {

    public ContainerChargePad(InventoryPlayer player, TileEntityChargePadBase base) {
        super(base);
        // Next tile slot index, and after the battery and pad upgrade slots, the number of slots
        // already used.
        int count = 0;
        // Battery
        if (base.type == TileEntityChargePadBase.ChargePadType.Nuclear) {
            // Nuclear pads use a custom slot with the pad filter; every other type uses a
            // discharge slot bound to the pad's tier.
            this.func_75146_a(new SlotCustom(base.inv, count++, 8, 58, CommonFilters.cargePadFitler));
        } else {
            this.func_75146_a(new SlotDischarge(base.inv, base.tier, count++, 8, 58));
        }
        // Upgrades
        if (base.type.getTier() > 1) {
            this.func_75146_a(new SlotPadUpgrade(base.inv, count++, 134, 58).setInfo(base, true));
            // The two pad upgrade slots differ only in the flag given to setInfo, true for the
            // lower one and false for the upper.
            this.func_75146_a(new SlotPadUpgrade(base.inv, count++, 134, 29).setInfo(base, false));
        }
        // Slots left for machine upgrades. For example, a six-slot pad above tier 1 gives count 3
        // and right 3, so upgrade slots go at indices 3, 4 and 5. A two-slot pad at tier 1 gives
        // right 1, so only index 1 is added.
        int right = base.inv.getSlotCount() - count;
        this.func_75146_a(new SlotUpgrade(base.inv, count++, 71, 39, base.getMachine(), base));
        if (right > 1) {
            this.func_75146_a(new SlotUpgrade(base.inv, count++, 61, 58, base.getMachine(), base));
            if (right > 2) {
                this.func_75146_a(new SlotUpgrade(base.inv, count++, 81, 58, base.getMachine(), base));
            }
        }
        this.addPlayerInventory(player);
        this.addComponent(new ChargePadComp(base));
        this.addComponent(new MachineChargeComp(base, Ic2GuiComp.chargePadChargeBox, Ic2GuiComp.chargePadChargePos));
    }

    @Override
    @SideOnly(Side.CLIENT)
    public void onGuiLoaded(GuiIC2 gui) {
        // Sets gui.field_146291_p to false before fixing the GUI height at 169.
        gui.field_146291_p = false;
        gui.setMaxGuiY(169);
    }

    @Override
    public int guiInventorySize() {
        // Reads the slot count from the pad's inventory, so it matches however many tile slots the
        // constructor added.
        return ((TileEntityChargePadBase) getGuiHolder()).inv.getSlotCount();
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.chargePad;
    }

}
