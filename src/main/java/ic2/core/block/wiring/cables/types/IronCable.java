/*
 * Iron cable type with four insulation levels, 0 to 3; each per-level method switches on the level
 * and has its own fallback for values outside that range.
 */
package ic2.core.block.wiring.cables.types;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;

public class IronCable extends CableBase{
	@Override
		public int getMaxInsulationTypes() {
			// Four levels, so the registry gives iron four consecutive metadata values; with the
			// built-in list unchanged these are 5 to 8.
			return 3;
		}
		@Override
		public double getConductorLoss(int insulation) {
			// Loss is 1.0, 0.95, 0.9 and 0.8 by level; unlisted levels give 0.
			switch (insulation) {
		            case 0:
		                return 1.0F;
		            case 1:
		                return 0.95;
		            case 2:
		                return 0.9;
		            case 3:
		                return 0.80;
		        }
		        return 0.0;
		}

	@Override
		public double getInsulationEnergyAbsorption(int insulation) {
			 // Bare iron absorbs 0, the same as an unlisted level; levels 1 to 3 give 128, 512 and
			 // 9001.
			 switch (insulation) {
		            case 0:
		                return 0;
		            case 1:
		                return 128;
		            case 2:
		                return 512;
		            case 3:
		                return 9001;
		            }
		           return 0;
		        }


	@Override
		public double getInsulationBreakdownEnergy(int insulation) {
			return 9001;
		}
	@Override 
		public double getConductorBreakdownEnergy(int insulation) {
		    // Evaluates to 2049 at every level.
		    return 512 * 4 + 1;
		}

	@Override
		public double getConductorThickness(int insulation) {
		  // Thickness grows by 2 per level from 6 to 12; unlisted levels give 0.
		  switch (insulation) {
			 case 0:
			     return 6;
			 case 1:
			     return 8;
			 case 2:
			     return 10;
			 case 3:
			     return 12;
		 }
	     return 0;
	  }
	   
	@Override
		public int getTexture(int insulation, IEnergyConductorColored.WireColor color, boolean active) {
		        // The bases are 17 apart, plus the colour ordinal; level 3 with ordinal 0 gives
		        // 136. Unlisted levels return 85, matching level 0 with ordinal 0.
		        switch (insulation) {
		            case 0:
		                return 85 + color.ordinal();
		            case 1:
		                return 102 + color.ordinal();
		            case 2:
		                return 119 + color.ordinal();
		            case 3:
		                return 136 + color.ordinal();
		            default:
		                return 85;
		        }
		    }

	@Override
		public int getItemIcon(int insulation) {
			    // Levels 0 to 3 give 101 to 104.
			    return 101 + insulation;
			    }

	@Override
		public LocaleComp getName(int insulation) {
			switch (insulation) {
		    case 0:
		         return Ic2ItemLang.ironCable;
		    case 1:
		         return Ic2ItemLang.ironCableInsulated;
		    case 2:
		         return Ic2ItemLang.ironCableDoubleInsulated;
		    case 3:
		         return Ic2ItemLang.ironCableTripleInsulated;
		    default:
		         return super.getName(insulation);
		     }
		  }

	 @Override
		public ItemStack getDrops(int insulation) {
			 // Level 3 uses the tribbleInsulatedIronCable item; unlisted levels get the bare iron
			 // stack.
			 switch (insulation) {
		            case 0:
		                return Ic2Items.ironCable.func_77946_l();
		            case 1:
		                return Ic2Items.insulatedIronCable.func_77946_l();
		            case 2:
		                return Ic2Items.doubleInsulatedIronCable.func_77946_l();
		            case 3:
		                return Ic2Items.tribbleInsulatedIronCable.func_77946_l();
		        }
			 return Ic2Items.ironCable.func_77946_l();
    	}

	 @Override
		public boolean canProvideRedstone() {
			return false;
		}
		
}
