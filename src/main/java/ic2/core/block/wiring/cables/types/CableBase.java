/*
 * Default implementation of the cable queries that concrete cable types extend, overriding only
 * what differs. The defaults describe an uninsulated, uncoloured, passive cable with zero values;
 * getDrops and canProvideRedstone are left to each subclass. The insulation steppers read
 * getMaxInsulationTypes, so a subclass override changes their ceiling.
 */
package ic2.core.block.wiring.cables.types;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.block.wiring.cables.IWireInformation;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.registry.Ic2Lang;

public abstract class CableBase implements IWireInformation {

	@Override
	public boolean canBeActive() {
		return false;
	}

	@Override
	public int getMaxInsulationTypes() {
		return 0;
	}

	@Override
	public boolean canColorWithoutInsulation() {
		return false;
	}

	@Override
	public double getConductorLoss(int insulation) {
		return 0;
	}

	@Override
	public double getInsulationEnergyAbsorption(int insulation) {
		return 0;
	}

	@Override
	public double getInsulationBreakdownEnergy(int insulation) {
		return 0;
	}

	@Override
	public double getConductorBreakdownEnergy(int insulation) {
		return 0;
	}

	@Override
	public double getConductorThickness(int insulation) {
		return 0;
	}

	@Override
	public int removeAllInsulation(int insulation) {
		return 0;
	}

	@Override
	public int removeInsulation(int insulation) {
	       // Steps down one level but never below 0; for example 2 gives 1, and 0 stays 0.
	       if (insulation > 0) {
	            return insulation - 1;
	        }
	        return 0;
	}

	@Override
	public int addInsulation(int insulation) {
        // Steps up one level, capped at getMaxInsulationTypes(); for Copper, whose maximum is 1, 0
        // gives 1 and 1 stays 1. An input above the cap returns the cap.
        if (insulation < getMaxInsulationTypes()) {
            return insulation + 1;
        }
        return getMaxInsulationTypes();
	}

	@Override
	public int getTexture(int insulation, IEnergyConductorColored.WireColor color, boolean active) {
		return 0;
	}

	@Override
	public int getItemIcon(int insulation) {
		return 0;
	}

	@Override
	public boolean hasCustomTileEntity() {
		return false;
	}

	@Override
	public TileEntityCable getCustomTileEntity(int cable) {
		return null;
	}
	
	@Override
	public LocaleComp getName(int insulation) {
		return Ic2Lang.nullKey;
	}
	
	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
