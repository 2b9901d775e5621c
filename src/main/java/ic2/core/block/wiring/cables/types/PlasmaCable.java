/*
 * Plasma cable type that keeps only level 0 from CableBase and returns fixed values that ignore
 * insulation; like glass, it may be coloured without insulation.
 */
package ic2.core.block.wiring.cables.types;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;

public class PlasmaCable extends CableBase{

	 	@Override
		public boolean canColorWithoutInsulation() {
			return true;
		}
	 	
	 	@Override
			public double getConductorLoss(int insulation) {
				// Fixed loss of 1.5 at every level.
				return 1.5F;
			}
	 	
	    @Override
			public double getInsulationEnergyAbsorption(int insulation) {
				return 32769;
			}

	    @Override
			public double getInsulationBreakdownEnergy(int insulation) {
				return 32769;
			}

	    @Override
	        public double getConductorBreakdownEnergy(int insulation) {
	            // Evaluates to 32769, the same figure returned for insulation absorption and
	            // breakdown.
	            return 32768 + 1;
	        }

	    @Override
	        public double getConductorThickness(int insulation) {
	            return 12;
	        }

	    @Override
	        public int getTexture(int insulation, IEnergyConductorColored.WireColor color, boolean active) {
	            // The texture index is the colour ordinal alone, with no base offset; colour
	            // ordinal 4 gives 4.
	            return color.ordinal();
	        }

	    @Override
	        public int getItemIcon(int insulation) {
	            return 112;
	        }

	    @Override
	        public LocaleComp getName(int insulation) {
	            return Ic2ItemLang.plasmaCable;
	        }

	    @Override
	        public ItemStack getDrops(int insulation) {
	            // Every level returns func_77946_l of plasmaCable.
	            return Ic2Items.plasmaCable.func_77946_l();
	        }
	    
	    @Override
			public boolean canProvideRedstone() {
				return false;
			}
}
