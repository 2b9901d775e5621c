/*
 * Bronze cable type with three insulation levels, 0 to 2; each per-level method switches on the
 * level and has its own fallback for values outside that range.
 */
package ic2.core.block.wiring.cables.types;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;

public class BronzeCable extends CableBase{
	
		@Override
	        public int getMaxInsulationTypes() {
	            // Three levels, so the registry gives bronze three consecutive metadata values.
	            return 2;
	        }

		@Override
	        public double getConductorLoss(int insulation) {
	            // Loss falls by 0.05 per level, from 0.7 bare to 0.6 double insulated; unlisted
	            // levels give 0.
	            switch (insulation) {
	                case 0:
	                    return 0.7F;
	                case 1:
	                    return 0.65F;
	                case 2:
	                    return 0.6F;
	            }
	            return 0.0;
	        }

		@Override
	        public double getInsulationEnergyAbsorption(int insulation) {
	            // Absorption rises fourfold per level, 8, 32, 128; unlisted levels give 0.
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
	           return 129;
	        }

		@Override
	        public double getConductorThickness(int insulation) {
	            // Unlisted levels give thickness 0.
	            switch (insulation) {
	                case 0:
	                    return 4;
	                case 1:
	                    return 6;
	                case 2:
	                    return 7;
	            }
	            return 0;
	        }

		@Override
			public int getTexture(int insulation, IEnergyConductorColored.WireColor color, boolean active) {
		    	// Each level has its own base index, the bases 17 apart, and the colour's ordinal
		    	// is added; level 1 with a colour of ordinal 2 gives 240. Unlisted levels get 187
		    	// whatever the colour.
		    	switch (insulation) {
    			case 0: 
    				return 221 + color.ordinal();
    			case 1: 
    	    		return 238 + color.ordinal();
    			case 2:
    	    		return 255 + color.ordinal();
	    		default:
		    		return 187;
	    	}
		}

		@Override
	        public int getItemIcon(int insulation) {
	            // The level is added to 109, so levels 0 to 2 give 109 to 111.
	            return 109 + insulation;
	        }

		@Override
	        public LocaleComp getName(int insulation) {
	            // Unlisted levels fall through to the CableBase default name.
	            switch (insulation) {
	                case 0:
	                    return Ic2ItemLang.bronzeCable;
	                case 1:
	                    return Ic2ItemLang.bronzeCableInsulated;
	                case 2:
	                    return Ic2ItemLang.bronzeCableDoubleInsulated;
	                default:
	                    return super.getName(insulation);
	            }
	        }

		@Override
	        public ItemStack getDrops(int insulation) {
	            // Each level returns func_77946_l of its own item; any other level gets the bare
	            // cable's stack.
	            switch (insulation) {
	                case 0:
	                    return Ic2Items.bronzeCable.func_77946_l();
	                case 1:
	                    return Ic2Items.insulatedBronzeCable.func_77946_l();
	                case 2:
	                    return Ic2Items.doubleInsulatedBronzeCable.func_77946_l();
	            }
	            return Ic2Items.bronzeCable.func_77946_l();
	        }

	     @Override
		public boolean canProvideRedstone() {
			return false;
		}
}
