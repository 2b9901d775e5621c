/*
 * Follows the same pattern as the other storage blocks with larger values: it passes 2, 128 and
 * 600000 to the base, uses the mfe name, processes at 8 and has a wrench drop rate of 0.8.
 */
package ic2.core.block.wiring.tile;

import ic2.core.block.base.tile.TileEntityElectricBlock;
import ic2.core.platform.lang.components.base.LocaleComp;
import ic2.core.platform.lang.storage.Ic2BlockLang;

public class TileEntityElectricMFE extends TileEntityElectricBlock {

    public TileEntityElectricMFE() {
        super(2, 128, 600000);
    }

    @Override
    public LocaleComp getBlockName() {
        return Ic2BlockLang.mfe;
    }

    @Override
    public int getProcessRate() {
        return 8;
    }

    @Override
    public double getWrenchDropRate() {
        return .8D;
    }
}
