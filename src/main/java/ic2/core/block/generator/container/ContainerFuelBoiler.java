/*
 * Builds the fuel boiler's screen from two boiler slots, then the player's inventory, then a heat
 * display and a steam tank gauge bound to the boiler's steamTank, drawn on the fuel boiler
 * texture.
 */
package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntityFuelBoiler;
import ic2.core.inventory.container.ContainerTileComponent;
import ic2.core.inventory.filters.CommonFilters;
import ic2.core.inventory.gui.components.base.FluidTankComp;
import ic2.core.inventory.gui.components.special.BoilerHeatComp;
import ic2.core.inventory.slots.SlotCustom;
import ic2.core.platform.registry.Ic2GuiComp;
import ic2.core.platform.registry.Ic2Resources;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.util.ResourceLocation;

// the boiler's fuel above its water, its heat and its steam tank
public class ContainerFuelBoiler extends ContainerTileComponent<TileEntityFuelBoiler> {

    public ContainerFuelBoiler(InventoryPlayer player, TileEntityFuelBoiler boiler) {
        super(boiler);
        this.func_75146_a(new SlotCustom(boiler, 0, 56, 17, CommonFilters.fuelableItem));
        // Slot 1 sits 36 pixels under the fuel slot, and its filter admits fluid items.
        this.func_75146_a(new SlotCustom(boiler, 1, 56, 53, CommonFilters.FluidFilter));
        this.addPlayerInventory(player);
        this.addComponent(new BoilerHeatComp(boiler));
        this.addComponent(new FluidTankComp(Ic2GuiComp.boilerSteamTankBox, boiler.steamTank, Ic2GuiComp.defaultTankPos, Ic2GuiComp.boilerSteamTankTooltipBox));
    }

    @Override
    public int guiInventorySize() {
        // This matches the two boiler slots added before the player inventory, so a change in the
        // slot count must change this too.
        return 2;
    }

    @Override
    public ResourceLocation getTexture() {
        return Ic2Resources.fuelBoiler;
    }
}
