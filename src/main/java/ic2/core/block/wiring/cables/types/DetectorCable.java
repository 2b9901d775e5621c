/*
 * Uninsulated detector cable type: no value depends on the insulation level, it reports that it
 * can be active and can provide redstone, and it supplies its own tile entity. It keeps
 * CableBase's maximum level of 0, so the registry gives it one container.
 */
package ic2.core.block.wiring.cables.types;

import ic2.api.classic.energy.tile.IEnergyConductorColored;
import ic2.core.block.wiring.tile.TileEntityCable;
import ic2.core.block.wiring.tile.TileEntityDetectorCable;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2ItemLang;
import ic2.core.platform.registry.Ic2Items;

import net.minecraft.item.ItemStack;

public class DetectorCable extends CableBase{
	
	@Override
		public boolean canBeActive() {
			return true;
		}
		
	@Override
		public double getConductorLoss(int insulation) {
			return 0.5F;
		}
		
	@Override
		public double getInsulationEnergyAbsorption(int insulation) {
			return 9001;
		}
		
	@Override
		public double getInsulationBreakdownEnergy(int insulation) {
			return 9001;
		}
		
		@Override 
		public double getConductorBreakdownEnergy(int insulation) {
			return 2049;
		}

	@Override
		public double getConductorThickness(int insulation) {
			return 8;
		}
		    
		@Override
		public int getTexture(int insulation, IEnergyConductorColored.WireColor color, boolean active) {
			// Ignores colour and insulation; only the active flag picks between 272 and 273.
			return 272 + (active ? 1 : 0);
		}
	
	@Override
		public int getItemIcon(int insulation) {
			return 107;
	    }

	 @Override
		public LocaleComp getName(int insulation) {
			return Ic2ItemLang.detectorCable;
		}
	 
	@Override
		public boolean hasCustomTileEntity() {
			return true;
		}
	@Override
		public TileEntityCable getCustomTileEntity(int cable) {
			// Paired with hasCustomTileEntity returning true; the cable argument goes unchanged to
			// the TileEntityDetectorCable constructor.
			return new TileEntityDetectorCable(cable);
		}

	 @Override
		public ItemStack getDrops(int insulation) {
			 return Ic2Items.detectorCable.func_77946_l();
    	}

	 @Override
		public boolean canProvideRedstone() {
			return true;
		}
}
