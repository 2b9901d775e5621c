/*
 * Configures the shared electric storage base with its own constructor values, the batbox name, a
 * process rate of 2 and a wrench drop rate of 1.
 */
package ic2.core.block.wiring.tile;

import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

public class TileEntityElectricBatBox extends TileEntityElectricBlock {

	public TileEntityElectricBatBox()
	{
		super(1,32,40000);
	}

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.batbox;
    }
	
	@Override
	public int getProcessRate()
	{
		return 2;
	}

	@Override
	public double getWrenchDropRate() {
		return 1;
	}
}
