/*
 * Copper cable type with two insulation levels, bare (0) and insulated (1); most per-level methods
 * test for level 1 and treat every other level like bare.
 */
package ic2.core.block.wiring.cables.types;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;

public class CopperCable extends CableBase{
	@Override
		public int getMaxInsulationTypes() {
			return 1;
		}
	
	@Override
		public double getConductorLoss(int insulation) {
		        // Level 1 gives 0.2; level 0 and any other level give 0.3.
		        return insulation == 1 ? 0.2 : 0.3;
		}
	@Override
		public double getInsulationEnergyAbsorption(int insulation) {
	        // Level 1 gives 32; every other level gives 8.
	        return insulation == 1 ? 32 : 8;
		}
	@Override
		public double getInsulationBreakdownEnergy(int insulation) {
		    return 9001;
		}
	@Override 
		public double getConductorBreakdownEnergy(int insulation) {
		    return 32 + 1;
		}
	@Override
		public double getConductorThickness(int insulation) {
		    return insulation == 1 ? 6 : 4;
		}

	@Override
		public int getTexture(int insulation, IEnergyConductorColored.WireColor color, boolean active) {
		        // Insulated textures start 17 after bare ones; level 1 with colour ordinal 3 gives
		        // 20, and level 0 with the same colour gives 3.
		        return (insulation == 1 ? 17 : 0) + color.ordinal();
		    }

	@Override
		public int getItemIcon(int insulation) {
		        // Level 0 gives 96, level 1 gives 97.
		        return 96 + insulation;
		    }

	@Override
		public LocaleComp getName(int insulation) {
		        switch (insulation) {
		            case 0:
		                return Ic2ItemLang.copperCable;
		            case 1:
		                return Ic2ItemLang.copperCableInsulated;
		            default:
		                return super.getName(insulation);
		        }
		    }

	@Override
		public ItemStack getDrops(int insulation) {
			// Levels other than 0 and 1 get the bare cable's stack, as level 0 does.
			switch (insulation) {
		            case 0:
		                return Ic2Items.copperCable.func_77946_l();
		            case 1:
		                return Ic2Items.insulatedCopperCable.func_77946_l();
		        }
		        return Ic2Items.copperCable.func_77946_l();
		    }

	 @Override
		public boolean canProvideRedstone() {
			return false;
		}
}
