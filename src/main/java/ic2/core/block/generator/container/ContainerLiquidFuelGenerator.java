/*
 * Gives the liquid fuel generator the shared generator slots and adds a gauge for its tank. The
 * gauge comes after the player inventory because the superclass constructor runs first.
 */
package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntityLiquidFuelGenerator;
import ic2.core.inventory.gui.components.base.FluidTankComp;
import ic2.core.platform.registry.Ic2GuiComp;

import net.minecraft.entity.player.InventoryPlayer;

public class ContainerLiquidFuelGenerator extends ContainerGenerator {

    public ContainerLiquidFuelGenerator(InventoryPlayer player, TileEntityLiquidFuelGenerator gen) {
        super(player, gen);
        this.addComponent(new FluidTankComp(Ic2GuiComp.liquidFuelTankBox, gen.tank, Ic2GuiComp.defaultTankPos, Ic2GuiComp.liquidFuelTankTooltipBox));
    }
}
