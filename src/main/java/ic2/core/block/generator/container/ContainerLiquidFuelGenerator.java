package ic2.core.block.generator.container;

import ic2.core.block.generator.tile.TileEntityLiquidFuelGenerator;
import ic2.core.inventory.gui.components.base.FluidTankComp;
import ic2.core.platform.registry.Ic2GuiComp;

import net.minecraft.entity.player.InventoryPlayer;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidTankInfo;
import net.minecraftforge.fluids.IFluidTank;

public class ContainerLiquidFuelGenerator extends ContainerGenerator {

    public ContainerLiquidFuelGenerator(InventoryPlayer player, TileEntityLiquidFuelGenerator gen) {
        super(player, gen);
        // the tile's tank as the last field packet left it: each one gives the client's tile a new tank
        this.addComponent(new FluidTankComp(Ic2GuiComp.liquidFuelTankBox, new IFluidTank() {
            @Override
            public FluidStack getFluid() {
                return gen.tank.getFluid();
            }

            @Override
            public int getFluidAmount() {
                return gen.tank.getFluidAmount();
            }

            @Override
            public int getCapacity() {
                return gen.tank.getCapacity();
            }

            @Override
            public FluidTankInfo getInfo() {
                return gen.tank.getInfo();
            }
        }, Ic2GuiComp.defaultTankPos, Ic2GuiComp.liquidFuelTankTooltipBox));
    }
}
