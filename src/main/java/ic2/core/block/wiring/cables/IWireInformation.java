/*
 * Describes one cable type; most queries take an insulation level, so one implementation answers
 * for every insulated variant of that cable, and the registry reads these to build its containers.
 */
package ic2.core.block.wiring.cables;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.platform.lang.components.base.LocaleComp;

import net.minecraft.item.ItemStack;

public interface IWireInformation {
	
	boolean canBeActive();
	
	/**
	 * Highest insulation level; the registry makes one container for each level from 0 up to this
	 * value.
	 */
	int getMaxInsulationTypes();
	
	boolean canColorWithoutInsulation();

	double getConductorLoss(int insulation);

	double getInsulationEnergyAbsorption(int insulation);

	double getInsulationBreakdownEnergy(int insulation);

    double getConductorBreakdownEnergy(int insulation);

    double getConductorThickness(int insulation);

    int removeAllInsulation(int insulation);

    int removeInsulation(int insulation);

    int addInsulation(int insulation);
	
	int getTexture(int insulation, IEnergyConductorColored.WireColor color, boolean active);
	
	int getItemIcon(int insulation);
	
	boolean hasCustomTileEntity();
	
	TileEntityCable getCustomTileEntity(int cable);

	LocaleComp getName(int insulation);

	ItemStack getDrops(int insulation);

	boolean canProvideRedstone();

}
