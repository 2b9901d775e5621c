/*
 * Gold cable type with three insulation levels, 0 to 2; each per-level method switches on the
 * level and has its own fallback for values outside that range.
 */
package ic2.core.block.wiring.cables.types;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;

public class GoldCable extends CableBase {

	    /**
	     * Three levels, so the registry gives gold three consecutive metadata values.
	     */
	    @Override
	        public int getMaxInsulationTypes() {
	            return 2;
	        }

	    @Override
	        public double getConductorLoss(int insulation) {
	            // Loss falls by 0.05 per level, from 0.5 to 0.4; unlisted levels give 0.
	            switch (insulation) {
	                case 0:
	                    return 0.5F;
	                case 1:
	                    return 0.45F;
	                case 2:
	                    return 0.4F;
	            }
	            return 0.0;
	        }

	    @Override
	        public double getInsulationEnergyAbsorption(int insulation) {
	            // Absorption quadruples per level, 8, 32, 128; unlisted levels give 0.
	            switch (insulation) {
	                case 0:
	                    return 8;
	                case 1:
	                    return 32;
	                case 2:
	                    return 128;
	            }
	           return 0;
	        }

	    @Override
	        public double getInsulationBreakdownEnergy(int insulation) {
	           return 9001;
	        }

	    @Override
	        public double getConductorBreakdownEnergy(int insulation) {
	           // Evaluates to 129 at every level.
	           return 32 * 4 + 1;
	        }
    	
	    @Override
	        public double getConductorThickness(int insulation) {
	            // Thickness is 3, 5 and 6 by level; unlisted levels give 0.
	            switch (insulation) {
	                case 0:
	                    return 3;
	                case 1:
	                    return 5;
	                case 2:
	                    return 6;
	            }
	            return 0;
	        }

	    @Override
    	public int getTexture(int insulation, IEnergyConductorColored.WireColor color, boolean active) {
	    	// Each level has a base index, the bases 17 apart, plus the colour ordinal; level 2
	    	// with ordinal 1 gives 69. Unlisted levels return 34, the same as level 0 with ordinal
	    	// 0.
	    	switch (insulation) {
    			case 0: 
    				return 34 + color.ordinal();
    			case 1: 
    	    		return 51 + color.ordinal();
    			case 2:
    	    		return 68 + color.ordinal();
	    		default:
		    		return 34;
	    	}
	    }

	@Override
		public int getItemIcon(int insulation) {
			// Levels 0 to 2 give 98 to 100.
			return 98 + insulation;
	    }

	@Override
	        public LocaleComp getName(int insulation) {
	            // Unlisted levels use the CableBase default name.
	            switch (insulation) {
	                case 0:
	                    return Ic2ItemLang.goldCable;
	                case 1:
	                    return Ic2ItemLang.goldCableInsulated;
	                case 2:
	                    return Ic2ItemLang.goldCableDoubleInsulated;
	                default:
	                    return super.getName(insulation);
	            }
	        }

	@Override
		public ItemStack getDrops(int insulation) {
			// Unlisted levels get the bare gold cable's stack, as level 0 does.
			switch (insulation) {
		            case 0:
		                return Ic2Items.goldCable.func_77946_l();
		            case 1:
		                return Ic2Items.insulatedGoldCable.func_77946_l();
		            case 2:
		                return Ic2Items.doubleInsulatedGoldCable.func_77946_l();
		        }
		        return Ic2Items.goldCable.func_77946_l();
		    }

	 @Override
		public boolean canProvideRedstone() {
			return false;
		}

}
